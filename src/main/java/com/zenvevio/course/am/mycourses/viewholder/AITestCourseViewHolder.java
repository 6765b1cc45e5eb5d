/*
 * Shows one AI test course card in a list and routes its enter button through a device check to a
 * callback. onBind fills the card and stores the item as the button's tag, which the click handler
 * reads back, so a click before the first onBind does nothing.
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.dialog.BlackDeviceDialog;

public class AITestCourseViewHolder extends BaseViewHolder {
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;

    @BindView(R.id.line_top)
    View lineTop;

    @BindView(com.dorlario.zml.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_enter)
    CustomTextView tvEnter;
    /**
     * The click handler casts this to BaseActivity to show the dialog, so the parent must belong
     * to a BaseActivity.
     */
    private Context mContext;
    /**
     * Optional: while null, clicks on items that are not blacklisted do nothing.
     */
    private OnEnterAIClassClickListener onEnterAIClassClickListener;

    public AITestCourseViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_ai_test, parent, false));

        ButterKnife.bind(this, itemView);
        mContext = parent.getContext();

        tvEnter.setOnClickListener(v -> {
            // Reading the tag ties the click to whichever item is currently bound to this recycled
            // holder.
            Object o = v.getTag(R.id.recycle_view_item_data);
            if (o instanceof LessonInfoBean) {
                LessonInfoBean lessonInfoBean = (LessonInfoBean) o;
                // Blacklisted devices get the dialog and return early, so the listener is not
                // called for them.
                if (lessonInfoBean.isBlackListDevice()) {
                    new BlackDeviceDialog().show(((BaseActivity) mContext).getSupportFragmentManager(), "BlackDeviceDialog");
                    return;
                }

                if (onEnterAIClassClickListener != null) {
                    onEnterAIClassClickListener.onEnterClassClick();
                }

            }
        });
    }

    public void setTopLineVisible(boolean show) {
        if (show) {
            lineTop.setVisibility(View.VISIBLE);
        } else {
            lineTop.setVisibility(View.GONE);
        }
    }

    public void onBind(final LessonInfoBean item){
        tvTitle.setText(item.getSubject() == null?"":item.getSubject());
        tvTime.setText(item.getSubText() == null?"":item.getSubText());

        // Only states 1 and 0 set the label, so any other state leaves the text the button already
        // had, from the layout or an earlier bind.
        int state = item.getDownloadState();
        switch (state) {
            case 1:
                tvEnter.setText("再次调试");
                break;
            case 0:
                tvEnter.setText("进入课堂");
                break;
        }
        ivImg.setImageResource(R.drawable.course_img_attend);
        tvEnter.setTag(R.id.recycle_view_item_data, item);
    }

    public void setOnEnterAIClassClickListener(OnEnterAIClassClickListener listener) {
        onEnterAIClassClickListener = listener;
    }

    /**
     * Takes no arguments, so the clicked item is not passed on.
     */
    public interface OnEnterAIClassClickListener {
        void onEnterClassClick();
    }
}
