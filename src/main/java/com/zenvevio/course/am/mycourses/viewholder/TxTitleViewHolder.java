/*
 * Shows a section header introducing the course system, and names the subject when the bound item
 * has one.
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.mycourses.bean.CurriculumPlanningDTO;
import com.dorlario.zml.R;

public class TxTitleViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public TxTitleViewHolder(Context context, ViewGroup parent) {
        // The layout comes from the app's R class, but the imported R is another module's, so the
        // full name is needed.
        super(LayoutInflater.from(context).inflate(com.zenvevio.course.am.R.layout.item_course_tx_title, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void onBind(CurriculumPlanningDTO item) {
        // A null item or empty subject falls back to the header without a subject name. The
        // padding spaces stay in both cases.
        if (item != null && !StringUtils.isEmpty(item.getSubject())) {
            tvTitle.setText(" " + item.getSubject() + "课程体系介绍 ");
        } else {
            tvTitle.setText(" 课程体系介绍 ");
        }
    }
}
