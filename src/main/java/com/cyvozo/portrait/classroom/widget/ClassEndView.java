/*
 * Class-end screen that inflates one of two ViewStub layouts: one when no gifts were received, and
 * one that shows the total gift count and a preview of the gifts. Both layouts have an exit
 * button, and either one triggers the same OnExitClickListener callback.
 */
package com.cyvozo.portrait.classroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.gift.GiftBean;
import com.cyvozo.portrait.classroom.gift.widget.ClassEndPreviewGiftView;

import java.util.List;

public class ClassEndView extends ConstraintLayout implements View.OnClickListener {

    private LinearLayout noGiftLayout;
    private ConstraintLayout giftLayout;
    private OnExitClickListener onExitClickListener;

    public ClassEndView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClassEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassEndView(Context context) {
        super(context);
    }

    /**
     * Inflates the stub on the first call only; later calls do nothing. Any failure during lookup
     * or inflation is printed and leaves noGiftLayout null.
     */
    public void showNoGiftLayout() {
        if (noGiftLayout == null) {
            try {
                noGiftLayout = (LinearLayout) ((ViewStub) findViewById(R.id.no_gift_view_stub)).inflate();
                TextView exitTv = noGiftLayout.findViewById(R.id.no_gift_exit_class_tv);
                exitTv.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like showNoGiftLayout, this runs only once, so giftBeans passed to later calls are ignored.
     * The count is the sum of getNum over all beans, so beans with 2 and 3 show "5". A null list
     * leaves the count text and preview untouched.
     */
    public void showGiftLayout(List<GiftBean> giftBeans) {
        if (giftLayout == null) {
            try {
                giftLayout = (ConstraintLayout) ((ViewStub) findViewById(R.id.gift_view_stub)).inflate();
                TextView exitTv = giftLayout.findViewById(R.id.has_gift_exit_class_tv);
                exitTv.setOnClickListener(this);
                TextView numTv = giftLayout.findViewById(R.id.end_gift_num);
                ClassEndPreviewGiftView previewGiftView = giftLayout.findViewById(R.id.gift_preview_view);
                if (giftBeans != null) {
                    int num = 0;
                    for (GiftBean giftBean : giftBeans) {
                        num += giftBean.getNum();
                    }
                    numTv.setText(num + "");
                    previewGiftView.showData(giftBeans);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.has_gift_exit_class_tv
                || v.getId() == R.id.no_gift_exit_class_tv) {
            if (onExitClickListener != null) {

                onExitClickListener.onExitClick();
            }
        }
    }

    public void setOnExitClickListener(OnExitClickListener onExitClickListener) {
        this.onExitClickListener = onExitClickListener;
    }


    public interface OnExitClickListener {
        void onExitClick();
    }
}
