/*
 * Base fragment that keeps a title in step with the host's support action bar, saves and restores
 * it across state loss, and reports page start and end to MobclickAgentHelper under the subclass's
 * simple name. Subclasses declare the fragment to navigate up to and may override the stack flags
 * isCleanStack and isSingleton.
 */
package com.cyvozo.lib.basic.apad.dependence.basecomponents;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import com.cyvozo.lib.basic.apad.dependence.constants.AppConstants;
import com.cyvozo.lib.basic.utils.MobclickAgentHelper;
import com.zenvevio.lib.common.customview.ToastDialog;

public abstract class BasicFragment extends Fragment {

    protected String TAG = AppConstants.makeLogTag(BasicFragment.class);

    private String title;


    public abstract FragmentInfo getNavigtionUpToFragment();

    protected FragmentInfo mUpFragment;

    /**
     * Returns the host's support action bar only when the fragment is attached to an
     * AppCompatActivity; otherwise it returns null, so callers check for null first.
     */
    protected ActionBar getSupportActionBar() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AppCompatActivity) {
            return ((AppCompatActivity) activity).getSupportActionBar();
        } else {
            getLifecycle().addObserver(new LifecycleObserver() {
            });
            return null;
        }
    }

    /**
     * 是否当跳转到当前fragment的时候清除stack中的其他fragment
     *
     * @return
     */
    public boolean isCleanStack() {
        return false;
    }

    /**
     * 是否允许在整个程序中只存在该fragment的一个实例，即如果返回true，则会存在以下操作：
     * 1、在启动这个fragment，如果已经存在，则销毁老的fragment对象；然后重新创建该fragment对象；如果没有存在，则直接go it
     * 2、stack中的顺序与启动页面的顺序保持一致
     * <p>
     * 如果返回false，这：
     * 1、则可以启动任意多个该fragment对象
     * 2、stack中的顺序与保持启动页面的顺序一致
     *
     * @return
     */
    public boolean isSingleton() {
        return true;
    }


    /**
     * 获取标题
     *
     * @return
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置标题
     *
     * @param titleId
     */
    public void setTitle(int titleId) {
        // getString needs the fragment attached to a context; the title is stored even when no
        // action bar is present, so onViewCreated can apply it later.
        title = getString(titleId);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleId);
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = AppConstants.makeLogTag(getClass());

        // The title saved under the title key in onSaveInstanceState is read back here, before the
        // view exists, and pushed to the action bar in onViewCreated.
        if (savedInstanceState != null) {
            //恢复标题
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (title != null) {
            setTitle(title);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The same simple class name is used in onPause, so each page start is matched by a page
        // end.
        MobclickAgentHelper.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgentHelper.onPageEnd(getClass().getSimpleName());
    }

    /**
     * 显示提示
     *
     * @param msg
     */
    public void showToast(String msg) {
        if (getActivity() != null) {
            ToastDialog.showToast(getActivity(), msg);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("title", title);
        super.onSaveInstanceState(outState);
    }

}
