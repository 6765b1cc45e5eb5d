/*
 * Builds the rows of a course list: a section of upcoming lessons, a section of attended lessons,
 * and, when both are empty, an empty notice or recommended content. The host feeds data through
 * setWillData, setAlreadyInfo, setPageInfo and setAITestState. None of these notify the
 * RecyclerView, so the caller must refresh the list afterwards. getItemCount, getItemViewType,
 * getRealPosition and onBindViewHolder all derive row positions from the same counters
 * (mWillCount, mAlreadyCount, mWillHidden, mIsPageAll), so any layout change must be made in all
 * of them together. More than two upcoming lessons collapse to two plus a load row that toggles
 * expansion, and attended rows always sit at the end of the list.
 */
package com.zenvevio.course.am.mycourses.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.mycourses.bean.CourseSubjectAmountBean;
import com.zenvevio.course.am.mycourses.bean.CurriculumPlanningDTO;
import com.zenvevio.course.am.mycourses.bean.CurriculumPlanningSubDTO;
import com.zenvevio.course.am.mycourses.view.IHasLessonGuide;
import com.zenvevio.course.am.mycourses.viewholder.AITestCourseViewHolder;
import com.zenvevio.course.am.mycourses.viewholder.AlreadyCourseViewHolder;
import com.zenvevio.course.am.mycourses.viewholder.AlreadyTitleViewHolder;
import com.zenvevio.course.am.mycourses.viewholder.EmptyViewHolder;
import com.zenvevio.course.am.mycourses.viewholder.SubjectEmptyViewHolder;
import com.zenvevio.course.am.mycourses.viewholder.TxTitleViewHolder;
import com.zenvevio.course.am.mycourses.viewholder.TxViewHolder;
import com.zenvevio.course.am.mycourses.viewholder.WillCourseViewHolder;
import com.zenvevio.course.am.mycourses.viewholder.WillTitleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CourseSubjectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TITLE_WILL = 1; //代上课程
    private static final int TYPE_EMPTY = 2; //待上课程例外
    private static final int TYPE_LOAD = 3; //代上课程底部Load
    private static final int TYPE_WILL = 4; //待上课程条目
    private static final int TYPE_ALREADY = 5; //已上课程条目
    private static final int TYPE_EMPTY_SUBJECT = 6; //科目空页面
    private static final int TYPE_TX = 7; //推荐内容
    private static final int TYPE_TITLE_ALREADY = 8; //已上课程
    private static final int TYPE_ALREADY_SAME = 9; //已上课程时间点相同
    private static final int TYPE_TX_TITLE = 10; //推荐内容标题
    private static final int TYPE_BOTTOM_LINE = 11; //底部类型
    private static final int TYPE_WILL_AI_TEST = 12; // 待上课部分中的AI调试课

    /**
     * Written by markViewHolder as the item view tag of the upcoming-section title row, so other
     * code can find section headers among the child views.
     */
    public static final int GROUP_WILL = 1;
    public static final int GROUP_ALREADY = 2;

    private Context context;
    /**
     * Lesson at index i is shown at adapter position i + 1, because position 0 is the section
     * title.
     */
    private List<LessonInfoBean> willList = new ArrayList<>();
    /**
     * Rows for these lessons occupy the last mAlreadyCount positions of the list in every layout;
     * handleDeleteEvent relies on this.
     */
    private List<LessonInfoBean> alreadyList = new ArrayList<>();
    //当前科目是否是全部
    private boolean mIsPageAll;
    //当前科目是否有课程
    private boolean mHadLessons;
    //课程总数
    private int mWillTotalCount;
    /**
     * Used only in the title and accessibility text; the row layout depends on mAlreadyCount
     * instead.
     */
    private int mAlreadyTotalCount;
    //当前加载出来的数据量
    private int mWillCount;
    private int mAlreadyCount;
    // 暂无课程时的文案
    private String emptyText;
    //代上课是否展开
    private boolean mWillHidden = true;
    //代上课是否有更多
    private boolean mWillHasMore;
    //推荐内容
    private CurriculumPlanningDTO curriculumPlanningDTO;
    //AI调试课是否调试通过
    private boolean mAITestSuccess;

    private IHasLessonGuide lessonGuide;
    /**
     * Index into willList of the lesson that shows the preview guide; -1 means none. It is passed
     * to each WillCourseViewHolder when the holder is created, not when it is bound, so holders
     * that already exist keep the older value.
     */
    private int coursewareGuideIndex = -1;

    public CourseSubjectListAdapter(Context context,IHasLessonGuide lessonGuide) {
        this.context = context;
        this.lessonGuide = lessonGuide;
    }

    /**
     * With refresh false, data is appended (paging). A null data list only updates the counts and
     * flags.
     */
    public void setWillData(boolean refresh, List<LessonInfoBean> data, int totalCount, boolean hasMore, String text) {
        if (refresh) {
            willList.clear();
        }
        if (data != null) {
            willList.addAll(data);
        }
        //代上课总数
        mWillTotalCount = totalCount;
        // The visible count comes from the list actually held, not from totalCount. For example, 3
        // loaded lessons out of 10 gives mWillCount 3 and a title reading 10.
        mWillCount = willList.size();
        mWillHasMore = hasMore;
        this.emptyText = text;

        // When the preference says the guide was already handled, the guide index is not searched
        // again and keeps its previous value.
        if(!PreferencesUtils.getBoolean("class_preview_guide",true)) return;
        int willSize = willList.size();
        for (int i = 0; i < willSize; i++) {
            LessonInfoBean infoBean = willList.get(i);
            String type = infoBean.getType();
            // Looks for the first lesson whose type is empty or lacks the formal-lesson marker and
            // that has a non-blank preview state. Only the first match is taken, and the index is
            // never reset to -1 by this method.
            if(TextUtils.isEmpty(type)||!type.contains("正式")) {
                if(StringUtils.isBlank(infoBean.getPreState())) continue;
                coursewareGuideIndex = i;
                break;
            }
        }
    }

    /**
     * data must be non-null, since addAll is called on it without a check.
     */
    public void setAlreadyInfo(boolean refresh, List<LessonInfoBean> data, int totalCount) {
        if (refresh) {
            alreadyList.clear();
        }
        alreadyList.addAll(data);
        mAlreadyCount = alreadyList.size();
        mAlreadyTotalCount = totalCount;
    }

    public void setPageInfo(CourseSubjectAmountBean amountBean, CurriculumPlanningDTO curriculumPlanningDTO) {
        // Stored before the null check, so recommendations update even when amountBean is null.
        this.curriculumPlanningDTO = curriculumPlanningDTO;
        if(amountBean == null) {
            return;
        }
        String subject = amountBean.getSubject();
        if (!StringUtils.isEmpty(subject)) {
            // mIsPageAll keeps its previous value when the subject is empty.
            mIsPageAll = subject.contains("全部");
        }
        String amount = amountBean.getAmount();
        // Any non-null amount other than the exact string "0" counts as having lessons, so
        // getItemViewType shows the plain empty row instead of the subject-empty page.
        mHadLessons = amount != null && !"0".equals(amount);
    }

    public void setAITestState(boolean isSuccess) {
        this.mAITestSuccess = isSuccess;
    }

    /**
     * Returns the list held by the adapter itself, so changes made through it alter the rows
     * without updating mAlreadyCount.
     */
    public List<LessonInfoBean> getAlreadyList() {
        return alreadyList;
    }

    private View.OnClickListener onLoadMoreClickListener;

    public void setOnLoadMoreClickListener(View.OnClickListener onLoadMoreClickListener) {
        this.onLoadMoreClickListener = onLoadMoreClickListener;
    }

    private View.OnClickListener onCallTeacherClickListener;

    public void setOnCallTeacherClickListener(View.OnClickListener onCallTeacherClickListener) {
        this.onCallTeacherClickListener = onCallTeacherClickListener;
    }

    private View.OnClickListener onAppointmentClickListener;

    public void setOnAppointmentClickListener(View.OnClickListener onAppointmentClickListener) {
        this.onAppointmentClickListener = onAppointmentClickListener;
    }

    private View.OnClickListener onBatchClickListener;

    public void setOnBatchClickListener(View.OnClickListener onBatchClickListener) {
        this.onBatchClickListener = onBatchClickListener;
    }

    private WillCourseViewHolder.OnEnterCourseClickListener onEnterCourseClickListener;

    public void setOnEnterCourseClickListener(WillCourseViewHolder.OnEnterCourseClickListener onEnterCourseClickListener) {
        this.onEnterCourseClickListener = onEnterCourseClickListener;
    }

    private AITestCourseViewHolder.OnEnterAIClassClickListener onEnterAIClassClickListener;

    public void setOnEnterAIClassClickListener(AITestCourseViewHolder.OnEnterAIClassClickListener onEnterAIClassClickListener) {
        this.onEnterAIClassClickListener = onEnterAIClassClickListener;
    }

    /**
     * Holder for the row that toggles expansion of the upcoming section and offers a load-more
     * action.
     */
    static class LoadViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_show)
        TextView tvShow;
        @BindView(R.id.tv_load)
        TextView tvLoad;

        LoadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_TITLE_WILL: {
                holder = new WillTitleViewHolder(context, parent);
                break;
            }
            case TYPE_EMPTY: {
                holder = new EmptyViewHolder(context, parent);
                break;
            }
            case TYPE_WILL: {
                // Captures the current guide index and group at creation time.
                holder = new WillCourseViewHolder(context, parent,lessonGuide,coursewareGuideIndex,GROUP_WILL );
                break;
            }
            case TYPE_WILL_AI_TEST: {
                holder = new AITestCourseViewHolder(parent);
                break;
            }
            case TYPE_LOAD: {
                holder = new LoadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_bottom, parent, false));
                break;
            }
            case TYPE_ALREADY: {//所有科目状态已上
                holder = new AlreadyCourseViewHolder(context, parent,1);
                break;
            }
            case TYPE_EMPTY_SUBJECT: {
                holder = new SubjectEmptyViewHolder(context, parent);
                break;
            }
            case TYPE_TX: {
                holder = new TxViewHolder(context, parent);
                break;
            }
            case TYPE_TITLE_ALREADY: {
                holder = new AlreadyTitleViewHolder(context, parent);
                break;
            }
            case TYPE_ALREADY_SAME: {
                holder = new AlreadyCourseViewHolder(context, parent, false,1);
                break;
            }
            case TYPE_TX_TITLE: {
                holder = new TxTitleViewHolder(context, parent);
                break;
            }
            case TYPE_BOTTOM_LINE: {
                holder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_bottom_line, parent, false));
                break;
            }
            default: {
                // Unknown types fall back to an empty row rather than returning null.
                holder = new EmptyViewHolder(context, parent);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Runs before every bind so recycled holders get their tag and description reset.
        markViewHolder(holder);
        if (holder instanceof WillTitleViewHolder) {
            WillTitleViewHolder viewHolder = (WillTitleViewHolder) holder;
            // The total is left out when it is zero, giving just the label; the AI flag is on only
            // when the AI test passed and the page is the all-subjects page.
            viewHolder.onBind("待上课程" + (mWillTotalCount == 0 ? "" : mWillTotalCount),
                    mAITestSuccess && mIsPageAll);
            viewHolder.setOnEnterAIClassClickListener(onEnterAIClassClickListener);
        } else if (holder instanceof AlreadyTitleViewHolder) {
            AlreadyTitleViewHolder viewHolder = (AlreadyTitleViewHolder) holder;
            viewHolder.onBind("已上课程" + mAlreadyTotalCount);
            viewHolder.setOnBatchClickListener(onBatchClickListener);
        } else if (holder instanceof LoadViewHolder) {
            LoadViewHolder viewHolder = (LoadViewHolder) holder;
            viewHolder.tvShow.setText(mWillHidden ? "展开全部" : "收起");
            // Toggling mWillHidden changes getItemCount, from 4 to mWillCount + 2 when there are
            // no attended lessons, so the whole list is refreshed.
            viewHolder.tvShow.setOnClickListener((v) -> {
                mWillHidden = !mWillHidden;
                notifyDataSetChanged();
            });
            // Load more is offered only while the section is expanded and the server reported more
            // lessons.
            if (!mWillHidden && mWillHasMore) {
                viewHolder.tvLoad.setVisibility(View.VISIBLE);
                viewHolder.tvLoad.setOnClickListener(onLoadMoreClickListener);
            } else {
                viewHolder.tvLoad.setVisibility(View.GONE);
            }
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            viewHolder.onBind(emptyText);
            viewHolder.setOnCallClickListener(onCallTeacherClickListener);
        } else if (holder instanceof AITestCourseViewHolder) {
            AITestCourseViewHolder viewHolder = (AITestCourseViewHolder) holder;
            // Position 0 is the title, so the lesson index is position - 1; the top line is hidden
            // for the first lesson.
            LessonInfoBean bean = willList.get(position - 1);
            viewHolder.setTopLineVisible(position != 1);
            viewHolder.onBind(bean);
            viewHolder.setOnEnterAIClassClickListener(onEnterAIClassClickListener);
        } else if (holder instanceof WillCourseViewHolder) {
            WillCourseViewHolder viewHolder = (WillCourseViewHolder) holder;
            int index = position - 1;
            LessonInfoBean bean = willList.get(index);
            viewHolder.setTopLineVisible(index != 0);
            viewHolder.onBind(bean,index);
            viewHolder.setOnEnterCourseClickListener(onEnterCourseClickListener);
        } else if (holder instanceof AlreadyCourseViewHolder) {
            // Also marks whether the lesson is the first attended row, as a side effect of
            // getAlreadyBean.
            LessonInfoBean bean = getAlreadyBean(position);
            if(bean!=null){
                AlreadyCourseViewHolder viewHolder = (AlreadyCourseViewHolder) holder;
                viewHolder.onBind(bean);
            }

        } else if (holder instanceof SubjectEmptyViewHolder) {
            SubjectEmptyViewHolder viewHolder = (SubjectEmptyViewHolder) holder;
            viewHolder.onBind(curriculumPlanningDTO);
            viewHolder.setOnAppointmentClickListener(onAppointmentClickListener);
        } else if (holder instanceof TxViewHolder) {
            TxViewHolder viewHolder = (TxViewHolder) holder;
            // Positions 0 and 1 hold the empty row and the recommendation title, so recommendation
            // i sits at position i + 2.
            CurriculumPlanningSubDTO subDTO = curriculumPlanningDTO.getCurriculumPlanningSubDTOList().get(position - 2);
            viewHolder.onBind(subDTO);
        } else if (holder instanceof TxTitleViewHolder) {
            TxTitleViewHolder viewHolder = (TxTitleViewHolder) holder;
            viewHolder.onBind(curriculumPlanningDTO);
        }
    }

    /**
     * Only the two section title rows carry a group tag and a description; every other holder has
     * both cleared, because a recycled title holder could otherwise keep its old tag.
     */
    private void markViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof WillTitleViewHolder) {
            holder.itemView.setTag(GROUP_WILL);
            holder.itemView.setContentDescription("待上课程"+ (mWillTotalCount == 0 ? "" : mWillTotalCount) );
        } else if (holder instanceof AlreadyTitleViewHolder) {
            holder.itemView.setTag(GROUP_ALREADY);
            holder.itemView.setContentDescription("已上课程"+mAlreadyTotalCount);
        } else {
            holder.itemView.setTag(null);
            holder.itemView.setContentDescription(null);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 upcoming and 3 attended lessons give 8 rows while collapsed (title, 2
        // lessons, load row, attended title, 3 lessons) and 11 when expanded.
        if (mWillCount == 0 && mAlreadyCount == 0) {
            //全部科目
            if (mIsPageAll) {
                return 1;
            } else {
                if (curriculumPlanningDTO == null || ListUtils.isEmpty(curriculumPlanningDTO.getCurriculumPlanningSubDTOList())) {
                    return 1;
                } else {
                    // With 4 recommendations this returns 6: the empty row, the recommendation
                    // title and 4 items.
                    return 1/*头部Item */ + 1 /*底部Item */ + curriculumPlanningDTO.getCurriculumPlanningSubDTOList().size();
                }
            }

        } else {
            //科目页面
            if (mWillCount == 0) {//没有代上课程
                // The rows are the empty notice, the attended title and the attended lessons. No
                // upcoming title is shown.
                return 1 + mAlreadyCount + 1;
            } else if (mAlreadyCount == 0) {//有代上没已上
                if (mWillCount <= 2) {//代上<=2
                    return mWillCount + 1;
                } else {//代上>2
                    if (mWillHidden) {//默认
                        // The collapsed rows are the title, two lessons and the load row.
                        return 4;
                    } else {
                        return mWillCount + 1 + 1;//全部展开
                    }
                }
            } else {//有代上有已上
                if (mWillCount <= 2) {//代上<=2
                    return 1 + mWillCount + 1 + mAlreadyCount;
                } else {//代上>2
                    if (mWillHidden) {//默认
                        // The collapsed rows are the upcoming title, two lessons, the load row and
                        // the attended title, followed by the attended lessons.
                        return 1 + 2 + 1 + 1 + mAlreadyCount;
                    } else {
                        return 1 + mWillCount + 1 + 1 + mAlreadyCount;//全部展开
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must return a type for every position below getItemCount and match the same case split
        // used there.
        if (mWillCount == 0 && mAlreadyCount == 0) {
            //全部科目
            if (mIsPageAll) {
                return TYPE_EMPTY;
            } else {
                if (position == 0) {
                    if(mHadLessons) {
                        return TYPE_EMPTY;
                    }
                    return TYPE_EMPTY_SUBJECT;
                } else if (position == 1) {
                    return TYPE_TX_TITLE;
                } else {
                    return TYPE_TX;
                }
            }
        } else {
            //科目页面
            if (mWillCount == 0) {//没有代上课程
                if (position == 0) {
                    return TYPE_EMPTY;
                } else if (position == 1) {
                    return TYPE_TITLE_ALREADY;
                } else {
                    return getAlreadyType(position);
                }
            } else if (mAlreadyCount == 0) {//有代上没已上
                if (mWillCount <= 2) {//代上<=2
                    return getWillType(position);
                } else {//代上>2
                    if (mWillHidden) {//默认
                        // While collapsed, positions 1 and 2 show the first two lessons and
                        // position 3 is the load row.
                        if (position <= 2) {
                            return getWillType(position);
                        } else {
                            return TYPE_LOAD;
                        }
                    } else {
                        // When expanded, positions 1 to mWillCount are lessons and the one after
                        // is the load row.
                        if (position <= mWillCount) {//全部展开
                            return getWillType(position);
                        } else {
                            return TYPE_LOAD;
                        }
                    }
                }
            } else {//有代上有已上
                if (mWillCount <= 2) {//代上<=2
                    if (position <= mWillCount) {
                        return getWillType(position);
                    } else if (position == mWillCount + 1) {
                        return TYPE_TITLE_ALREADY;
                    } else {
                        return getAlreadyType(position);
                    }
                } else {//代上>2
                    if (mWillHidden) {//默认
                        if (position <= 2) {
                            return getWillType(position);
                        } else if (position == 3) {
                            return TYPE_LOAD;
                        } else if (position == 4) {
                            return TYPE_TITLE_ALREADY;
                        } else {
                            return getAlreadyType(position);
                        }
                    } else {
                        if (position <= mWillCount) {//全部展开
                            return getWillType(position);
                        } else if (position == mWillCount + 1) {
                            return TYPE_LOAD;
                        } else if (position == mWillCount + 2) {
                            return TYPE_TITLE_ALREADY;
                        } else {
                            return getAlreadyType(position);
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts an adapter position to an index in alreadyList by subtracting the rows above the
     * attended section. For example, with 5 upcoming lessons collapsed, that is 5 rows, so
     * position 6 gives index 1. The result is valid only for positions inside the attended
     * section.
     */
    private int getRealPosition(int position){
        int realPosition;
        if (mWillCount == 0) {
            realPosition = position - 2;
        } else if (mWillCount <= 2) {
            realPosition = position - 2 - mWillCount;
        } else if (mWillHidden) {
            realPosition = position - 5;
        } else {
            realPosition = position - 3 - mWillCount;
        }
        return realPosition;
    }

    /**
     * A lesson whose isHasMore is false is shown with the bottom-line layout, which has no bind
     * branch, so none of its lesson data appears.
     */
    private int getAlreadyType(int position) {
        LessonInfoBean bean = getAlreadyBean(position);
        if (bean == null) {
            return TYPE_ALREADY;
        }
        if (!bean.isHasMore()) {
            return TYPE_BOTTOM_LINE;
        } else {
            if (bean.isSameDate()) {
                return TYPE_ALREADY_SAME;
            } else {
                return TYPE_ALREADY;
            }
        }
    }

    /**
     * Position 0 is the section title. Other positions map to willList[position - 1], and lessons
     * whose type is exactly the AI test label get their own row type.
     */
    private int getWillType(int position) {
        if (position == 0) {
            return TYPE_TITLE_WILL;
        } else {
            LessonInfoBean bean = willList.get(position - 1);
            if ("AI调试课".equals(bean.getType())) {
                return TYPE_WILL_AI_TEST;
            } else {
                return TYPE_WILL;
            }
        }
    }

    /**
     * Called from both getItemViewType and onBindViewHolder, and changes the bean each time by
     * setting its first-item flag: true only for index 0. An index outside alreadyList throws.
     */
    private LessonInfoBean getAlreadyBean(int position) {
        int realPosition = getRealPosition(position);
        LessonInfoBean bean = alreadyList.get(realPosition);
        if(bean!=null && realPosition==0){
            bean.setFirstItem(true);
        }else if(bean!=null){
            bean.setFirstItem(false);
        }
        return bean;
    }

    /**
     * For each event, finds the first attended lesson with the same uid, sets its state to 0 and
     * refreshes only that row.
     */
    public void handleDeleteEvent(List<LessonInfoBean> eventList) {
        if (ListUtils.isEmpty(eventList) || ListUtils.isEmpty(alreadyList)) {
            return;
        }
        List<LessonInfoBean> dataList = alreadyList;
        int size = dataList.size();
        for (LessonInfoBean event : eventList) {
            String oldId = event.getUid();
            for (int i = 0; i < size; i++) {
                LessonInfoBean bean = dataList.get(i);
                if (oldId.equals(bean.getUid())) {
                    bean.setState(0);
                    // Attended rows are the last size positions, so index i is at getItemCount() -
                    // (size - i). With 8 rows and 3 attended lessons, i = 1 gives position 6.
                    int position = getItemCount() - (size - i);
                    notifyItemChanged(position);
                    break;
                }
            }
        }
    }

}
