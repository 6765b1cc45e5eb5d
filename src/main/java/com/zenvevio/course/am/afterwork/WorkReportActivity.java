/*
 * Shows the result report for one homework. The activity reads homeworkId, and optionally isILA,
 * from its launching Intent and asks WorkReportPresenter for data in onCreate; the presenter
 * answers through the WorkReportView methods showContent or onFail. showContent fills the header,
 * knowledge tags, teacher remark, score, time, per-result counts and a five-column answer grid. It
 * also caches the homework name, subject and sheet info, so both a grid tap and the see-detail
 * button can open WorkCorrectDetailActivity. The load layout's status goes from 0 to 2 on success
 * or to -1 on failure, and its reload callback repeats the same request with the stored map.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.WorkAnswerAdapter;
import com.zenvevio.course.am.afterwork.bean.ReportBean;
import com.zenvevio.course.am.afterwork.bean.SheetResultBean;
import com.zenvevio.course.am.afterwork.presenter.WorkReportPresenter;
import com.zenvevio.course.am.afterwork.presenter.WorkReportPresenterImp;
import com.zenvevio.course.am.afterwork.view.WorkReportView;
import com.zenvevio.course.am.afterwork.workdetail.WorkCorrectDetailActivity;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.constants.AgentConstant;

import java.util.HashMap;

/**
 * Implements WorkReportView to receive the presenter's results, and LoadingLayout.onReloadListener
 * so the load layout's retry lands in onReload.
 */
public class WorkReportActivity extends BaseActivity implements WorkReportView, LoadingLayout.onReloadListener {

    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadLayout)
    LoadingLayout loadLayout;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(com.dorlario.zml.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_work_num)
    TextView tvWorkNum;
    @BindView(R.id.tv_situation)
    TextView tvSituation;
    @BindView(R.id.rv_answer_list)
    RecyclerView rvAnswerList;
    @BindView(R.id.tag_layout)
    TagFlowLayout tagLayout;
    @BindView(R.id.tv_teacher_remark)
    TextView tvTeacherRemark;
    @BindView(R.id.ll_tag_wrap)
    LinearLayout llTagWrap;
    @BindView(R.id.ll_remark_wrap)
    LinearLayout llRemarkWrap;


    private WorkReportPresenter presenter;
    /**
     * Request parameters built once in onCreate, holding only homeworkId; kept so onReload resends
     * exactly the same request.
     */
    private HashMap<String, Object> map;
    private String homeworkId;
    private LayoutInflater inflater;
    /**
     * Switches the score labels from a 分 total to a 点数 count, and picks which analytics event the
     * see-detail button fires; false whenever the launcher did not pass it.
     */
    private boolean isILA;

    /**
     * Starts the report without an isILA extra, so onCreate reads it as false.
     */
    public static void enter(Context context, String homeworkId) {
        Intent intent = new Intent(context, WorkReportActivity.class);
        intent.putExtra("homeworkId", homeworkId);
        context.startActivity(intent);
    }

    public static void enter(Context context, String homeworkId, boolean isILA) {
        Intent intent = new Intent(context, WorkReportActivity.class);
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("isILA", isILA);
        context.startActivity(intent);
    }

    /**
     * Puts the same extra as the two-argument enter, but launches through the activity's
     * startActivityAfterLogin instead of startActivity; isILA is again left false.
     */
    public static void enterFromMsg(BaseMvpActivity activity, String homeworkId) {
        Intent intent = new Intent(activity, WorkReportActivity.class);
        intent.putExtra("homeworkId", homeworkId);
        activity.startActivityAfterLogin(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBackWhite(toolbar, "练习报告");
        // homeworkId is null if the extra is missing, and it goes into the request map unchanged.
        homeworkId = getIntent().getStringExtra("homeworkId");
        isILA = getIntent().getBooleanExtra("isILA", false);
        inflater = LayoutInflater.from(this);

        LoadingConfig config = new LoadingConfig.Builder().builder();
        loadLayout.setLoadingConfig(config);
        loadLayout.setOnReloadListener(this);
        // Status 0 is set before the request; showContent later sets 2 and onFail sets -1.
        loadLayout.setStatus(0);
        presenter = new WorkReportPresenterImp(this);
        map = new HashMap<>();
        map.put("homeworkId", homeworkId);



        // The presenter answers through showContent or onFail, so inflater and map must already be
        // set at this point.
        presenter.getData(this, map);
    }

    // Shrinks the unit characters (day/hour/minute/second) inside the cost time text
    private void handleTime(ReportBean reportBean) {
        String timeStr = reportBean.getCostTime();

        // A null or empty cost time leaves tvTime as the layout defines it.
        if (TextUtils.isEmpty(timeStr)) {
            return;
        }

        // Only the first occurrence of each unit character is looked up, and the > 0 tests also
        // skip a unit at index 0. For example "2时30分" shrinks 时 at 1 and 分 at 4, while 天 and 秒
        // (-1) get no span.
        int dayIndex = timeStr.indexOf("天");
        int hourIndex = timeStr.indexOf("时");
        int minuteIndex = timeStr.indexOf("分");
        int secondIndex = timeStr.indexOf("秒");
        SpannableString ss = new SpannableString(reportBean.getCostTime());
        if (dayIndex > 0) {
            ss.setSpan(new AbsoluteSizeSpan(14, true), dayIndex, dayIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (hourIndex > 0) {
            ss.setSpan(new AbsoluteSizeSpan(14, true), hourIndex, hourIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (minuteIndex > 0) {
            ss.setSpan(new AbsoluteSizeSpan(14, true), minuteIndex, minuteIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (secondIndex > 0) {
            ss.setSpan(new AbsoluteSizeSpan(14, true), secondIndex, secondIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvTime.setText(ss);
    }

    /**
     * Cached from the last ReportBean in showContent for the detail screen. They stay null until
     * data has loaded, and both click paths pass them along as they are.
     */
    private String homeworkName;
    private String homeworkSubject;
    private SheetResultBean sheetResultBean;

    @Override
    public void showContent(ReportBean reportBean) {
        // The response can come back after the activity is finished; returning early keeps it from
        // touching views then.
        if (isDestroyed()) return;
        homeworkName = reportBean.getHomeworkName();
        homeworkSubject = reportBean.getSubjectName();
        sheetResultBean = reportBean.getSheetInfo();
        loadLayout.setStatus(2);
        tvTitle.setText(reportBean.getHomeworkName());

        String[] knowledges = reportBean.getKnowledges();
        // The tag row is shown only when there is at least one knowledge string; null or an empty
        // array hides the whole wrapper.
        if (null != knowledges && knowledges.length != 0) {
            llTagWrap.setVisibility(View.VISIBLE);

            TagAdapter<String> adapter = new TagAdapter<String>(knowledges) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflating with tagLayout as parent but attach set to false gives each tag
                    // its layout params while leaving TagFlowLayout to add the view itself.
                    LinearLayout view = (LinearLayout) inflater.inflate(
                            R.layout.tag_knowledge, tagLayout, false);
                    TextView tv = view.findViewById(R.id.tv_knoledge);
                    tv.setText(s);

                    return view;
                }
            };

            tagLayout.setAdapter(adapter);
        } else {
            llTagWrap.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(reportBean.getComment())) {
            llRemarkWrap.setVisibility(View.GONE);
        } else {
            llRemarkWrap.setVisibility(View.VISIBLE);
            tvTeacherRemark.setText(reportBean.getComment());
        }

        tvSubject.setText(reportBean.getSubjectName());
        // The colour span runs from just after 共 to just before 题. For example "共 12 题" has length
        // 6, so the span covers 1..5, which is " 12 ".
        String workNum = "共 " + reportBean.getTotalNum() + " 题";
        SpannableString ssNum = new SpannableString(workNum);
        ssNum.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textBlack_a2)), workNum.indexOf("共") + 1, workNum.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWorkNum.setText(ssNum);
        // ILA reports show the label alone, with no total score value.
        tvTotal.setText(isILA ? "总点数" : ("总分" + reportBean.getTotalScore()));
        // Only the unit suffix is shrunk: "85分" gets 14sp on index 2..3, and in ILA mode "85点数"
        // gets it on its last two characters.
        SpannableString ss = new SpannableString(reportBean.getStuGetScore() + (isILA ? "点数" : "分"));
        ss.setSpan(new AbsoluteSizeSpan(14, true), isILA ? (ss.length() - 2) : (ss.length() - 1), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvScore.setText(ss);

        handleTime(reportBean);

        // Builds the situation line from up to three parts joined by a full-width comma. A right
        // or wrong count that is null, empty or "0", and a part-right count of 0, are left out; if
        // all three are absent the line is empty.
        StringBuilder situationSb = new StringBuilder();
        if (!StringUtils.isEmpty(reportBean.getRightNum()) && !"0".equals(reportBean.getRightNum())) {
            situationSb.append("正确 " + reportBean.getRightNum() + " 题");
        }

        if (!StringUtils.isEmpty(reportBean.getWrongNum()) && !"0".equals(reportBean.getWrongNum())) {
            if (situationSb.length() > 0) {
                situationSb.append("，");
            }

            situationSb.append("错误 " + reportBean.getWrongNum() + " 题");
        }

        if (reportBean.getPartRightNum() != 0) {
            if (situationSb.length() > 0) {
                situationSb.append("，");
            }

            situationSb.append("部分正确 " + reportBean.getPartRightNum() + " 题");
        }
        String situationStr = situationSb.toString();
        SpannableString ss1 = new SpannableString(situationStr);

        // When present, the right count is always the first part, so the first 确 and the first 题
        // bound it. In "正确 5 题" the span covers " 5 ".
        if (!StringUtils.isEmpty(reportBean.getRightNum()) && !"0".equals(reportBean.getRightNum())) {
            ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_85de6b)), situationStr.indexOf("确") + 1, situationStr.indexOf("题"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1.setSpan(new AbsoluteSizeSpan(16, true), situationStr.indexOf("确") + 1, situationStr.indexOf("题"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!StringUtils.isEmpty(reportBean.getWrongNum()) && !"0".equals(reportBean.getWrongNum())) {
            // The wrong span starts after 误 and runs for the count's length plus one. For example
            // "错误 3 题" has 误 at 1, giving 2..4 over " 3".
            ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fe8883)), situationStr.indexOf("误") + 1, situationStr.indexOf("误") + 1 + reportBean.getWrongNum().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1.setSpan(new AbsoluteSizeSpan(16, true), situationStr.indexOf("误") + 1, situationStr.indexOf("误") + 1 + reportBean.getWrongNum().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (reportBean.getPartRightNum() != 0) {
            // Part-right is always the last part, so lastIndexOf finds its own 确 (the one in 部分正确)
            // and its 题, even when a right part before it also contains both.
            ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ffcf76)), situationStr.lastIndexOf("确") + 1, situationStr.lastIndexOf("题"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1.setSpan(new AbsoluteSizeSpan(16, true), situationStr.lastIndexOf("确") + 1, situationStr.lastIndexOf("题"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvSituation.setText(ss1);
        // Left padding that centers the five-column answer grid
        int padding = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 239.0F)) / 6;


        // Five cells per row; a tapped cell's adapter position becomes the detail screen's
        // starting index.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        rvAnswerList.setLayoutManager(layoutManager);
        BaseRecyclerAdapter<ReportBean.SubjectDetail> adapter = new WorkAnswerAdapter(this, reportBean.getSubjectListDetail());
        rvAnswerList.setAdapter(adapter);
        // For a 1080 px screen where 239 dp comes to 717 px, the left padding is (1080 - 717) / 6
        // = 60 px; the other three sides stay 0.
        rvAnswerList.setPadding(padding, 0, 0, 0);
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder viewHolder, BaseRecyclerAdapter adapter, int position, int type) {
                // Sends the same arguments as the see-detail button, except that the start
                // position is the tapped cell instead of 0.
                WorkCorrectDetailActivity.enter(WorkReportActivity.this, homeworkId, sheetResultBean, homeworkName, homeworkSubject, position, 2,isILA);
                AgentConstant.onEvent("5_zuoye_zybg_djth");
            }
        });


    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_work_report;
    }

    @Override
    public void onFail(String msg) {
        if (isDestroyed()) return;
        // On failure the load layout moves to status -1 and the presenter's message is shown as a
        // toast.
        loadLayout.setStatus(-1);
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onReload() {
        // Reuses the map from onCreate, so a retry asks again for the same homeworkId.
        presenter.getData(this, map);
    }

    @OnClick(R.id.tv_see_detail)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_see_detail:
                // Opens the detail from index 0. The analytics event that follows depends on
                // isILA.
                WorkCorrectDetailActivity.enter(WorkReportActivity.this, homeworkId, sheetResultBean, homeworkName, homeworkSubject, 0, 2,isILA);
                if (isILA){
                    AgentConstant.onEvent("ILA_report_questiondetail");
                }else {
                    AgentConstant.onEvent("5_zuoye_zybg_djckxq");
                }
                break;
            default:
                break;
        }
    }
}
