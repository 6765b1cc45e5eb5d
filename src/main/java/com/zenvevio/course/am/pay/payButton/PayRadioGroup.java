/*
 * Keeps a single choice among its PayRadioPurified children. addView gives each such row a click
 * listener that calls check. check stores the id, sets every row's checked state by comparing ids
 * and then notifies the listener. Other child views are laid out as usual but take no part in the
 * choice.
 */
package com.zenvevio.course.am.pay.payButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical group of PayRadioPurified rows of which one is checked: a tap on a row checks it, unchecks the others
 * and tells the listener the checked row's id.
 */
public class PayRadioGroup extends LinearLayout {
    /**
     * NO_ID until a row is checked by a tap, by a call to check or by being added already checked.
     */
    private int checkedId = View.NO_ID;
    private OnCheckedChangeListener listener;

    public PayRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof PayRadioPurified) {
            PayRadioPurified row = (PayRadioPurified) child;
            if (row.isChecked()) {
                // A row that is already checked when added becomes the choice; with several such
                // rows, the last one added wins.
                check(row.getId());
            }
            // Replaces any click listener set on the row before it was added.
            row.setOnClickListener(v -> check(v.getId()));
        }
    }

    public void check(int id) {
        checkedId = id;
        // Rows need distinct ids: every row whose id equals id is checked, and the rest are
        // unchecked.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PayRadioPurified) {
                ((PayRadioPurified) child).setChecked(child.getId() == id);
            }
        }
        // Called on every check, even when id is already the checked one, for example on a second
        // tap on the same row.
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(PayRadioGroup group, int checkedId);
    }
}
