// Stand-in for FlycoDialog_Lib's com.flyco.dialog.widget.base.BottomBaseDialog, which Maven Central does
// not serve: a BaseDialog shown across the full width at the bottom of the screen.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    protected View mAnimateView;

    public BottomBaseDialog(Context context) {
        this(context, null);
    }

    public BottomBaseDialog(Context context, View animateView) {
        super(context);
        mAnimateView = animateView;
        mWidthScale = 1;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }
}
