/*
 * Popup that shows received gifts in a ReceivedGiftView, whose close button dismisses the popup.
 * The view is created in initContentView, so setData and notifyUpdateData do nothing while it is
 * still null. setData hands a list to the view, and notifyUpdateData asks the view to refresh
 * after that list changes.
 */
package com.cyvozo.portrait.classroom.gift;

import android.content.Context;
import android.view.View;

import com.cyvozo.portrait.classroom.gift.widget.ReceivedGiftView;
import com.cyvozo.portrait.classroom.widget.PortraitBasePopupWindow;

import java.util.List;

public class ReceiveGiftPopupWindow extends PortraitBasePopupWindow {
    private ReceivedGiftView receivedGiftView ;
    public ReceiveGiftPopupWindow(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected View initContentView(Context context) {
        receivedGiftView = new ReceivedGiftView(context);
        receivedGiftView.setOnCloseClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return receivedGiftView;
    }

    public void setData(List<GiftBean> data) {
        if (receivedGiftView != null) {
            receivedGiftView.showData(data);
        }
    }

    public void notifyUpdateData() {
        if (receivedGiftView != null) {
            receivedGiftView.notifyDataChange();
        }
    }
}
