/*
 * A bottom purchase sheet lets the user pick a quantity and shows the matching points total before
 * confirming. The minus and plus buttons read the current count back from the count TextView,
 * change it by one, and rewrite both the count and the total as jifen times count followed by
 * unit, so that TextView holds the only count state. Submit passes the shown count and total
 * strings to DataCallBack, and dismissing the window reports the final count as an int.
 */
package com.zenvevio.course.am.pointsmall.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvevio.course.am.R;

/**
 * 类说明 购买框
 */
public class BuyPopWindow extends PopupWindow {
    private View layout;
    /**
     * Points per item, used for every total shown.
     */
    private float jifen;
    private String unit;
    DataCallBack dataCallBack;

    /**
     * source only selects the button text; countLimit is the starting count, and the plus handler
     * never compares against it.
     */
    public BuyPopWindow(final Context context, int source, final int countLimit, final float jifen, final String unit, DataCallBack data) {
        super(context);
        dataCallBack = data;
        this.jifen = jifen;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.pointsmall_detail_foot, null);
        final ImageView imgMin = layout.findViewById(R.id.img_minus);
        final TextView tvCount = layout.findViewById(R.id.tv_count);
        ImageView imgPlus = layout.findViewById(R.id.img_plus);
        final TextView tvInteg = layout.findViewById(R.id.tv_integ);
        Button btnSubmit = layout.findViewById(R.id.btn_submit);

        // Minus starts enabled only when the starting count, countLimit, is above 1.
        if (countLimit <= 1) {
            imgMin.setEnabled(false);
        } else {
            imgMin.setEnabled(true);
        }
        // source 1 shows the immediate-exchange label; any other value shows the
        // choose-delivery-address label.
        if (source == 1) {
            btnSubmit.setText("马上兑换");
        } else {
            btnSubmit.setText("选择收货地址");
        }
        // The count starts at countLimit, and the total below shows jifen times countLimit.
        tvCount.setText(countLimit + "");
        // Float multiplication is followed by string concatenation: jifen 2.5 and countLimit 3
        // give "7.5" followed by unit, while jifen 10 and countLimit 2 give "20.0", because a
        // float always prints with a decimal.
        tvInteg.setText(jifen * countLimit + unit);
        setContentView(layout);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        imgMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is re-read from the TextView on each click; the constructor and both
                // handlers write only integer text there, so parseInt gets a number.
                int countMin = Integer
                        .parseInt("" + tvCount.getText().toString().trim());
                // At 1 a click only disables minus, so the count never drops below 1; for example,
                // 2 becomes 1 with minus still enabled, and the next click at 1 disables it.
                if (countMin <= 1) {
                    imgMin.setEnabled(false);
                } else {
                    imgMin.setEnabled(true);
                    int countLeft = countMin - 1;
                    tvCount.setText(countLeft + "");
                    // The total is recomputed from jifen rather than adjusted by subtraction, so
                    // float rounding does not build up across clicks.
                    float integ = jifen * (countMin - 1);
                    tvInteg.setText(integ + unit);
                }
            }
        });
        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enabled before the increase so that a count whose minus was disabled at 1 can
                // be lowered again.
                imgMin.setEnabled(true);

                int countPlus = Integer
                        .parseInt("" + tvCount.getText().toString().trim());
                int countRight = countPlus + 1;
                tvCount.setText(countRight + "");
                float integ = jifen * (countPlus + 1);
                tvInteg.setText(integ + unit);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Sends the strings exactly as displayed, so the total carries unit and the
               // receiver must parse it if it needs a number.
               dataCallBack.SendCount(tvCount.getText().toString().trim(), tvInteg.getText().toString().trim());
            }
        });
        // Runs whenever the window is dismissed, by any means, and hands back the last shown count
        // as an int.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                int countPlus = Integer
                        .parseInt("" + tvCount.getText().toString().trim());

                dataCallBack.Dismiss(countPlus);
            }
        });
    }

    /**
     * Implemented by the screen that opens the window; SendCount fires on submit and Dismiss fires
     * on close.
     */
    public interface DataCallBack {
        void SendCount(String count, String integ);

        void Dismiss(int countPlus);
    }
}
