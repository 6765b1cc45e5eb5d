/*
 * Lists stage test entries with three row kinds: a regular test row, a graded result row and an
 * optional trailing footer. getDefItemViewType picks the kind from the position, the footer flag,
 * the exam type and the paper status. onCreate inflates the layout and attaches click listeners
 * once per holder, and onBind fills the text and stores the bound entry as a view tag. The
 * listeners read that tag when clicked, so a recycled holder acts on its latest entry. The footer
 * row adds one to the count but has no entry in mDatas.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.AITestReportWebActivity;
import com.zenvevio.course.am.afterwork.AITestWebActivity;
import com.zenvevio.course.am.afterwork.bean.ExamItemBean;
import com.zenvevio.course.am.afterwork.workdetail.StageAnswerDetailActivity;
import com.zenvevio.course.am.afterwork.workdetail.StageCorrectDetailActivity;
import com.zenvevio.course.am.application.AgentUserStatus;

import java.util.ArrayList;

/**
 * describe：阶段测评adapter
 */
public class StageTestAdapter extends BaseRecyclerAdapter<ExamItemBean> {
    /**
     * Row type ids; the regular row uses 0, so these must stay distinct from 0 and from each
     * other.
     */
    public static final int TYPE_FOOT = 0x11;
    public static final int TYPE_RESULT = 0x12;
    private boolean showFooter = false;

    public StageTestAdapter(Context context, ArrayList<ExamItemBean> data) {
        super(context, data);
    }

    /**
     * The full refresh is needed because the flag changes getItemCount and the type of the last
     * row.
     */
    public void setShowFooter(boolean show) {
        showFooter = show;
        notifyDataSetChanged();
    }

    @Override
    public int getDefItemViewType(int position) {
        // The footer owns the last position only while showFooter is set: if the base count is 4
        // and the footer is on, getItemCount is 5 and position 4 returns TYPE_FOOT before
        // mDatas.get could go out of range.
        if (position + 1 == getItemCount() && showFooter) {
            return TYPE_FOOT;
        }
        ExamItemBean bean = mDatas.get(position);
        // Only type "2" entries with paper status 3 use the result layout; every other entry,
        // including a null one, gets the regular type 0.
        if (bean != null && "2".equals(bean.getExamType())) {
            if (bean.getPaperStatus() == 3) {
                return TYPE_RESULT;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (showFooter ? 1 : 0);
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOT) {
            View view = inflater.inflate(R.layout.message_footer, parent, false);
            return new FooterHolder(view);
        } else if (viewType == TYPE_RESULT) {
            View view = inflater.inflate(R.layout.stage_test_item_result, parent, false);
            StageTestResultHolder holder = new StageTestResultHolder(view);
            holder.tvBtn.setOnClickListener(v -> {
                Object item = v.getTag(R.id.recycle_view_item_data);
                if (item instanceof ExamItemBean) {
                    AgentUserStatus.onUserEvent("5_ceping_dtxq_dk");
                    StageCorrectDetailActivity.enter(context, String.valueOf(((ExamItemBean) item).getExamInfoId()));
                }
            });
            return holder;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.stage_test_item, parent, false);
        StageTestHolder holder = new StageTestHolder(view);
        // Only type "1" entries with paper status 3 open the report page; clicks for any other
        // tagged entry do nothing.
        holder.tvReport.setOnClickListener(v -> {
            Object item = v.getTag(R.id.recycle_view_item_data);
            if (item instanceof ExamItemBean) {
                ExamItemBean bean = (ExamItemBean) item;
                if ("1".equals(bean.getExamType()) && bean.getPaperStatus() == 3) {
                    AgentUserStatus.onUserEvent("5_ceping_cpbg_dk");
                    AITestReportWebActivity.enter(context, bean.getEncryptExamInfoId());
                }
            }
        });
        holder.tvBtn.setOnClickListener(v -> {
            Object o = v.getTag(R.id.recycle_view_item_data);
            if (o instanceof ExamItemBean) {
                ExamItemBean bean = (ExamItemBean) o;
                // Entries of any type but "1" open the answer detail page; type "1" opens the web
                // test page only while the paper status is not 3, and otherwise the click does
                // nothing.
                if (!"1".equals(bean.getExamType())) {
                    AgentUserStatus.onUserEvent("5_ceping_dtxq_dk");
                    StageAnswerDetailActivity.enter(context, String.valueOf(bean.getExamInfoId()));
                } else if (bean.getPaperStatus() != 3) {
                    AgentUserStatus.onUserEvent("5_ceping_dtxq_dk");
                    AITestWebActivity.enter(context, String.valueOf(bean.getExamInfoId()),
                            bean.getTitle(), bean.getEncryptExamInfoId());
                }
            }
        });

        return holder;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position, int viewType) {
        // The footer text is set once in FooterHolder's constructor, so nothing is bound here.
        if (viewType == TYPE_FOOT) {
            return;
        }
        ExamItemBean bean = mDatas.get(position);
        if (bean == null) {
            return;
        }
        if (viewType == TYPE_RESULT) {
            StageTestResultHolder viewHolder = (StageTestResultHolder) holder;
            if (!StringUtils.isEmpty(bean.getSubject())) {
                // Only the first character of the subject is shown, e.g. "Math" shows "M"; when
                // StringUtils.isEmpty reports it empty, the field is cleared instead.
                viewHolder.tvSubject.setText(bean.getSubject().substring(0, 1));
            } else {
                viewHolder.tvSubject.setText("");
            }
            viewHolder.tvTitle.setText(bean.getTitle());
            Double stuScore = bean.getStuGetScore();
            // The decimals are kept only when the first decimal place is nonzero: 86.5 gives 865 %
            // 10 = 5 and shows "86.5", while 86.0 gives 0 and shows "86"; 86.05 gives about 860.5,
            // a nonzero remainder, so it shows "86.05".
            String stuScoreText = (stuScore * 10) % 10 != 0 ? String.valueOf(stuScore) : String.valueOf(stuScore.intValue());
            viewHolder.tvScore.setText(stuScoreText);
            viewHolder.tvEffort.setText("击败" + bean.getPercent() + "%的学生");
            viewHolder.tvCount.setText("考题试卷：共" + bean.getQuestionAmount() + "题");
            viewHolder.tvDuration.setText("出卷老师：" + bean.getTeacherName());
            viewHolder.tvCorrect.setText("批改时间：" + bean.getCorrectTime());
            viewHolder.tvBtn.setTag(R.id.recycle_view_item_data, bean);
            return;
        }
        StageTestHolder viewHolder = (StageTestHolder) holder;
        if (!StringUtils.isEmpty(bean.getSubject())) {
            viewHolder.tvSubject.setText(bean.getSubject().substring(0, 1));
        } else {
            viewHolder.tvSubject.setText("");
        }
        viewHolder.tvTitle.setText(bean.getTitle());
        // Type "1" entries show no time limit; other types show getExamTime in minutes before the
        // teacher name.
        String durationText = "1".equals(bean.getExamType()) ? "考试时长：不限 | 出卷老师：" : "考试时长：" + bean.getExamTime() + "分钟 | 出卷老师：";
        viewHolder.tvDuration.setText(durationText + bean.getTeacherName());
        viewHolder.tvMessage.setText(bean.getDeadline() + "截止");
        viewHolder.tvCount.setText("考题试卷：共" + bean.getQuestionAmount() + "题");
        // Status 3 swaps the start button for the report button, and for type "1" it overwrites
        // the count, duration and message set just above with the graded summary.
        if (bean.getPaperStatus() == 3) {
            viewHolder.tvBtn.setVisibility(View.GONE);
            viewHolder.tvReport.setVisibility(View.VISIBLE);
            viewHolder.tvReport.setText("查看报告");
            if ("1".equals(bean.getExamType())) {
                viewHolder.tvCount.setText("AI阶段测评：共" + bean.getQuestionAmount() + "题");
                viewHolder.tvDuration.setText("出卷老师：" + bean.getTeacherName() + " | 批改时间：" + bean.getCorrectTime());
                viewHolder.tvMessage.setText("知识点掌握程度" + bean.getKnowledgeLevel() + "%");
            }
        } else {
            // Visibility is set in both branches because a recycled holder may still carry the
            // other state.
            viewHolder.tvBtn.setVisibility(View.VISIBLE);
            viewHolder.tvReport.setVisibility(View.GONE);
            viewHolder.tvBtn.setText("开始考试");
            if ("1".equals(bean.getExamType())) {
                viewHolder.tvCount.setText("AI阶段测评：≤" + bean.getQuestionAmount() + "题");
            }
        }
        // Both tags are set even when a button is hidden, so the listeners from onCreate see this
        // entry.
        viewHolder.tvBtn.setTag(R.id.recycle_view_item_data, bean);
        viewHolder.tvReport.setTag(R.id.recycle_view_item_data, bean);
    }

    class FooterHolder extends BaseViewHolder {
        @BindView(R.id.more_data_msg)
        TextView moreDataMsg;

        FooterHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            moreDataMsg.setText("无更多测评");
        }
    }

    class StageTestHolder extends BaseViewHolder {
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.tv_btn)
        TextView tvBtn;
        @BindView(R.id.tv_report)
        TextView tvReport;

        StageTestHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class StageTestResultHolder extends BaseViewHolder {
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.tv_correct)
        TextView tvCorrect;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_btn)
        TextView tvBtn;
        @BindView(R.id.tv_effort)
        TextView tvEffort;

        StageTestResultHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
