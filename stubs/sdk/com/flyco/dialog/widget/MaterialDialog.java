// Stand-in for FlycoDialog_Lib's com.flyco.dialog.widget.MaterialDialog (not on Maven Central): a centred dialog with a
// title, a content text and up to three buttons (left, right, middle), each calling its OnBtnClickL.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class MaterialDialog extends BaseDialog<MaterialDialog> {
    private String title;
    private String content;
    private String[] btnTexts = {"取消", "确定"};
    private OnBtnClickL[] listeners = new OnBtnClickL[0];

    public MaterialDialog(Context context) {
        super(context);
    }

    public MaterialDialog title(String title) {
        this.title = title;
        return this;
    }

    public MaterialDialog content(String content) {
        this.content = content;
        return this;
    }

    public MaterialDialog btnText(String... texts) {
        this.btnTexts = texts;
        return this;
    }

    /**
     * FlycoDialog refuses counts outside 1 to 3 with an IllegalStateException; this stub takes any
     * count, 0 giving no buttons and extra buttons getting empty texts.
     */
    public MaterialDialog btnNum(int num) {
        String[] t = new String[num];
        for (int i = 0; i < num; i++) {
            t[i] = i < btnTexts.length ? btnTexts[i] : "";
        }
        btnTexts = t;
        return this;
    }

    /**
     * The animation is ignored here and in dismissAnim, whereas FlycoDialog plays it when the
     * dialog shows or hides.
     */
    public MaterialDialog showAnim(BaseAnimatorSet anim) {
        return this;
    }

    public MaterialDialog dismissAnim(BaseAnimatorSet anim) {
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    @Override
    public View onCreateView() {
        int pad = (int) (16 * mDisplayMetrics.density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(4 * mDisplayMetrics.density);
        root.setBackground(bg);
        if (title != null) {
            TextView tvTitle = new TextView(mContext);
            tvTitle.setText(title);
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setTextSize(18);
            root.addView(tvTitle);
        }
        TextView tvContent = new TextView(mContext);
        tvContent.setText(content);
        tvContent.setTextColor(Color.DKGRAY);
        tvContent.setTextSize(15);
        tvContent.setPadding(0, pad / 2, 0, pad);
        root.addView(tvContent);
        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setGravity(Gravity.END);
        for (int i = 0; i < btnTexts.length; i++) {
            final int index = i;
            TextView btn = new TextView(mContext);
            btn.setText(btnTexts[i]);
            btn.setTextColor(Color.parseColor("#EF4C4F"));
            btn.setTextSize(15);
            btn.setPadding(pad, pad / 2, 0, pad / 2);
            btn.setOnClickListener(v -> {
                if (index < listeners.length && listeners[index] != null) {
                    listeners[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            buttons.addView(btn);
        }
        root.addView(buttons);
        return root;
    }

    @Override
    public void setUiBeforShow() {
    }
}
