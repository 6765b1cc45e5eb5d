package com.zenvevio.lib.common.barlibrary;

/**
 * 软键盘弹出监听器
 */
public interface OnKeyboardListener {

    /**
     * OnKeyboardListener
     *
     * @param isPopup        是否是弹出状态
     * @param keyboardHeight 键盘高度
     */
    void onKeyboardChange(boolean isPopup, int keyboardHeight);

}
