/*
 * Popup for choosing and sending a gift, built on a SendGiftView whose close button dismisses the
 * popup. sendGiftView is assigned in initContentView, so setData and notifyDataChange are no-ops
 * until that has run. setData passes the gift list to the view, and notifyDataChange asks it to
 * redraw.
 */
package com.cyvozo.portrait.classroom.gift;

import android.content.Context;
import android.view.View;

import com.cyvozo.portrait.classroom.gift.widget.SendGiftView;
import com.cyvozo.portrait.classroom.widget.PortraitBasePopupWindow;

import java.util.List;

/**
 * 赠送礼物的弹框
 */

public class SendGiftPopupWindow extends PortraitBasePopupWindow {

    private SendGiftView sendGiftView;

    public SendGiftPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected View initContentView(Context context) {
        sendGiftView = new SendGiftView(context) ;
        sendGiftView.setOnCloseClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return sendGiftView;
    }

    public void setData(List<GiftBean> data) {
        if (sendGiftView != null) {
            sendGiftView.showData(data);
        }
    }

    public void notifyDataChange() {
        if (sendGiftView != null) {
            sendGiftView.notifyDataChange();
        }
    }
}
