// Stand-in for FlycoDialog_Lib's com.flyco.dialog.entity.DialogMenuItem (not on Maven Central): one action-sheet item.
package com.flyco.dialog.entity;

public class DialogMenuItem {
    public String mOperName;
    public int mResId;

    public DialogMenuItem(String operName, int resId) {
        mOperName = operName;
        mResId = resId;
    }
}
