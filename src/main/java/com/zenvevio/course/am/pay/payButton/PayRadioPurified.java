/*
 * A row that implements Checkable by keeping its own flag and mirroring it into the view's
 * selected state, so selector drawables follow the check.
 */
package com.zenvevio.course.am.pay.payButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * One payment channel row of a PayRadioGroup; its checked state shows as the row's selected state.
 */
public class PayRadioPurified extends LinearLayout implements Checkable {
    private boolean checked;

    public PayRadioPurified(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the row as chosen when it is the group's checked row.
     */
    public void setChangeImg(int checkedId) {
        // Changes only the selected state, not the checked flag, so isChecked can differ from what
        // is shown until setChecked runs again.
        setSelected(checkedId == getId());
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
