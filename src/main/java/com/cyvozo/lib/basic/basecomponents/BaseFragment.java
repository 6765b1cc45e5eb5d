/*
 * Base fragment that keeps its title across recreation and applies it to the host's support action
 * bar. It reports analytics page start and end on resume and pause under its class name. Back
 * presses are handed to a nested CustomFragmentManager stack when one is present, and that stack
 * is saved to and restored from the instance-state Bundle together with the title. It also offers
 * the same progress-dialog helpers as the activity base classes.
 */
package com.cyvozo.lib.basic.basecomponents;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;
import com.cyvozo.lib.basic.R;
import com.cyvozo.lib.basic.utils.StringUtils;

/**
 *
 * 功能：fragment基类
 *
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Stored under the key "title" in the saved state and re-applied in onViewCreated.
     */
    private String title;
    /**
     * Both onAttach overloads set this: the Context one through getActivity, the Activity one from
     * its argument.
     */
    public Activity mActivity;

    /**
     * 是否属于单例
     *
     * @return
     */
    public boolean isSingleton() {
        return true;
    }

    public abstract FragmentInfo getNavigtionUpToFragment();

    public boolean isCleanStack() {
        return false;
    }

    /**
     * Returns null without a host or when the host is not an AppCompatActivity; setTitle then only
     * stores the title.
     */
    protected ActionBar getSupportActionBar() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null && fragmentActivity instanceof AppCompatActivity) {
            return ((AppCompatActivity) fragmentActivity).getSupportActionBar();
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = getActivity();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }
    private CustomFragmentManager stack;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the title here, before the view exists, lets onViewCreated push it to the
        // action bar.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            if (stack != null) {
                stack.restoreState(savedInstanceState);
            }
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("title", title);
        if (stack != null) {
            stack.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 返回fragment的title
     */
    public String getTitle() {
        return title;
    }

    /**
     * getString needs the fragment to be attached, so this must not be called before onAttach.
     */
    public void setTitle(int resId) {
        title = getString(resId);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(resId);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Returning false leaves the press to the caller, so the activity pops this fragment or goes
     * back; returning true means the nested stack handled it, either by its top fragment or by a
     * pop. A nested stack of 1 or fewer returns false.
     */
    public boolean onBackPressed() {
        if (stack == null) {
            return false;
        }
        if (stack.size() <= 1) {
            return false;
        } else {
            if (stack.peek().onBackPressed()) {
                return true;
            } else {
                stack.pop();
                return true;
            }
        }
    }

    /**
     * Empty hook; the activity base classes call it on each stacked fragment when a new intent
     * arrives.
     */
    public void onNewIntent(Intent intent) {
    }
    public ProgressDialog showProgressDialog(@NonNull Context context) {
        return showProgressDialog(context, null);
    }

    /**
     * Same behaviour as the activity helper: the dialog is not shown, a blank message uses the
     * default text, and touches outside do not cancel it.
     */
    public ProgressDialog showProgressDialog(@NonNull Context context, String message) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_drawa));
        if (StringUtils.isEmpty(message)) {
            pd.setMessage("加载数据中，请稍后...");
        } else {
            pd.setMessage(message);
        }

        pd.setCanceledOnTouchOutside(false);
        return pd;
    }

    public void dismissDialog(ProgressDialog pd) {
        if (null != pd && pd.isShowing()) {
            pd.dismiss();
        }
    }


}
