/*
 * Subclasses supply only their content view. The constructor calls init, which builds that view
 * and applies the shared window settings.
 */
package com.cyvozo.portrait.classroom.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyvozo.portrait.classroom.R;

/**
 * Base of the portrait classroom's bottom pop-ups (chat, gifts): full width, content from initContentView,
 * dismissed by touching outside, sliding in from the bottom.
 */
public abstract class PortraitBasePopupWindow extends PopupWindow {

    protected Context mContext;

    public PortraitBasePopupWindow(Context context) {
        super(context);
        // Because init runs inside this constructor, a subclass's initContentView executes before
        // the subclass's own field initializers and constructor body. It must not depend on
        // anything set there.
        init(context);
    }

    /**
     * Builds the content (initContentView) and the window settings; subclasses may call it again to rebuild.
     */
    protected void init(Context context) {
        mContext = context;
        setContentView(initContentView(context));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets touches outside dismiss the window on older Android
        // versions. A fully transparent color keeps it invisible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.BottomSlideAnim);
    }

    protected abstract View initContentView(Context context);
}
