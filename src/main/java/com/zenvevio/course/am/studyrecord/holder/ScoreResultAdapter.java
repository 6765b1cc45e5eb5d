/*
 * Lists a student's exam papers under a header row and turns each row's delete, edit and view taps
 * into OperationListener calls that carry the row's bean. setDataList swaps in the list and
 * rebinds. Until it supplies a non-null list the adapter has no rows, header included. Row p reads
 * planList index p - 1, and the paper status decides whether and how the view button shows.
 */
package com.zenvevio.course.am.studyrecord.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.course.am.R;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;

import java.util.List;

public class ScoreResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private Context context;
    private OperationListener operationListener;
    private List<SubjectPaperBean.DataBean> planList;

    public ScoreResultAdapter(Context context) {

        this.context = context;
    }

    public void setDataList(List<SubjectPaperBean.DataBean> planList) {
        this.planList = planList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View v;
        if (viewType == TYPE_ITEM) {
            v = LayoutInflater.from(context).inflate(R.layout.activity_score_result_item, parent, false);
            holder = new ItemViewHolder(v);
        } else if (viewType == TYPE_HEAD) {

            v = LayoutInflater.from(context).inflate(R.layout.activity_score_history_text, parent, false);
            holder = new HeadHolder(v);
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {

            // Subtracts the header row, so adapter position 1 shows planList index 0.
            int mposition = position - 1;
            if (planList != null) {
                if (mposition < planList.size()) {
                    // The row's text fields come straight from this bean. Concatenating the grade
                    // with "" makes it a String, so the CharSequence overload of setText is used
                    // whatever the grade's type.
                    final SubjectPaperBean.DataBean subjectBean = planList.get(mposition);

                    ((ItemViewHolder) holder).time.setText(TimeUtils.longToStr2(subjectBean.getExamTime()));

                    ((ItemViewHolder) holder).examType.setText(subjectBean.getExamType());

                    ((ItemViewHolder) holder).classRank.setText(subjectBean.getClassRanking());

                    ((ItemViewHolder) holder).score.setText(subjectBean.getStuGrade() + "");

                    ((ItemViewHolder) holder).study_rank.setText(subjectBean.getSchoolRanking());


                    // Status "1" shows the view button as an analysing label with the analysis
                    // icon, "2" hides it, and "0" shows it as a view link with the see icon. Any
                    // other value leaves the button as the last bind of this recycled view set it.
                    switch (subjectBean.getPaperStatus()) {
                        case "1":

                            ((ItemViewHolder) holder).watch.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).watch.setText("试卷分析中");
                            setBg(R.mipmap.icon_analysis, ((ItemViewHolder) holder).watch);

                            break;
                        case "2":

                            ((ItemViewHolder) holder).watch.setVisibility(View.GONE);

                            break;
                        case "0":

                            ((ItemViewHolder) holder).watch.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).watch.setText("查看");
                            setBg(R.mipmap.icon_see, ((ItemViewHolder) holder).watch);

                            break;

                    }
                    ((ItemViewHolder) holder).delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Delete reports "0", edit "1" and view "2", each with the bean
                            // captured at bind time and the adapter position read at tap time.
                            // That position counts the header, so it is one more than the bean's
                            // index in planList, and -1 once the row has left the adapter.
                            // operationListener must be set before any tap.
                            operationListener.onOperationClick("0", subjectBean, holder.getAdapterPosition());
                        }
                    });
                    ((ItemViewHolder) holder).edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operationListener.onOperationClick("1", subjectBean, holder.getAdapterPosition());
                        }
                    });
                    ((ItemViewHolder) holder).watch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            operationListener.onOperationClick("2", subjectBean, holder.getAdapterPosition());
                        }
                    });
                }

            }

        }
    }


    @Override
    public int getItemCount() {
        if (planList == null) {
            return 0;
        }
        // One header row plus one per paper. For example, 4 papers give 5 rows, and an empty but
        // non-null list shows only the header.
        return planList.size() + 1;
    }

    public void setOnOperationListener(OperationListener onInsertListener) {
        this.operationListener = onInsertListener;
    }

    /**
     * Puts the icon left of the text. setCompoundDrawables uses the drawable's bounds as they
     * stand, so they are set to its minimum size first.
     */
    public void setBg(int drawable_id, TextView tvName) {
        Drawable drawable = context.getResources().getDrawable(drawable_id);
// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvName.setCompoundDrawables(drawable, null, null, null);
    }


    public interface OperationListener {

        void onOperationClick(String operationtype, SubjectPaperBean.DataBean dataBean, int position);
    }

    /**
     * 第0个位置是头部，其余为条目
     */
    @Override
    public int getItemViewType(int position) {
        if (position < 1) {
            return TYPE_HEAD;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * onBindViewHolder sets nothing on this holder, so the header shows its layout as inflated.
     */
    public class HeadHolder extends RecyclerView.ViewHolder {

        public HeadHolder(View view) {
            super(view);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView examType, score, study_rank, time, classRank;
        TextView edit, watch;
        TextView delete;

        public ItemViewHolder(View view) {
            super(view);

            examType = view.findViewById(R.id.examType);
            classRank = view.findViewById(R.id.classRank);
            score = view.findViewById(R.id.score);
            study_rank = view.findViewById(R.id.study_rank);
            delete = view.findViewById(R.id.delete);
            edit = view.findViewById(R.id.edit);
            watch = view.findViewById(R.id.watch);
            time = view.findViewById(R.id.time);


        }
    }
}
