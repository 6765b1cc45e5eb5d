/*
 * Contract for a title bar with left text, title, right text, back icon and divider: setters for
 * text and visibility plus three click callbacks. ToolBarWrapper implements it and forwards clicks
 * to another instance.
 */
package com.cyvozo.lib.basic.apad.base.ui;

import android.view.View;

import androidx.annotation.StringRes;

/**
 * <p>
 * show  toolbar 标题栏
 */

public interface IBaseToolBarTitle {

    /**
     * res is a string resource id; ToolBarWrapper uses a non-zero res, otherwise the first string
     * given.
     */
    void setTitle(@StringRes int res, String... title);

    void setRightText(@StringRes int res,String... rightTitle);

    void setLeftText(@StringRes int res,String... leftTitle);

    void setBackVisibility(boolean isVisible);

    void setRightVisibility(boolean isVisible);

    void setLeftVisibility(boolean isVisible);

    void setTitleVisibility(boolean isVisible);

    void setToolBarVisibility(boolean isVisible);

    void setDivideVisibility(boolean isVisible);

    void leftClickListener(View leftView);

    void backClickListener(View leftView);

    void rightClickListener(View rightView);

    void setRightTextDrawable(int left, int right);
}
