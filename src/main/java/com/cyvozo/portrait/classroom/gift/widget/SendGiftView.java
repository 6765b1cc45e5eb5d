/*
 * Shows an interactive 2x3 gift grid with a single selection. Tapping a gift marks it as chosen,
 * logs a view event for its id and redraws. Tapping send is blocked within three seconds of the
 * last accepted send; otherwise the gift object is posted on the event bus and a send event is
 * logged.
 */
package com.cyvozo.portrait.classroom.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.gift.GiftBean;
import com.cyvozo.portrait.classroom.gift.adapter.BaseGiftAdapter;
import com.cyvozo.portrait.classroom.gift.adapter.GiftAdapter;
import com.cyvozo.portrait.classroom.utils.PortraitEventConstant;

import java.util.List;

public class SendGiftView extends BaseGiftPreviewView {

    public SendGiftView(@NonNull Context context) {
        super(context);
    }

    public SendGiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SendGiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        rows = 2;
        columns = 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.portrait_view_gift_preview;
    }

    @Override
    protected void initAdapter() {
        giftAdapter = new GiftAdapter(getContext(), null);
        giftAdapter.setOnClickListener(new BaseGiftAdapter.OnAdapterClickListener() {
            @Override
            public void onItemClick(View view, GiftBean item, List<GiftBean> data) {
                // Marks every gift whose id matches the tapped one and clears all others; null
                // entries are skipped, and a null item clears every gift.
                for (GiftBean gift : data){
                    if(item != null && gift != null && gift.getId() == item.getId()){
                        gift.setChoice(true);
                    }else if(gift != null){
                        gift.setChoice(false);
                    }
                }
                if(item != null){
                    onPreviewEvent(item.getId());
                }
                giftAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSendClick(View view, GiftBean item, List<GiftBean> data) {
                // A lastClickTime of 0 means nothing has been sent yet. Example: an accepted send
                // at 10000 ms and a tap at 12500 ms gives a gap of 2500, which is under 3000, so
                // the tap is rejected. lastClickTime is not updated on rejection, so the window
                // always counts from the last accepted send.
                if (lastClickTime > 0 && System.currentTimeMillis() - lastClickTime < 3000) {
                    ToastUtil.showShortToast("礼物不要频繁发送，好好听讲哦~");
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                EventBusHelper.post(item);
                onSendEvent(item.getId());
            }
        });
    }


    /**
     * Its initializer runs after the base constructor has already built the listener; the listener
     * reads it only when clicked, so it starts at 0.
     */
    private long lastClickTime = 0;

    /**
     * Each of six fixed ids logs its own view event name; any other id logs nothing. onSendEvent
     * follows the same mapping for send events.
     */
    private void onPreviewEvent(int giftId) {
        if (giftId == 10001) {
            PortraitEventConstant.onEvent("NewCourseType_Stu_Presents_View_Excellent");
        } else if (giftId == 10002) {
            PortraitEventConstant.onEvent("NewCourseType_Stu_Presents_View_Biu");
        } else if (giftId == 10003) {
            PortraitEventConstant.onEvent("NewCourseType_Stu_Presents_View_Love");
        } else if (giftId == 10004) {
            PortraitEventConstant.onEvent("NewCourseType_Stu_Presents_View_King");
        } else if (giftId == 10005) {
            PortraitEventConstant.onEvent("NewCourseType_Stu_Presents_View_Flower");
        } else if (giftId == 10006) {
            PortraitEventConstant.onEvent("NewCourseType_Stu_Presents_View_Hard");
        }
    }

    private void onSendEvent(int giftId) {
        if (giftId == 10001) {
            PortraitEventConstant.onEvent("NewCourseType_Stu_Presents_Send_Excellent");
        } else if (giftId == 10002) {
            PortraitEventConstant.onEvent("NewCourseType_Stu_Presents_Send_Biu");
        } else if (giftId == 10003) {
            PortraitEventConstant.onEvent("NewCourseType_Stu_Presents_Send_Love");
        } else if (giftId == 10004) {
            PortraitEventConstant.onEvent("NewCourseType_Stu_Presents_Send_King");
        } else if (giftId == 10005) {
            PortraitEventConstant.onEvent("NewCourseType_Stu_Presents_Send_Flower");
        } else if (giftId == 10006) {
            PortraitEventConstant.onEvent("NewCourseType_Stu_Presents_Send_Hard");
        }
    }
}
