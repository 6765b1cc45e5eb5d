/*
 * Builds a fragment's view from getLayoutId(), binds its fields, and makes a fresh presenter each
 * time a view is created. onDestroyView undoes this: it unregisters the event bus, unbinds, and
 * detaches the presenter. The startActivity...AfterLogin methods all go through toLoginIfNeeded.
 * When no user is stored, or login is forced, that method redirects the given intent to
 * LoginActivity and keeps the intended target in extras.
 */
package com.zenvevio.course.am.base;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.basecomponents.BaseFragment;
import com.cyvozo.lib.basic.basecomponents.FragmentInfo;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.LoginActivity;

/**
 * Fragment with a presenter: the layout from getLayoutId() is inflated and bound, and a presenter
 * is made with each view and detached with it.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P presenter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is not attached here (attachToRoot is false); the fragment manager
        // attaches it later.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs on every view creation, so a fragment brought back from the back stack gets a new
        // presenter, and the old one was detached in onDestroyView.
        presenter = createPresenter();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // useEventBus() is read again in onDestroyView, so an override must return the same value
        // both times or registration and unregistration will not pair up.
        if (useEventBus()) {
            EventBusHelper.register(this);
        }
    }

    protected abstract int getLayoutId();

    /**
     * May return null for a fragment that needs no presenter.
     */
    protected abstract P createPresenter();

    protected boolean useEventBus() {
        return false;
    }

    /**
     * Returns null, so by default there is no up-navigation fragment.
     */
    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (useEventBus()) {
            EventBusHelper.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the unbinder stops a second unbind, which would throw "Bindings already
            // cleared."
            unbinder = null;
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * 未登录需要跳转登录页: as {@link BaseActivity#startActivityAfterLogin(Intent)}.
     */
    public void startActivityAfterLogin(Intent intent) {
        // No path and no forced login, so the login screen shows only when no user is stored.
        startActivity(toLoginIfNeeded(intent, null, false));
    }

    public void startActivityAfterLogin(Intent intent, String path) {
        // Only this overload honours the BaseActivity.FORCE_LOGIN extra, which defaults to false.
        startActivity(toLoginIfNeeded(intent, path, intent.getBooleanExtra(BaseActivity.FORCE_LOGIN, false)));
    }

    /**
     * The result comes back to this fragment from whichever screen is opened, login or target.
     */
    public void startActivityForResultAfterLogin(Intent intent, String path, int requestCode) {
        // Login is never forced here.
        startActivityForResult(toLoginIfNeeded(intent, path, false), requestCode);
    }

    /**
     * Changes the intent passed in and returns that same object, so the caller's intent now points
     * at LoginActivity whenever the redirect happens.
     */
    private Intent toLoginIfNeeded(Intent intent, String path, boolean forceLogin) {
        // Redirects when UserInfoDaoHelper.get() returns null (nobody logged in) or when
        // forceLogin is true. Otherwise the intent comes back unchanged.
        if (UserInfoDaoHelper.get() == null || forceLogin) {
            if (null != intent.getComponent()) {
                // Saves the original target class before the component is replaced. An intent with
                // no component keeps no className.
                intent.putExtra("className", intent.getComponent().getClassName());
            }
            // An empty or null path adds no intent_path extra.
            if (!StringUtils.isEmpty(path)) {
                intent.putExtra("intent_path", path);
            }
            // requireContext() throws IllegalStateException when the fragment is not attached.
            intent.setComponent(new ComponentName(requireContext(), LoginActivity.class));
        }
        return intent;
    }
}
