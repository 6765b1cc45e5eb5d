/*
 * Base FragmentActivity with no privacy gate: it starts the push agent and reports analytics on
 * every create, resume and pause. It saves and restores the custom fragment stack through the
 * instance-state Bundle, routes back presses through that stack the same way BaseAppCompatActivity
 * does, and forwards new intents to every stacked fragment. Pages are reported under
 * BaseFragmentActivity's own name, not the subclass name. No lifecycle observers or permission
 * helpers are set up.
 */
package com.cyvozo.lib.basic.basecomponents;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Stack;

public abstract class BaseFragmentActivity extends FragmentActivity {
    private CustomFragmentManager customFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && customFragmentManager != null) {
            customFragmentManager.restoreState(savedInstanceState);
        }
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (customFragmentManager == null || customFragmentManager.getStack().size() == 0 || getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // Uses this class's name, so every subclass reports the same page name.
            MobclickAgent.onPageStart(BaseFragmentActivity.class.getSimpleName());
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (customFragmentManager == null || customFragmentManager.getStack().size() == 0 || getSupportFragmentManager().getBackStackEntryCount() == 0) {
            MobclickAgent.onPageEnd(BaseFragmentActivity.class.getSimpleName());
        }
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (customFragmentManager != null) {
            // Runs before super so the stack state is in the Bundle when the framework saves it.
            customFragmentManager.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onBackPressed() {
        if (customFragmentManager == null) {
            onBack();
            return;
        }

        if (customFragmentManager.size() > 1) {
            if (!customFragmentManager.peek().onBackPressed()) {
                customFragmentManager.pop();
            }
        } else {
            onBack();
        }
    }

    public void onBack() {
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Set first so fragments reading the activity's intent in onNewIntent get the new one.
        setIntent(intent);
        super.onNewIntent(intent);

        if (customFragmentManager != null) {
            Stack<BaseFragment> fragmentList = customFragmentManager.getStack();
            if (fragmentList != null && !fragmentList.isEmpty()) {
                for (BaseFragment f : fragmentList) {
                    f.onNewIntent(intent);
                }
            }
        }
    }
}
