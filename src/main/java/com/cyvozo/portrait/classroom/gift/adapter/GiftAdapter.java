/*
 * Concrete gift adapter that keeps all base behaviour and the default row layout.
 */
package com.cyvozo.portrait.classroom.gift.adapter;

import android.content.Context;

import com.cyvozo.portrait.classroom.gift.GiftBean;

import java.util.List;

public class GiftAdapter extends BaseGiftAdapter {

    public GiftAdapter(Context context, List<GiftBean> data) {
        super(context, data);
    }
}
