/*
 * Binds HomeWorkBean.DataListBean items into rows of a RecyclerView built on BaseRecyclerAdapter,
 * using a single view type. onCreate inflates correct_result_item and wraps it in a
 * CorrectResultHolder, whose fields ButterKnife fills. onBind then fills those views from the item
 * at the given position. It also sets the report button to open WorkReportActivity for that item's
 * homework id.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkReportActivity;
import com.zenvevio.course.am.afterwork.bean.HomeWorkBean;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;

import java.util.ArrayList;

public class CorrectResultAdapter extends BaseRecyclerAdapter<HomeWorkBean.DataListBean> {

    public CorrectResultAdapter(Context context, ArrayList<HomeWorkBean.DataListBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getDefItemViewType(int position) {
        // Every row shares one layout, so the base adapter is always given type 0.
        return 0;
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.correct_result_item, parent, false);
        return new CorrectResultHolder(view);
    }

    @Override
    public void onBind(BaseViewHolder viewHolder, final int realPosition, int itemViewType) {

        CorrectResultHolder holder = (CorrectResultHolder) viewHolder;
        // data is final so that the click listener created below captures this exact item, even
        // after the holder is reused for another row.
        final HomeWorkBean.DataListBean data = mDatas.get(realPosition);
        holder.tvTitle.setText(data.getName());
        holder.tvCourseTeacher.setText(data.getSubject() + "  " + data.getTeaName());
        holder.tvType.setText(data.getTypeName());
        int all = data.getQuestionAmount();
        holder.tvAll.setText(String.format(context.getResources().getString(R.string.all_subject), all));
        int comleted = data.getAnsweredAmount();
        String content = String.format(context.getResources().getString(R.string.finished_subject), comleted);
        // Colors the characters from index 5 up to 5 plus the digit count of the answered amount,
        // so 12 answered gives the range 5 to 7. The highlight only covers the number if the
        // formatted string places it at index 5.
        holder.tvComplete.setText(StringUtils.setSpanCorlorString(context, content, 5, 5 + String.valueOf(comleted).length(), R.color.green_2fac5b));
        holder.tvDate.setText(String.format(context.getResources().getString(R.string.deadline), TimeUtils.longToStr(data.getExpiryDate())));
        // tvLook is hidden when the item's stuViewFlag is true and shown otherwise. Both branches
        // set visibility, so a recycled row never keeps the previous item's state.
        holder.tvLook.setVisibility(data.isStuViewFlag() ? View.GONE : View.VISIBLE);
        // A new listener is set on every bind, replacing the one left from the item this holder
        // showed before.
        holder.tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkReportActivity.enter(context, data.getHomeworkId());
            }
        });
    }


    class CorrectResultHolder extends BaseViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_course_teacher)
        TextView tvCourseTeacher;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_all)
        TextView tvAll;
        @BindView(R.id.tv_complete)
        TextView tvComplete;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_report)
        TextView tvReport;
        @BindView(R.id.tv_look)
        TextView tvLook;


        public CorrectResultHolder(View itemView) {
            super(itemView);
            // Binding runs after super so that itemView is available; it fills every @BindView
            // field above from that view.
            ButterKnife.bind(this, itemView);
        }
    }
}
