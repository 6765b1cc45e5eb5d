/*
 * Base dialog fragment that inflates getLayoutId without a title bar. In onViewCreated it binds
 * views with ButterKnife, creates an optional presenter and optionally registers with EventBus;
 * onDestroyView releases all three. onActivityCreated caches the dialog and its window and makes
 * the window background transparent unless setDialogBackground returns true. onStart then applies
 * the cancel rules set through the two setters. The show and dismiss overrides swallow exceptions,
 * and both dismiss paths call the optional dismiss listener afterwards.
 */
package com.zenvevio.course.am.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.utils.PostMainThread;

import java.lang.reflect.Field;

public abstract class BaseDialogFragment<P extends BasePresenter> extends DialogFragment {

    private Unbinder unbinder;
    protected Window window;
    protected P presenter;
    /**
     * Both flags default to false, so unless the setters run before onStart, outside touches do
     * not cancel and the back key is consumed.
     */
    private boolean canceledOut = false;
    private boolean canceledKey = false;
    protected String handlerTag;
    private DialogFragmentDismissListener onDismissListener;
    /**
     * Cached in onActivityCreated; onStart can use it because it follows onActivityCreated in the
     * fragment lifecycle.
     */
    protected Dialog dialog;

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before content is attached to the dialog window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so no container's layout parameters apply to the root view.
        return LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlerTag = PostMainThread.generateTag(BaseDialogFragment.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOut);
            // With back cancelling off, every BACK key event is reported as handled and the dialog
            // stays open; other keys fall through.
            if (!canceledKey) {
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
    }


    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOut = cancel;
    }

    public void setCanceledKeyBack(boolean cancel) {
        canceledKey = cancel;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        if (useEventBus()) {
            EventBusHelper.register(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // With no dialog, showsDialog is switched off before super.onActivityCreated so the
        // superclass does not try to place the view into a dialog.
        if (getDialog() == null)
            setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);

        dialog = getDialog();
        window = dialog.getWindow();
        // A subclass returns true from setDialogBackground to keep its own window background;
        // otherwise the window is made transparent.
        if (!setDialogBackground()) {
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    protected boolean setDialogBackground() {
        return false;
    }

    protected P createPresenter() {
        return null;
    }

    protected abstract int getLayoutId();

    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (useEventBus()) {
            EventBusHelper.unregister(this);
        }
        if (presenter != null) {
            // Detaching clears the presenter's view and context and disposes its pending requests.
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PostMainThread.destroy(handlerTag);
    }

    public boolean isShowing() {
        boolean isShowingByMe = true;
        try {
            // Reads DialogFragment's private mShownByMe field by reflection; if the field is
            // missing or unreadable, the method returns true.
            Field fieldDismissed = DialogFragment.class.getDeclaredField("mShownByMe");
            fieldDismissed.setAccessible(true);
            isShowingByMe = fieldDismissed.getBoolean(this);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return isShowingByMe;

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null) {
                // A fragment already added under the same tag is removed first, so repeated calls
                // do not stack copies; any exception is printed and the dialog is not shown.
                manager.beginTransaction().remove(fragment).commit();
            }
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            return super.show(transaction, tag);
        } catch (Exception e) {
            // Returns 0 in place of a back stack id when showing fails.
            return 0;
        }
    }


    @Override
    public void dismiss() {
        try {
            // dismiss also goes through dismissAllowingStateLoss, so dismissing after the host
            // saved its state does not throw; the listener runs only if that call returns
            // normally.
            super.dismissAllowingStateLoss();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnDismissListener(DialogFragmentDismissListener listener) {
        this.onDismissListener = listener;
    }

    public interface DialogFragmentDismissListener {
        void onDismiss();
    }
}
