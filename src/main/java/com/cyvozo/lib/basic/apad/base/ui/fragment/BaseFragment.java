/*
 * Abstract base fragment that inflates getLayoutId and, for subclasses whose isLazy is false,
 * binds views, calls onViewCreatedFinish and registers with the event bus in onViewCreated;
 * onDestroyView releases the same. Lazy subclasses do that work themselves. Page analytics use the
 * simple class name on resume and pause. The loading dialog is built on attach and dismissed on
 * stop. onEvent reports an event with a cached attribute map to two analytics sinks.
 */
package com.cyvozo.lib.basic.apad.base.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle3.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;
import com.cyvozo.lib.basic.apad.base.ui.IBaseFragment;
import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.apad.widgets.dialog.LoadingDialog;
import com.cyvozo.lib.basic.utils.MobclickAgentHelper;
import com.cyvozo.lib.basic.utils.SPUtils;
import com.cyvozo.track.event.ZMTrackAgent;

import java.util.HashMap;

public abstract class BaseFragment extends RxFragment implements IBaseFragment {
    protected Unbinder unbinder;

    private View mFragmentView = null;
    protected LoadingDialog loading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built with the attaching context before any view callback; onStop dismisses it without a
        // null check and relies on this.
        loading = LoadingDialog.build(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(getLayoutId(), container, false);
        ViewGroup parent = (ViewGroup) mFragmentView.getParent();
        if (parent != null) {
            parent.removeView(mFragmentView);
        }
        return mFragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
          // Lazy subclasses bind and register in their own onViewCreated, so skipping here avoids
          // binding and registering twice.
          if (!isLazy()) {
            unbinder = ButterKnife.bind(this, view);
              onViewCreatedFinish(view, savedInstanceState);
              if (useEventBus()) {
                  EventBusHelper.register(this);
              }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same simple class name is used as the page name here and in onPause, so start and
        // end calls pair up.
        MobclickAgentHelper.onPageStart(this.getClass().getSimpleName().intern());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgentHelper.onPageEnd(this.getClass().getSimpleName().intern());
    }

    @Override
    public void onStop() {
        super.onStop();
        loading.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
          // Mirrors the test in onViewCreated, so isLazy must return the same value for the whole
          // life of the fragment.
          if (!isLazy()) {
            if (useEventBus()) {
                EventBusHelper.unregister(this);
            }
            if (unbinder != null) {
                unbinder.unbind();
            }
            // Detaches the kept view from its parent so it is not left attached to a container
            // that outlives this view.
            if (mFragmentView != null && mFragmentView.getParent() != null) {
                ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
            }
        }
    }

    public abstract void onViewCreatedFinish(View view, @Nullable Bundle savedInstanceState);

    protected abstract int getLayoutId();

    public boolean isLazy() {
        return false;
    }

    /**
     * 是否使用EventBus Fragment默认不绑定, 需要的子类自己override
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * 发送事件
     *
     * @param event 事件对象
     */
    @Override
    public void post(Object event) {
        EventBusHelper.post(event);
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void requestData(Bundle bundle) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Built once on the first onEvent and reused, so the paid flag is read once per fragment
     * instance; a stored true maps hasPaidRecord to yff, and later changes to the stored flag are
     * not seen.
     */
    private HashMap<String, String> evetnMap;

    /**
     * 上报事件
     *
     * @param token 事件id
     */
    @Override
    public void onEvent(String token) {
        if (evetnMap == null) {
            evetnMap = new HashMap<>();
            boolean hasPayRecord = SPUtils.getSpUtils().getBoolean("hasPaidRecord");
            evetnMap.put("hasPaidRecord", hasPayRecord ? "yff" : "wff");
        }
        // The same token and map go to Umeng and to the track agent under the student_apad
        // category.
        MobclickAgent.onEvent(getActivity(), token, evetnMap);
        ZMTrackAgent.onEventImme("student_apad", token, evetnMap);
    }
}
