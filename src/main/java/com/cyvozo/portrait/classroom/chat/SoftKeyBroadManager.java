package com.cyvozo.portrait.classroom.chat;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the window's visible display frame on every global layout. The value passed to listeners
 * is the visible frame height, not the keyboard height itself.
 */
public class SoftKeyBroadManager implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Provides view tree changed notifications for listening and reacting to keyboard events.
     */
    private final View activityRootView;

    /**
     * Cache the last soft keyboard height in pixels.
     */
    private int lastSoftKeyboardHeightInPx;

    /**
     * Indicates the shown state of soft keyboard.
     */
    private boolean isSoftKeyboardOpened;

    /**
     * The visible height of the current view tree.
     */
    private int rootViewVisibleHeight;

    private SoftKeyboardStateListener listener;

    /**
     * Constructor that defaults the initial state of the soft keyboard to closed.
     *
     * @param activityRootView the root view of the containing layout
     */
    public SoftKeyBroadManager(View activityRootView) {
        this(activityRootView, false);
    }

    /**
     * @param activityRootView    View provides view tree changed notifications.
     * @param isSoftKeyboardOpened saved state of soft keyboard.
     */
    public SoftKeyBroadManager(View activityRootView, boolean isSoftKeyboardOpened) {
        this.activityRootView = activityRootView;
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
        // Registration happens in the constructor, so layout callbacks start immediately. They are
        // ignored until a listener is added.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {

        // With no listener, no baseline is recorded, so the first layout after a listener is set
        // is reported as init.
        if (listener == null) return;

        final Rect rect = new Rect();

        // Fetch the current root view layout.
        activityRootView.getWindowVisibleDisplayFrame(rect);

        // Calculate the height.
        final int visibleHeight = rect.height();

        // Does the current height of the root view differ from the previously cached height?
        if (rootViewVisibleHeight == 0) {
            // A zero baseline means this is the first measurement. Init is reported once and that
            // height becomes the reference for later comparisons.
            listener.onSoftKeyboardInit(visibleHeight);
            rootViewVisibleHeight = visibleHeight;
        } else if (rootViewVisibleHeight == visibleHeight) {
            // An unchanged height reports nothing, so repeated layouts at the same size do not
            // flood the listener.
            return;
        } else if (rootViewVisibleHeight > visibleHeight) {// Visible height shrank: keyboard opened.
            listener.onSoftKeyboardOpened(visibleHeight);
            rootViewVisibleHeight = visibleHeight;
        } else {
            // A taller visible frame is reported as closed. The baseline always moves to the
            // latest height, so each report compares against the previous change, not the first
            // one.
            listener.onSoftKeyboardClosed(visibleHeight);
            rootViewVisibleHeight = visibleHeight;
        }
    }
    /**
     * Sets the flag which indicates the shown state of keyboard.
     */
    public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
    }

    /**
     * @return <code>true</code> if its known that shown soft keyboard, <code>false</code> otherwise.
     */
    public boolean isSoftKeyboardOpened() {
        return isSoftKeyboardOpened;
    }

    /**
     * @return the last cached soft keyboard height in pixels.
     */
    public int getLastSoftKeyboardHeightInPx() {
        return lastSoftKeyboardHeightInPx;
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        // Only one listener is held, and a second call replaces the first.
        this.listener = listener;
    }

    /**
     * The callback interface which receives SoftKeyboard state change
     * events.
     */
    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int visibleHeight);
        void onSoftKeyboardClosed(int visibleHeight);
        void onSoftKeyboardInit(int visibleHeight);
    }

}
