/*
 * Full-screen translucent popup that shows a loading message and cycles a red highlight across
 * three dot images every 500 ms. The constructor inflates the layout, puts the three dots into an
 * array and starts the cycle. The cycle re-posts itself on a Handler until dismiss clears every
 * pending callback. While the popup shows, callers change the message through setCurrentValue.
 */
package com.zenvevio.lib.play.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvozo.lib.basic.log.LogUtils;
import com.zenvevio.lib.play.R;

public class PopLoadingWindow extends PopupWindow {
    /**
     * Index of the dot to light next; it only grows and is wrapped modulo 3 at the start of each
     * tick.
     */
    private int pos = 0;
    private View contentView;
    private ImageView img_img1, img_img2, img_img3;
    private TextView current_proValue;   //显示进度Value
    private ImageView[] points;
    /**
     * Built with no Looper argument, so it posts to the Looper of the thread that constructs the
     * popup, which must have one.
     */
    private Handler mHandler = new Handler();

    public PopLoadingWindow(Activity context) {
        if (context == null) {
            return;
        }

        /** 设置自定义布局 */
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            contentView = inflater.inflate(R.layout.review_poploading, null);
            img_img1 = (ImageView) contentView.findViewById(R.id.img_img1);
            img_img2 = (ImageView) contentView.findViewById(R.id.img_img2);
            img_img3 = (ImageView) contentView.findViewById(R.id.img_img3);
            current_proValue = (TextView) contentView.findViewById(R.id.current_proValue);
        }
        points = new ImageView[]{img_img1, img_img2, img_img3};
        /** 设置父布局 */
        setContentView(contentView);

        /** 设置弹窗宽和高 */
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        contentView.setFocusableInTouchMode(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // ARGB colour with alpha 0xb0, that is 176 of 255, giving a backdrop of roughly 69 percent
        // opaque black.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setTouchable(false);

        initLayout();

        initTimerTask();
    }

    /**
     * 弹出框界面的触摸及按键动作
     */
    private void initLayout() {
        /** 点击外部弹窗消失 */
        contentView.setOnTouchListener((v, event) -> {
            // Both coordinates read the touch Y, so the test is purely vertical: with top 300 and
            // bottom 900, a release at Y 950 or Y 200 dismisses the popup.
            int top = contentView.findViewById(R.id.rl_totalmian).getTop();
            int bottom = contentView.findViewById(R.id.rl_totalmian).getBottom();
            int height = (int) event.getY();
            int width = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (height < top || width > bottom) {
                    dismiss();
                }
            }
            return false;
        });

        contentView.setOnKeyListener((v, keyCode, event) -> {
            LogUtils.d("onKey", "linssss");
            return false;
        });
    }

    private void initTimerTask() {
        mHandler.postDelayed(posRunnable, 500);

    }

    private Runnable posRunnable = new Runnable() {
        @Override
        public void run() {
            // Wrapping keeps the index inside the three-element array, e.g. pos 4 becomes 1 and
            // lights the middle dot.
            pos = pos % 3;

            for (int i = 0; i < points.length; i++) {
                if (i == pos) {
                    points[i].setImageResource(R.mipmap.loading_red);
                } else {
                    points[i].setImageResource(R.mipmap.loading_grey);
                }
            }

            pos++;
            // Re-posting keeps the loop running at 500 ms intervals; only cancel, reached through
            // dismiss, stops it.
            mHandler.postDelayed(posRunnable, 500);
        }
    };


    public void setCurrentValue(String currentValue) {
        if (current_proValue == null) {
            return;
        }
        // A null value also takes this branch, because equals is false for null, and string
        // concatenation then shows the word null; only exactly empty text gets the generic
        // message.
        if (!"".equals(currentValue)) {
            current_proValue.setText("正在载入(" + currentValue + ")请稍后……");
        } else {
            current_proValue.setText("正在玩命加载……");
        }
    }


    @Override
    public void dismiss() {
        // The dot loop is stopped first; otherwise the Handler would keep re-posting the runnable
        // after the popup is gone.
        cancel();
        super.dismiss();
    }

    private void cancel() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
