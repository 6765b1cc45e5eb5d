/*
 * First step of entering an exam score. The user picks a required exam date, an optional exam type
 * and a required subject, then the screen opens AddScoreStep2Activity with those values. onCreate
 * sets up the date picker and the exam-type tags, asks StudyPresenterImp for the student's
 * subjects, and prefills every field when a SubjectPaperBean.DataBean arrives for editing. The
 * picker and tag listeners share the isSubjectChecked and isDateInput flags, which decide whether
 * submit is enabled. loadSubjectSuccess builds the subject tags once the presenter answers, and a
 * RESULT_OK from step two closes this screen with RESULT_OK too.
 */
package com.zenvevio.course.am.studyrecord;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.studyrecord.presenter.StudyPresenterImp;
import com.zenvevio.course.am.studyrecord.view.LessonPlanView;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.study.CourseSubjectBean;
import com.zenvevio.lib.signal.bean.study.LessonPlanBean;
import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class AddScoreActivity extends BaseActivity implements View.OnClickListener, LessonPlanView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.date)
    TextView adddate;

    @BindView(R.id.id_flowlayout_type)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.id_flowlayout_subject)
    TagFlowLayout subjectFlowlayout;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.title_date)
    TextView titleDate;
    @BindView(R.id.title_type)
    TextView titleType;
    @BindView(R.id.title_subject)
    TextView titleSubject;
    private TimePickerView pvTime;
    private String stuSubject;//考试科目
    private String examType;//考试类型
    private String examTime;//考试时间
    private StudyPresenterImp studyPresenter;
    /**
     * Labels for the exam-type tags. The index chosen in onSelected picks examType from this
     * array.
     */
    private String[] mtypeVals = new String[]{"月考", "期中考", "期末考", "一模", "二模", "三模"};
    /**
     * Stays "" when no user record exists; in that case subjects are never requested, so no
     * subject tags appear.
     */
    private String userId = "";//登录用户ID
    private TagAdapter adapter;
    private String[] subjects;//考试科目数组
    private List<String> subjectLists;
    private ProgressDialog mProgressDialog;
    /**
     * Set when a subject tag is chosen or when editing starts. Together with isDateInput it gates
     * the submit button.
     */
    private boolean isSubjectChecked;
    private boolean isDateInput;

    private SubjectPaperBean.DataBean subjectBean;
    private String paperId;//试卷ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, R.string.add_score);
        AgentConstant.onEvent("1_xueqing_shijuan_tianjia_1");
        // The getColor overload that takes a Theme exists only from API 23; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_a7, null));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_a7));
        }

        initTimePicker();
        initTextview(titleDate, "考试日期＊");
        initTextview(titleSubject, "考试科目＊");
        btnSubmit.setOnClickListener(this);
        rlDate.setOnClickListener(this);
        studyPresenter = new StudyPresenterImp(getApplicationContext(), this);

        // A null user record skips the subject request entirely, so the subject layout stays
        // empty.
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        if (userInfoBean != null) {
            userId = userInfoBean.getStuId();
            studyPresenter.getSubjects(this, userId);
        }

        //编辑
        if (getIntent() != null) {
            // Edit mode. examTime is kept as yyyy-MM-dd for step two, while the label shows the
            // TimeUtils.longToStr2 form. inValidState marks both flags true, so submit is enabled
            // before the user touches anything.
            subjectBean = (SubjectPaperBean.DataBean) getIntent().getSerializableExtra("subjectBean");
            if (subjectBean != null) {
                adddate.setText(TimeUtils.longToStr2(subjectBean.getExamTime()));
                examTime = TimeUtils.getTime(subjectBean.getExamTime(), "yyyy-MM-dd");
                examType = subjectBean.getExamType();
                stuSubject = subjectBean.getStuSubject();
                paperId = subjectBean.getId();
                inValidState();
                btnSubmit.setEnabled(true);
                btnSubmit.setBackgroundResource(R.mipmap.btn_bg);
            }
        }
        // This runs after the edit prefill, so an examType taken from the bean becomes the
        // preselected tag.
        initType(mFlowLayout, mtypeVals, "0", examType);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_score_step_one, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_score;
    }

    /**
     * Colours the characters from index 4 to the end red. For "考试日期＊" (length 5), only the fifth
     * character, the star, turns red. A label shorter than four characters would make setSpan
     * throw.
     */
    private void initTextview(TextView textView, String str) {
        int length = str.length();
        int len = 4;
        SpannableString mSpanStr = new SpannableString(str);
        ForegroundColorSpan mForeColor = new ForegroundColorSpan(Color.RED);// 设置前景色为红色
        mSpanStr.setSpan(mForeColor, len, length, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(mSpanStr);
    }

    /**
     * type "0" fills examType from the exam-type tags and type "1" fills stuSubject from the
     * subject tags. setSelected preselects any tag equal to selectedItem. Each call replaces the
     * adapter field.
     */
    private void initType(TagFlowLayout flowLayout, String[] typeVals, final String type, final String selectedItem) {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        adapter = new TagAdapter<String>(typeVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.hot_item, flowLayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public boolean setSelected(int position, String s) {
                return s.equals(selectedItem);
            }
        };
        flowLayout.setAdapter(adapter);
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet != null && !selectPosSet.isEmpty()) {
                    // The loop keeps whichever position the set yields last. That is the chosen
                    // index when one tag is selected.
                    Integer index = 0;
                    for (Integer position : selectPosSet) {
                        index = position;
                    }
                    // Choosing an exam type never changes the flags. The check below still
                    // re-evaluates submit from the subject and date flags only.
                    if ("0".equals(type)) {
                        examType = typeVals[index];
                    } else if ("1".equals(type)) {
                        isSubjectChecked = true;
                        stuSubject = typeVals[index];
                    }
                    if (isSubjectChecked && isDateInput) {
                        btnSubmit.setEnabled(true);
                        btnSubmit.setBackgroundResource(R.mipmap.btn_bg);
                    } else {
                        btnSubmit.setEnabled(false);
                        btnSubmit.setBackgroundResource(R.drawable.analysis_disenable);
                    }
                } else {
                    // Deselecting a type clears examType to "". Deselecting a subject clears only
                    // the flag, so stuSubject keeps its old text, but submit is disabled.
                    if ("0".equals(type)) {
                        examType = "";
                    } else if ("1".equals(type)) {
                        isSubjectChecked = false;
                    }
                    if (isSubjectChecked && isDateInput) {
                        btnSubmit.setEnabled(true);
                        btnSubmit.setBackgroundResource(R.mipmap.btn_bg);
                    } else {
                        btnSubmit.setEnabled(false);
                        btnSubmit.setBackgroundResource(R.drawable.analysis_disenable);
                    }
                }
            }
        });


    }

    /**
     * The picker opens on the current moment. Choices run from 1 January 2015 up to today's date;
     * endDate is reset to its own year, month and day, so future days cannot be picked.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label shows e.g. 2024.03.05, while examTime stores 2024-03-05 for step two.
                String format = "yyyy.MM.dd";
                String time = TimeUtils.getTime(date, format);
                adddate.setText(time);
                examTime = TimeUtils.getTime(date, "yyyy-MM-dd");
                isDateInput = true;
                // isDateInput is true at this point, so submit enables only if a subject is
                // already checked.
                if (isSubjectChecked && isDateInput) {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setBackgroundResource(R.mipmap.btn_bg);
                } else {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setBackgroundResource(R.drawable.analysis_disenable);
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setBgColor(0xfff5f5f5)
                .setTitleBgColor(0xffffffff)//标题背景颜色
                .setDividerColor(0xffdddddd)
                .setTitleColor(0xff333333)
                .setLineSpacingMultiplier(2)
                .setLabel("", "", "", "", "", "")
                .setContentSize(16)
                .setTitleSize(16)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Date is checked before subject, so with both missing only the date toast shows.
                // A missing examType is sent as "".
                if (!StringUtils.isEmpty(examTime)) {
                    if (!StringUtils.isEmpty(stuSubject)) {
                        Intent intent = new Intent(this, AddScoreStep2Activity.class);
                        intent.putExtra("examTime", examTime);
                        if (!StringUtils.isEmpty(examType)) {
                            intent.putExtra("examType", examType);
                        } else {
                            intent.putExtra("examType", "");

                        }
                        intent.putExtra("stuSubject", stuSubject);
                        intent.putExtra("userId", userId);
                        // When adding a new score, paperId and subjectBean are null, so step two
                        // receives null for both.
                        intent.putExtra("paperId", paperId);
                        intent.putExtra("subjectBean", subjectBean);
                        intent.putExtra("subjectLists", (Serializable) subjectLists);
                        // Request code 1. onActivityResult does not check it and reacts only to
                        // the result code.
                        startActivityForResult(intent, 1);
                    } else {
                        ToastUtil.showShortToast(getResources().getString(R.string.examsubject_required));
                    }
                } else {
                    ToastUtil.showShortToast(getResources().getString(R.string.examtime_required_input));
                }

                break;
            case R.id.rl_date:
                // The view passed to show is the tapped date row.
                if (pvTime != null) pvTime.show(view);
                break;
        }
    }

    @Override
    public void loadSubjectSuccess(CourseSubjectBean courseSubjectBean) {
        if (courseSubjectBean != null) {
            subjectLists = courseSubjectBean.getData();
            // With a null or empty list the subject layout gets no adapter, so no subject can be
            // chosen and submit stays disabled.
            if (subjectLists != null && subjectLists.size() > 0) {
                subjects = subjectLists.toArray(new String[subjectLists.size()]);
                initType(subjectFlowlayout, subjects, "1", stuSubject);
            }
        }
    }

    @Override
    public void loadLessonPlanSuccess(LessonPlanBean lessonPlanBean) {

    }

    @Override
    public void showMsg(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void showProgress() {
        // The dialog is created on the first call and reused afterwards.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this, "数据加载...");
        }
        mProgressDialog.show();
    }

    @Override
    public void hiddenProgress() {
        if (mProgressDialog != null) {
            dismissDialog(mProgressDialog);
        }
    }

    /**
     * Marks both gating conditions as met. It is used only when editing, where the bean already
     * supplies a date and a subject.
     */
    private void inValidState() {
        isSubjectChecked = true;
        isDateInput = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once step two succeeds, this step closes too and passes success back to its own
        // caller.
        if (resultCode == RESULT_OK) {
            // Only a RESULT_OK from step two closes this screen; any other result leaves the form
            // open for another attempt.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter release its work when the screen is destroyed.
        super.onDestroy();
        if (studyPresenter != null) {
            studyPresenter.onDestory();
        }
    }

}
