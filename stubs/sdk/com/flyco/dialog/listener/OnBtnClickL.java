// Stand-in for FlycoDialog_Lib's com.flyco.dialog.listener.OnBtnClickL (not on Maven Central): a dialog button's click.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
