/*
 * Binds an unpaid lesson to a row: a title, a same-day time span and a pay button whose label and
 * enabled state follow isPay. The button opens PayConfirmDialog with the time text and the lesson.
 */
package com.zenvevio.course.am.mycourses.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvozo.lib.basic.utils.TimeUtils;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.mycourses.bean.CoursesUnpayDataBean;
import com.zenvevio.course.am.mycourses.dialog.PayConfirmDialog;

/**
 * One lesson not paid yet (CourseUnpayActivity): subject and type, time; "pay" asks PayConfirmDialog
 * to spend the lesson hours, a paid lesson says so.
 */
public class CoursesUnpayViewHolder extends EfficientViewHolder<CoursesUnpayDataBean.DataEntity> {

    public CoursesUnpayViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(final Context context, final CoursesUnpayDataBean.DataEntity lesson) {
        TextView title = findViewByIdEfficient(R.id.coursesunpay_item_title);
        TextView time = findViewByIdEfficient(R.id.coursesunpay_item_time);
        TextView pay = findViewByIdEfficient(R.id.coursesunpay_item_pay);
        title.setText(lesson.getSubject() + lesson.getType());
        // Final because the click listener captures it; the dialog gets the very text the row
        // shows.
        final String timeStr = TimeUtils.getTime(lesson.getStartTime(), TimeUtils.DATE_FORMAT_DATE_TIME)
                + " - " + TimeUtils.getTime(lesson.getEndTime(), TimeUtils.DATE_FORMAT_TIME);
        time.setText(timeStr);
        // A paid lesson shows the paid label, an unpaid one the pay label.
        pay.setText(lesson.isPay() ? "已支付" : "支付");
        // Android sends no clicks to a disabled view, so a paid row never opens the dialog.
        pay.setEnabled(!lesson.isPay());
        // Set again on every bind so that a recycled row points at its current lesson.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PayConfirmDialog(context, timeStr, lesson).show();
            }
        });
    }
}
