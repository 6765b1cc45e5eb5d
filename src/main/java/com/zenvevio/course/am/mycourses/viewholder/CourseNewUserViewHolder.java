/*
 * Shows a list row for a new user. onBind ignores its argument and writes a date line built from
 * the current time. The caller attaches the enter button's click handling through
 * setTvEnterClickListener.
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.course.am.R;

import java.util.Date;

public class CourseNewUserViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_enter)
    TextView tvEnter;

    private Context context;

    public CourseNewUserViewHolder(Context context, ViewGroup parent) {
        // Inflating with attachToRoot false leaves attaching to the RecyclerView. The binding must
        // come after super because it reads itemView.
        super(LayoutInflater.from(context).inflate(R.layout.item_course_new_user, parent, false));
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void onBind(String item) {
        // The date comes from new Date() on each bind, so a recycled row shows the moment it was
        // last rebound.
        tvTime.setText("今天" + "  |  " + TimeUtils.getTimeWithWeek(new Date()));
    }

    public void setTvEnterClickListener(View.OnClickListener listener) {
        tvEnter.setOnClickListener(listener);
    }
}
