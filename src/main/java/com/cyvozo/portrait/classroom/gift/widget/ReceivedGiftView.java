/*
 * Shows a read-only 2x3 grid of gifts with a preview-only GiftAdapter. It shares its layout with
 * the send view.
 */
package com.cyvozo.portrait.classroom.gift.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.gift.adapter.GiftAdapter;

public class ReceivedGiftView extends BaseGiftPreviewView {

    public ReceivedGiftView(@NonNull Context context) {
        super(context);
    }

    public ReceivedGiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReceivedGiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // These match the base defaults, but init() is the place to change them because it runs
        // before the grid is built.
        rows = 2;
        columns = 3;
    }

    @Override
    protected void initAdapter() {
        giftAdapter = new GiftAdapter(getContext(), null);
        giftAdapter.setOnlyPreview(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.portrait_view_gift_preview;
    }
}
