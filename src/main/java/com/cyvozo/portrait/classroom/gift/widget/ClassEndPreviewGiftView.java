/*
 * Shows a preview-only 2x2 gift grid, stacked vertically and centred. showData() also shifts the
 * list sideways so that a lone gift sits in the middle of the row. A list of any other size resets
 * the shift.
 */
package com.cyvozo.portrait.classroom.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.gift.GiftBean;
import com.cyvozo.portrait.classroom.gift.adapter.ClassEndGiftAdapter;

import java.util.List;

public class ClassEndPreviewGiftView extends BaseGiftPreviewView {
    public ClassEndPreviewGiftView(@NonNull Context context) {
        super(context);
    }

    public ClassEndPreviewGiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassEndPreviewGiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // Set here because init() runs during the base constructor, before initRecycleView() reads
        // them.
        rows = 2;
        columns = 2;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_class_end_gift_layout;
    }

    @Override
    protected void initAdapter() {
        // The preview flag is set right after creation, before the base class attaches the
        // adapter.
        giftAdapter = new ClassEndGiftAdapter(getContext(), null);
        giftAdapter.setOnlyPreview(true);
    }

    @Override
    public void showData(List<GiftBean> giftBeanList) {
        super.showData(giftBeanList);
        if (giftBeanList != null && giftBeanList.size() == 1){
            // center a single gift by shifting the list
            post(new Runnable() {
                @Override
                public void run() {
                    // Shifts by half of the empty columns; for example, a width of 600 with 2
                    // columns gives (600/2)*1/2 = 150 px. Integer division rounds down.
                    int paddingLeft = (getWidth() / columns) * (columns - 1) / 2;
                    recyclerView.setTranslationX(paddingLeft);
                }
            });
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    // Clears any shift left from an earlier single-gift list; a null list also
                    // lands here.
                    recyclerView.setTranslationX(0);
                }
            });
        }

    }
}
