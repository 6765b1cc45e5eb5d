/*
 * Answer-sheet dialog that lists a homework's questions in up to four groups: choice, test score,
 * subjective and other. Each group is a grid, and tapping a cell sends that question's index to
 * the OnSheetClickListener and closes the dialog. The instance factory packs an optional
 * SheetResultBean and other arguments into a Bundle, and onCreate reads them back.
 * onActivityCreated either shows the bean at once or, when it is null, asks the presenter using
 * the homework id and comment flag, with the result returning through showContent or onFail. The
 * type argument decides whether the submit button shows and whether the group counts read as
 * completed or correct.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.SheetChooseAdapter;
import com.zenvevio.course.am.afterwork.bean.SheetResultBean;
import com.zenvevio.course.am.afterwork.presenter.AnswerOverviewPresenterImpl;
import com.zenvevio.course.am.afterwork.view.AnswerOverviewView;
import com.zenvevio.course.am.base.BaseDialogFragment;

import java.util.HashMap;

/**
 * @describe 答题卡
 * @see {@link BaseDialogFragment}
 */

public class WorkSheetDialogFragment extends BaseDialogFragment<AnswerOverviewPresenterImpl> implements AnswerOverviewView {
    /**
     * These are the argument keys; EXTRA_HOMEWORK_ID and EXTRA_HAS_COMMENT also name the entries
     * of the request map in onActivityCreated, so changing them changes what the presenter
     * receives.
     */
    public static final String EXTRA_DATA = "sheet_data";
    public final static String EXTRA_HOMEWORK_ID = "homeworkId";
    public final static String EXTRA_SUBJECT = "subject";
    public final static String EXTRA_NAME = "name";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_HAS_COMMENT = "hasComment";
    //答题卡
    public static final int TYPE_ANSWER = 0;
    //批改作业
    public static final int TYPE_CORRECT = 1;
    //学生报告
    public static final int TYPE_REPORT = 2;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_choose_wrap)
    View llChooseWrap;
    @BindView(R.id.rv_choose_list)
    RecyclerView rvChooseList;
    @BindView(R.id.ll_subjective_wrap)
    View llSubjectiveWrap;
    @BindView(R.id.rv_subjective_list)
    RecyclerView rvSubjectiveList;
    @BindView(R.id.ll_other_wrap)
    View llOtherWrap;
    @BindView(R.id.rv_other_list)
    RecyclerView rvOtherList;
    @BindView(R.id.tv_subject_title)
    TextView tvSubjectTitle;
    @BindView(R.id.ll_testscore_wrap)
    View llTestscoreWrap;
    @BindView(R.id.rv_testscore_list)
    RecyclerView rvTestscoreList;
    @BindView(R.id.view_choose)
    View viewChoose;
    @BindView(R.id.tv_choose_num)
    TextView tvChooseNum;
    @BindView(R.id.view_subjective)
    View viewSubjective;
    @BindView(R.id.tv_subjective_num)
    TextView tvSubjectiveNum;
    @BindView(R.id.view_other)
    View viewOther;
    @BindView(R.id.tv_other_num)
    TextView tvOtherNum;
    @BindView(R.id.view_testscore)
    View viewTestscore;
    @BindView(R.id.tv_testscore_num)
    TextView tvTestscoreNum;
    /**
     * Null until it comes from the arguments or is stored by showContent; the handle methods read
     * it and must run only after it is set.
     */
    private SheetResultBean dataBean;
    @BindView(R.id.line_choose)
    View lineChoose;
    @BindView(R.id.line_subjective)
    View lineSubjective;
    @BindView(R.id.line_testscore)
    View lineTestscore;
    @BindView(R.id.line_other)
    View lineOther;
    private SheetChooseAdapter chooseAdapter;
    private SheetChooseAdapter subjectiveAdapter;
    private SheetChooseAdapter testScoreAdapter;
    private SheetChooseAdapter otherDoneAdapter;
    /**
     * Stored in onAttach, so it is available before onCreate; adapters, grid managers and screen
     * measurements all use it.
     */
    private Context context;
    private String homeworkId;
    private String subjectStr;
    private String nameStr;
    /**
     * One of the TYPE_ constants, read in onCreate with TYPE_ANSWER as the default when the
     * argument is absent.
     */
    private int type;
    private boolean hasComment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Same as the full factory with hasComment set to false.
     */
    public static WorkSheetDialogFragment instance(SheetResultBean dataBean, String homeworkId, String name, String subject, int type) {
        return instance(dataBean, homeworkId, name, subject, type, false);
    }

    public static WorkSheetDialogFragment instance(SheetResultBean dataBean, String homeworkId, String name, String subject, int type, boolean hasComment) {
        WorkSheetDialogFragment fragment = new WorkSheetDialogFragment();
        Bundle bundle = new Bundle();
        // A null bean is allowed; it makes onActivityCreated fetch the sheet instead of showing
        // it.
        bundle.putSerializable(EXTRA_DATA, dataBean);
        bundle.putString(EXTRA_HOMEWORK_ID, homeworkId);
        bundle.putString(EXTRA_NAME, name);
        bundle.putString(EXTRA_SUBJECT, subject);
        bundle.putInt(EXTRA_TYPE, type);
        bundle.putBoolean(EXTRA_HAS_COMMENT, hasComment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are read without a null check, so the fragment must be created through
        // instance.
        dataBean = (SheetResultBean) bundle.getSerializable(EXTRA_DATA);
        homeworkId = bundle.getString(EXTRA_HOMEWORK_ID);
        subjectStr = bundle.getString(EXTRA_SUBJECT);
        nameStr = bundle.getString(EXTRA_NAME);
        type = bundle.getInt(EXTRA_TYPE, TYPE_ANSWER);
        hasComment = bundle.getBoolean(EXTRA_HAS_COMMENT, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog uses its own style; onStart later sizes the window and places it on the
        // right.
        return new Dialog(getActivity(), R.style.style_sheet_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_sheet;
    }

    @Override
    protected AnswerOverviewPresenterImpl createPresenter() {
        return new AnswerOverviewPresenterImpl(this);
    }

    /**
     * The group shows only for a non-null set with a non-empty list. For example, 10 questions
     * with 7 finished reads "共10题，已完成7题" in answer mode, and "正确" (correct) replaces "已完成"
     * (completed) in the other modes. The padding pushes the grid right by mWidth.
     */
    private void handleTestScore(int mWidth) {
        if (dataBean.getTestScoreSet() != null && !ListUtils.isEmpty(dataBean.getTestScoreSet().getSet())) {
            lineTestscore.setVisibility(View.VISIBLE);
            llTestscoreWrap.setVisibility(View.VISIBLE);
            rvTestscoreList.setVisibility(View.VISIBLE);
            viewTestscore.setVisibility(View.VISIBLE);
            String finishStr = "共" + dataBean.getTestScoreSet().getSet().size() + "题，" + (type == TYPE_ANSWER ? "已完成" : "正确") + dataBean.getTestScoreSet().getFinishedCount() + "题";
            tvTestscoreNum.setText(finishStr);
            testScoreAdapter = new SheetChooseAdapter(context, dataBean.getTestScoreSet().getSet());
            rvTestscoreList.setPadding(mWidth, 0, 0, 0);
            rvTestscoreList.setAdapter(testScoreAdapter);
            // The position selects the tapped bean from the adapter data, and the bean's own
            // index, not the position, goes to the listener. Without a listener the tap does
            // nothing and the dialog stays open.
            testScoreAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void setOnRecyclerItemClick(BaseViewHolder baseViewHolder, BaseRecyclerAdapter baseRecyclerAdapter, int i, int i1) {
                    SheetResultBean.SheetUnitBean bean = (SheetResultBean.SheetUnitBean) baseRecyclerAdapter.getmDatas().get(i);
                    if (onSheetClickListener != null) {
                        onSheetClickListener.onMoveClick(bean.getIndex());
                        dismiss();
                    }
                }
            });

        } else {
            llTestscoreWrap.setVisibility(View.GONE);
            rvTestscoreList.setVisibility(View.GONE);
            viewTestscore.setVisibility(View.GONE);
            lineTestscore.setVisibility(View.GONE);
        }
    }

    /**
     * Same show-or-hide pattern as the test score group, with the subjective set and its own
     * views.
     */
    private void handleSubjective(int mWidth) {
        if (dataBean.getSubjectiveSet() != null && !ListUtils.isEmpty(dataBean.getSubjectiveSet().getSet())) {
            llSubjectiveWrap.setVisibility(View.VISIBLE);
            lineSubjective.setVisibility(View.VISIBLE);
            rvSubjectiveList.setVisibility(View.VISIBLE);
            viewSubjective.setVisibility(View.VISIBLE);
            String finishStr = "共" + dataBean.getSubjectiveSet().getSet().size() + "题，" + (type == TYPE_ANSWER ? "已完成" : "正确") + dataBean.getSubjectiveSet().getFinishedCount() + "题";
            tvSubjectiveNum.setText(finishStr);
            subjectiveAdapter = new SheetChooseAdapter(context, dataBean.getSubjectiveSet().getSet());
            rvSubjectiveList.setPadding(mWidth, 0, 0, 0);
            rvSubjectiveList.setAdapter(subjectiveAdapter);
            subjectiveAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void setOnRecyclerItemClick(BaseViewHolder baseViewHolder, BaseRecyclerAdapter baseRecyclerAdapter, int i, int i1) {
                    SheetResultBean.SheetUnitBean bean = (SheetResultBean.SheetUnitBean) baseRecyclerAdapter.getmDatas().get(i);
                    if (onSheetClickListener != null) {
                        onSheetClickListener.onMoveClick(bean.getIndex());
                        dismiss();
                    }
                }
            });
        } else {
            llSubjectiveWrap.setVisibility(View.GONE);
            rvSubjectiveList.setVisibility(View.GONE);
            viewSubjective.setVisibility(View.GONE);
            lineSubjective.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for the choice set; its five-column grid is set up in showContent before this
     * runs.
     */
    private void handleChoose(int mWidth) {
        if (dataBean.getChoiceSet() != null && !ListUtils.isEmpty(dataBean.getChoiceSet().getSet())) {
            llChooseWrap.setVisibility(View.VISIBLE);
            rvChooseList.setVisibility(View.VISIBLE);
            viewChoose.setVisibility(View.VISIBLE);
            lineChoose.setVisibility(View.VISIBLE);
            String finishStr = "共" + dataBean.getChoiceSet().getSet().size() + "题，" + (type == TYPE_ANSWER ? "已完成" : "正确") + dataBean.getChoiceSet().getFinishedCount() + "题";
            tvChooseNum.setText(finishStr);
            chooseAdapter = new SheetChooseAdapter(context, dataBean.getChoiceSet().getSet());
            rvChooseList.setPadding(mWidth, 0, 0, 0);
            rvChooseList.setAdapter(chooseAdapter);
            chooseAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void setOnRecyclerItemClick(BaseViewHolder baseViewHolder, BaseRecyclerAdapter baseRecyclerAdapter, int position, int i1) {
                    SheetResultBean.SheetUnitBean bean = (SheetResultBean.SheetUnitBean) baseRecyclerAdapter.getmDatas().get(position);
                    if (onSheetClickListener != null) {
                        onSheetClickListener.onMoveClick(bean.getIndex());
                        dismiss();
                    }
                }
            });

        } else {
            llChooseWrap.setVisibility(View.GONE);
            rvChooseList.setVisibility(View.GONE);
            viewChoose.setVisibility(View.GONE);
            lineChoose.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other groups, the label says correct only for TYPE_REPORT, so in TYPE_CORRECT
     * mode this group reads completed while the others read correct. Only the wrapper, header and
     * divider change visibility here.
     */
    private void handleOther(int mWidth) {
        if (dataBean.getOtherSet() != null && !ListUtils.isEmpty(dataBean.getOtherSet().getSet())) {
            llOtherWrap.setVisibility(View.VISIBLE);
            viewOther.setVisibility(View.VISIBLE);
            lineOther.setVisibility(View.VISIBLE);

            String finishStr = "共" + dataBean.getOtherSet().getSet().size() + "题，" + (type == TYPE_REPORT ? "正确" : "已完成") + dataBean.getOtherSet().getFinishedCount() + "题";
            tvOtherNum.setText(finishStr);
            otherDoneAdapter = new SheetChooseAdapter(context, dataBean.getOtherSet().getSet());
            rvOtherList.setAdapter(otherDoneAdapter);
            rvOtherList.setPadding(mWidth, 0, 0, 0);

            otherDoneAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void setOnRecyclerItemClick(BaseViewHolder baseViewHolder, BaseRecyclerAdapter baseRecyclerAdapter, int i, int i1) {
                    SheetResultBean.SheetUnitBean bean = (SheetResultBean.SheetUnitBean) baseRecyclerAdapter.getmDatas().get(i);
                    if (onSheetClickListener != null) {
                        onSheetClickListener.onMoveClick(bean.getIndex());
                        dismiss();
                    }
                }
            });
        } else {
            llOtherWrap.setVisibility(View.GONE);
            viewOther.setVisibility(View.GONE);
            lineOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Submitting belongs to answer mode only; correct and report modes hide the button.
        if (type == TYPE_ANSWER) {
            tvSubmit.setVisibility(View.VISIBLE);
        } else {
            tvSubmit.setVisibility(View.GONE);
        }
        // A bean passed in is shown directly; otherwise the sheet is fetched with the homework id
        // and comment flag.
        if (dataBean == null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(EXTRA_HOMEWORK_ID, homeworkId);
            map.put(EXTRA_HAS_COMMENT, hasComment);
            presenter.getData(map);
        } else {
            showContent(dataBean);
        }
    }

    @Override
    public void onStart() {
        // Window size and right gravity are applied before super.onStart, filling the screen with
        // the content anchored to the right edge.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.RIGHT;
                window.setAttributes(params);
            }
        }
        super.onStart();
    }


    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // dismissAllowingStateLoss lets the back button close the dialog even after the
                // host's state has been saved.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_submit:
                // Submit only informs the listener; the dialog is not dismissed here.
                if (onSheetClickListener != null) {
                    onSheetClickListener.onSubmitClick();
                }
                break;
        }
    }

    public void setOnSheetClickListener(OnSheetClickListener onSheetClickListener) {
        this.onSheetClickListener = onSheetClickListener;
    }

    /**
     * Set by the host after instance; while it is null, cell taps and submit have no effect.
     */
    private OnSheetClickListener onSheetClickListener;

    public interface OnSheetClickListener {
        void onMoveClick(int index);

        void onSubmitClick();
    }

    @Override
    public void showContent(SheetResultBean data) {
        dataBean = data;
        tvSubjectTitle.setText("※ " + data.getSubjectName() + "：" + nameStr);
        // Choice and other lists get a five-column grid here.
        GridLayoutManager primaryLayoutManager = new GridLayoutManager(context, 5);
        rvChooseList.setLayoutManager(primaryLayoutManager);

        GridLayoutManager otherLayoutManager = new GridLayoutManager(context, 5);
        rvOtherList.setLayoutManager(otherLayoutManager);
        // Left padding shared by all groups. For example, a 1080 px screen at density 3 gives 264
        // dp = 792 px, and (1080 - 792) / 6 = 48 px.
        int mWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 264)) / 6;
        handleChoose(mWidth);
        handleTestScore(mWidth);
        handleSubjective(mWidth);
        handleOther(mWidth);
    }


    @Override
    public void onFail(String msg) {
        // A failed load only shows the message as a long toast; the dialog stays open with no
        // retry.
        ToastUtil.showLongToast(msg);
    }
}
