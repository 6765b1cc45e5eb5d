package com.cyvozo.lib.basic.apad.base.ui;

/**
 * <p>
 * View接口
 */

public interface IView {

    /**
     * show loading dialog
     */
    void showLoading();

    /**
     * hide loading dialog
     */
    void hideLoading();

    /**
     * Toast message
     *
     * @param msg
     */
    void showMessage(String msg);
}
