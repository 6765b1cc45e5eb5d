/*
 * Gift adapter with all base binding and click behaviour, using the class-end row layout instead
 * of the default item layout.
 */
package com.cyvozo.portrait.classroom.gift.adapter;

import android.content.Context;

import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.gift.GiftBean;

import java.util.List;

public class ClassEndGiftAdapter extends BaseGiftAdapter {


    public ClassEndGiftAdapter(Context context, List<GiftBean> data) {
        super(context, data);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.portrait_view_class_end_gift_item;
    }
}
