/*
 * Shows one level of a course plan. onBind writes the score, picks the level badge and its
 * background image from the level string, and joins the item's text lines into the content view. A
 * null item clears the score, the level image and the content.
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.mycourses.bean.CurriculumPlanningSubDTO;

public class TxViewHolder extends BaseViewHolder {
    /**
     * This id belongs to another module's R class, unlike the other three.
     */
    @BindView(com.dorlario.zml.R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.iv_level_bg)
    ImageView ivLevelBg;

    /**
     * Binding reads itemView, which exists only after super receives the inflated row.
     */
    public TxViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_course_tx, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void onBind(CurriculumPlanningSubDTO item) {
        if (item != null) {
            tvScore.setText(item.getScore());
            tvScore.setText(item.getScore());
            // Only the exact strings LV1 to LV5 change the images. Any other value, such as lv1 or
            // LV6, leaves both images as they were.
            if (!StringUtils.isEmpty(item.getLevel())) {
                // 这里动态改变LV级别
                switch (item.getLevel()) {
                    case "LV1":
                        ivLevel.setImageResource(R.drawable.course_img_lv1);
                        ivLevelBg.setImageResource(R.drawable.course_img_bglv1);
                        break;
                    case "LV2":
                        ivLevel.setImageResource(R.drawable.course_img_lv2);
                        ivLevelBg.setImageResource(R.drawable.course_img_bglv2);
                        break;
                    case "LV3":
                        ivLevel.setImageResource(R.drawable.course_img_lv3);
                        ivLevelBg.setImageResource(R.drawable.course_img_bglv3);
                        break;
                    case "LV4":
                        ivLevel.setImageResource(R.drawable.course_img_lv4);
                        ivLevelBg.setImageResource(R.drawable.course_img_bglv4);
                        break;
                    case "LV5":
                        ivLevel.setImageResource(R.drawable.course_img_lv5);
                        ivLevelBg.setImageResource(R.drawable.course_img_bglv5);
                        break;
                    default:
                        break;
                }
            }
            // An empty or null text list clears tvContent.
            if (!ListUtils.isEmpty(item.getText())) {
                // Non-empty strings are joined with newlines, and empty or null ones are skipped.
                // For example, [a, "", b] gives a\nb: i=0 appends a plus a newline, i=1 is
                // skipped, and i=2 is the last index so it adds no newline.
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < item.getText().size(); i++) {
                    String s = item.getText().get(i);
                    if (!TextUtils.isEmpty(s)) {
                        text.append(s);
                        if (i != item.getText().size() - 1)
                            text.append("\n");
                    }
                }
                this.tvContent.setText(text.toString());
            } else {
                this.tvContent.setText("");
            }
        } else {
            // This branch resets views that a recycled row may still hold from an earlier item.
            tvScore.setText("");
            ivLevel.setImageDrawable(null);
            tvContent.setText("");
        }
    }
}
