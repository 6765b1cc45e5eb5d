/*
 * Shows a trial-lesson report: student profile fields are filled when the presenter answers a
 * request sent from onCreate, and assessment fields are filled straight from an
 * AuditionReportBean.DataBean.AssessmentsBean passed in the Intent under the key "assemble". The
 * two halves write to separate views, so neither overwrites the other, whichever finishes first.
 * The remaining AuditionReportView callbacks give the presenter a way to show messages and a
 * single reusable progress dialog; the presenter can reach them because it is built with this
 * activity as its view.
 */
package com.zenvevio.course.am.studyrecord;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.studyrecord.presenter.StudyPresenter;
import com.zenvevio.course.am.studyrecord.presenter.StudyPresenterImp;
import com.zenvevio.course.am.studyrecord.view.AuditionReportView;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.bean.study.AuditionReportBean;

/**
 * DES：试听报告详情
 */

public class AuditionReport2Activity extends BaseActivity implements AuditionReportView {


    /**
     * Bound views are used right after super.onCreate, so they must already be bound once that
     * call returns.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar_line)
    View barLine;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.xingqu)
    TextView xingqu;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.shool)
    TextView shool;
    @BindView(R.id.ban)
    TextView ban;
    @BindView(R.id.bantel)
    TextView bantel;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.study_goal)
    TextView studyGoal;
    @BindView(R.id.univer)
    TextView univer;
    @BindView(R.id.goal)
    TextView goal;
    @BindView(R.id.pai)
    TextView pai;
    @BindView(R.id.attitude)
    TextView attitude;
    @BindView(R.id.used)
    TextView used;
    @BindView(R.id.statue)
    TextView statue;
    @BindView(R.id.friendship_teach)
    TextView friendshipTeach;
    @BindView(R.id.friendship_stu)
    TextView friendshipStu;

    @BindView(R.id.ly_report)
    LinearLayout lyReport;


    private StudyPresenter studyPresenter;
    private UserInfoBean userTable;
    private ProgressDialog mProgressDialog;
    /**
     * Holds the latest student info from the presenter; it stays null until
     * loadLatestLessonAssessmentSuccess receives a non-null StuInfo.
     */
    private AuditionReportBean.DataBean.StuInfoBean stuInfoBean;
    /**
     * Read from the Intent in onCreate; stays null when the extra is missing, and then every
     * assessment view keeps its layout text.
     */
    private AuditionReportBean.DataBean.AssessmentsBean assessmentBean;

    @Override
    protected int getLayoutResId() {
        // Layout that must contain every id bound above.
        return R.layout.activity_audition_report2_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, getResources().getString(R.string.test_report));
        // getColor(int, Theme) exists only from API 23, so older devices use the one-argument form
        // to get the same color.
        if (Build.VERSION.SDK_INT >= 23){
            toolbar.setBackgroundColor(getResources().getColor(R.color.yellow_ffd9, null));
        }else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.yellow_ffd9));
        }
        barLine.setVisibility(View.GONE);
        studyPresenter = new StudyPresenterImp(getApplicationContext(), this);
        // The presenter request is sent only when a stored user exists, since its student id is
        // the argument; without one, the profile views stay as laid out.
        userTable = UserInfoDaoHelper.get();
        if (userTable != null) {
            String userId = userTable.getStuId();
            studyPresenter.getLatestLessonAssessment(this, userId);
        }
        if (getIntent() != null) {
            assessmentBean = (AuditionReportBean.DataBean.AssessmentsBean) getIntent().getSerializableExtra("assemble");
            if (assessmentBean != null) {
                // Each assessment field follows the same rule: a non-empty value is formatted into
                // its view, otherwise the view is cleared or set to the "none" text so no layout
                // placeholder is left visible.
                if (!StringUtils.isEmpty(assessmentBean.getGradeRankExpected())) {
                    studyGoal.setText("想达到的年级名次" + assessmentBean.getGradeRankExpected() + "名");
                } else {
                    studyGoal.setText("");
                }

                if (!StringUtils.isEmpty(assessmentBean.getSchoolExpected())) {
                    univer.setText(assessmentBean.getSchoolExpected());
                } else {
                    univer.setText("");
                }

                // Score text is shown only when both score and full mark are present; if either is
                // empty the view is cleared.
                if (!StringUtils.isEmpty(assessmentBean.getScore()) && !StringUtils.isEmpty(assessmentBean.getFullMark())) {
                    goal.setText(assessmentBean.getScore() + "分(满分" + assessmentBean.getFullMark() + "分)");
                } else {
                    goal.setText("");
                }
                if (!StringUtils.isEmpty(assessmentBean.getGradeRank())) {
                    pai.setText(assessmentBean.getGradeRank() + "(班级排名)");
                } else {
                    pai.setText("");
                }
                if (!StringUtils.isEmpty(assessmentBean.getLearningAttitude())) {

                    // Codes "1_" to "3_" map to fixed sentences; any other value falls to the
                    // default branch.
                    switch (assessmentBean.getLearningAttitude()) {
                        case "1_":
                            attitude.setText("喜欢但是努力没有效果");
                            break;
                        case "2_":
                            attitude.setText("不喜欢也不排斥");
                            break;
                        case "3_":
                            attitude.setText("排斥学习");
                            break;
                        default:
                            // A value that contains "4_" anywhere counts as free text and is shown
                            // from its third character on, so "4_abc" is shown as "abc"; a value
                            // without "4_" is shown as "none".
                            int otheratt = assessmentBean.getLearningAttitude().lastIndexOf("4_");
                            if (otheratt == -1) {
                                attitude.setText("无");
                            } else {
                                attitude.setText(assessmentBean.getLearningAttitude().substring(2));
                            }
                            break;
                    }

                } else {
                    attitude.setText("无");
                }

                if (!StringUtils.isEmpty(assessmentBean.getLearningHabit())) {
                    used.setText(assessmentBean.getLearningHabit());
                } else {
                    used.setText("无");
                }

                if (!StringUtils.isEmpty(assessmentBean.getLearningState())) {
                    // Learning state uses bare codes "1" to "3", unlike the attitude codes with an
                    // underscore; any other non-empty value shows "none".
                    switch (assessmentBean.getLearningState()) {
                        case "1":
                            statue.setText("积极面对学习");
                            break;
                        case "2":
                            statue.setText("无所谓，随波逐流");
                            break;
                        case "3":
                            statue.setText("消极怠工，排斥学习");
                            break;
                        default:
                            statue.setText("无");
                            break;
                    }
                } else {
                    statue.setText("无");
                }

                if (!StringUtils.isEmpty(assessmentBean.getTeacherStudentRelationship())) {
                    // This switch has no default branch, so a non-empty value other than "1", "2"
                    // or "3" leaves the view's current text unchanged; the classmate switch below
                    // behaves the same.
                    switch (assessmentBean.getTeacherStudentRelationship()) {
                        case "1":
                            friendshipTeach.setText("和谐");
                            break;
                        case "2":
                            friendshipTeach.setText("一般");
                            break;
                        case "3":
                            friendshipTeach.setText("冷漠");
                            break;
                    }
                } else {
                    friendshipTeach.setText("无");
                }

                if (!StringUtils.isEmpty(assessmentBean.getClassmateRelationship())) {
                    switch (assessmentBean.getClassmateRelationship()) {
                        case "1":
                            friendshipStu.setText("和谐");
                            break;
                        case "2":
                            friendshipStu.setText("一般");
                            break;
                        case "3":
                            friendshipStu.setText("冷漠");
                            break;
                    }
                } else {
                    friendshipStu.setText("无");
                }
            }
        }

    }

    /**
     * Turns any value that StringUtils.isEmpty accepts into an empty string, so setText always
     * receives "" rather than that value.
     */
    public String getValidStr(String value) {
        return StringUtils.isEmpty(value) ? "" : value;
    }

    @Override
    public void loadLatestLessonAssessmentSuccess(AuditionReportBean auditionReportBean) {
        if (auditionReportBean != null) {
            stuInfoBean = auditionReportBean.getStuInfo();
            if (stuInfoBean != null) {
                name.setText(getValidStr(stuInfoBean.getFirstName()));
                sex.setText(getValidStr(stuInfoBean.getStuGender()));
                age.setText(getValidStr(stuInfoBean.getStuAge()));
                xingqu.setText(getValidStr(stuInfoBean.getStuHabbit()));
                // The location is built from the front: province alone, then province plus city,
                // then all three. A city or area without a province gives an empty string, and
                // with province "A", empty city and area "C" the result is only "A", because the
                // area is checked only inside the city branch.
                String stucity = "";
                if (!StringUtils.isEmpty(stuInfoBean.getStuProv())) {
                    if (!StringUtils.isEmpty(stuInfoBean.getStuCity())) {
                        if (!StringUtils.isEmpty(stuInfoBean.getStuArea())) {
                            stucity = stuInfoBean.getStuProv() + stuInfoBean.getStuCity() + stuInfoBean.getStuArea();
                        } else {
                            stucity = stuInfoBean.getStuProv() + stuInfoBean.getStuCity();
                        }
                    } else {
                        stucity = stuInfoBean.getStuProv();
                    }
                }

                city.setText(stucity);
                shool.setText(getValidStr(stuInfoBean.getStuSchool()));
                ban.setText(getValidStr(stuInfoBean.getHeadTeaName()));
                bantel.setText(getValidStr(stuInfoBean.getHeadTeaMobile()));
                String imgurl = stuInfoBean.getAvatar();
                // Glide loads the avatar into the round-trip of disk cache, centre crop and
                // cross-fade; the same no-login head image is used as placeholder while loading
                // and as the error image.
                Glide.with(this)
                        .load(imgurl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.mipmap.no_login_head)
                        .error(R.mipmap.no_login_head)
                        .into(imgHead);
            }
        }
    }

    @Override
    public void showContent(AuditionReportBean auditionReportBean) {
    }

    @Override
    public void showFail(String message) {
        // Failures are shown the same way as ordinary messages.
        showMsg(message);
    }

    @Override
    public void showMsg(String msg) {
        // Empty messages are dropped, so the presenter can pass an empty string without a blank
        // toast appearing.
        if (!StringUtils.isEmpty(msg)) {
            ToastDialog.showToast(this, msg);
        }
    }

    @Override
    public void showProgress() {
        // The dialog is created once and then shown again on later calls, so repeated loads reuse
        // one instance.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this, "数据加载...");
        }
        mProgressDialog.show();
    }

    @Override
    public void hiddenProgress() {
        // The null check covers a call to hide progress before showProgress has ever created the
        // dialog.
        if (mProgressDialog != null) {
            dismissDialog(mProgressDialog);
        }
    }


}
