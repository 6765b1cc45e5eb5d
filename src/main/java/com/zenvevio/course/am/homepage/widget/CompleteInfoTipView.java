/*
 * Builds, entirely in code, a vertical bubble that holds one centred two-line white 12sp TextView.
 * The layout and the text both use the same pop-up background drawable. The padding is converted
 * from dp to pixels through ScreenUtils, so it scales with screen density.
 */
package com.zenvevio.course.am.homepage.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.zenvevio.course.am.R;

public class CompleteInfoTipView extends LinearLayout {
    /**
     * Kept so init can build the child; only the Context constructor exists, so this view is
     * created in code rather than inflated from XML.
     */
    private Context context;
    public CompleteInfoTipView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.home_complete_info_pop);

        TextView textView = new TextView(context);
        textView.setBackgroundResource(R.drawable.home_complete_info_pop);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.WHITE);
        textView.setText("完善信息，为您匹\n配专属学习内容哦");
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Padding of 8dp on the sides, 11dp on top and 4dp at the bottom.
        textView.setPadding(ScreenUtils.dp2px(context, 8), ScreenUtils.dp2px(context,11), ScreenUtils.dp2px(context,8), ScreenUtils.dp2px(context,4));
        addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

    }
}
