/*
 * Sign-in reward dialog. The constructor stores the today-score and check-day strings, lets a
 * touch outside or the back key cancel the dialog, and then fills the layout's views. The score is
 * formatted into a string resource and the score text inside it is enlarged and colored. The close
 * icon dismisses the dialog.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.cyvozo.lib.basic.utils.StringUtils;

/**
 * 类描述：签到弹出框
 */

public class SignInDialog extends BaseDialog {

    private String todayScore;//今日领取金币
    private String checkDays;//连续签到天数

    public SignInDialog(Context context, String todayScore, String checkDays) {
        super(context);
        this.todayScore = todayScore;
        this.checkDays = checkDays;
        //设置点击空白可取消弹窗
        setCanceledOnTouchOutside(true);
        //设置物理返回键隐藏弹窗
        setCancelable(true);
        // This runs after both strings are assigned because initView reads them. todayScore must
        // be non-null, since indexOf and length would throw on null.
        initView();
    }

    @Override
    protected int onDialogLayoutId() {
        return R.layout.dialog_sign_in;
    }

    private ImageView imgClose;
    private TextView tvSign;
    private TextView tvSignDay;

    private void initView() {
        imgClose = dialog.findViewById(R.id.img_close);
        tvSign = dialog.findViewById(R.id.tv_sign);
        tvSignDay = dialog.findViewById(R.id.tv_sign_day);

        String strSign = context.getResources().getString(R.string.sign_score);
        strSign = String.format(strSign, todayScore);
        // indexOf takes the first match, so the span covers the earliest occurrence of the score
        // text; e.g. a score of "30" found at 4 spans 4 to 6.
        int index = strSign.indexOf(todayScore);
        int length = todayScore.length();
        tvSign.setText(StringUtils.setSpanSizeAndColorString(context,
                strSign,
                index,
                index + length,
                R.dimen.text_30sp,
                R.color.red_ef4c4f));
        //设置签到天数
        String strSignDay = context.getResources().getString(R.string.sign_days);
        strSignDay = String.format(strSignDay, checkDays);
        tvSignDay.setText(strSignDay);
        //关闭弹窗监听
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
