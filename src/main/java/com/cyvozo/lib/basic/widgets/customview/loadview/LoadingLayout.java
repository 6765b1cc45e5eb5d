/*
 * Wraps the children declared in XML and shows exactly one of four states: the content, a loading
 * view, an empty view or an error view. onFinishInflate records the inflated children as content
 * and then inflates a default LoadingConfig, which adds the three state views after the content so
 * that they draw on top in the FrameLayout. setStatus stores the new status, and showStatus maps
 * it to visibilities in one place. A status outside the four constants hides the content and all
 * three state views.
 */
package com.cyvozo.lib.basic.widgets.customview.loadview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a screen's content and switches between it and a loading, empty or error view.
 * Status: -1 error (a tap on the error view calls onReload), 0 loading, 1 empty, 2 content.
 */
public class LoadingLayout extends FrameLayout {

    public static final int STATUS_ERROR = -1;
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_SUCCESS = 2;

    public interface onReloadListener {
        void onReload();
    }

    public interface OnStateChangeListener {
        void onChange(int oldState, int newState);
    }

    /**
     * Holds only the children present when inflation finished. Views added later, including the
     * state views, never receive the content visibility.
     */
    private final List<View> contentViews = new ArrayList<>();
    private View loadingView;
    private View emptyView;
    private View errorView;
    /**
     * Starts as STATUS_SUCCESS, so the content stays visible until a status is set.
     */
    private int status = STATUS_SUCCESS;
    private LoadingConfig loadingConfig;
    private onReloadListener reloadListener;
    private OnStateChangeListener stateChangeListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs before any state view is added, which keeps the three state views out of the
        // content list. If it ran afterwards, they would be shown and hidden as content.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        if (loadingView == null) {
            setLoadingConfig(new LoadingConfig.Builder().builder());
        }
    }

    public LoadingConfig getLoadingConfig() {
        return loadingConfig;
    }

    public void setLoadingConfig(LoadingConfig config) {
        loadingConfig = config;
        // Removes the previous set of state views so that repeated calls do not stack extra
        // copies. On the first call there is nothing to remove.
        if (loadingView != null) {
            removeView(loadingView);
            removeView(emptyView);
            removeView(errorView);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The views are inflated with this layout as parent so that their layout params fit a
        // FrameLayout. attachToRoot is false because the addView calls below add them.
        loadingView = inflater.inflate(config.getLoadingViewId(), this, false);
        emptyView = inflater.inflate(config.getEmptyViewId(), this, false);
        errorView = inflater.inflate(config.getErrorViewId(), this, false);
        // reloadListener is read when the view is tapped, so the listener can be set before or
        // after the config.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadListener != null) {
                    reloadListener.onReload();
                }
            }
        });
        addView(loadingView);
        addView(emptyView);
        addView(errorView);
        // Applies the current status to the newly inflated views; otherwise all three would keep
        // their inflated visibility.
        showStatus();
    }

    /**
     * showStatus runs on every call, but the listener is called only when the value changes. For
     * example, calling setStatus(0) twice from the initial state produces a single onChange(2, 0).
     */
    public void setStatus(int status) {
        int old = this.status;
        this.status = status;
        showStatus();
        if (stateChangeListener != null && old != status) {
            stateChangeListener.onChange(old, status);
        }
    }

    public int getStatus() {
        return status;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setOnReloadListener(onReloadListener listener) {
        this.reloadListener = listener;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    private void showStatus() {
        for (View view : contentViews) {
            view.setVisibility(status == STATUS_SUCCESS ? VISIBLE : GONE);
        }
        // Until a config exists, only the content visibility is updated.
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        emptyView.setVisibility(status == STATUS_EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(status == STATUS_ERROR ? VISIBLE : GONE);
    }
}
