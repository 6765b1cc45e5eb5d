/*
 * Shows one lesson's teacher, assistant contact and time, fetched once by lesson id when the
 * screen is created. The intent extras fill mParams, and CourseDetailRequest sends them. The
 * listener built in initRequstListener fills the views through refreshUI and keeps the bean in
 * detaildata. refreshUI also sets up two taps: leaving a message for the teacher, and a call
 * dialog for the assistant's phone that asks for the call permission before dialing. The request
 * is cancelled in onDestroy.
 */
package com.zenvevio.course.am.mycourses;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.lib.base.rxpermission.RxPermissions;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.message.MessageListActivity;
import com.zenvevio.course.am.mycourses.bean.CourseDetailDataBean;
import com.zenvevio.course.am.mycourses.network.CourseDetailRequest;
import com.zenvevio.course.am.mycourses.network.CourseDetailResponseListener;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import io.reactivex.functions.Consumer;

public class CourseDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.courses_detail_teacher_name_ll)
    LinearLayout coursesDetailTeacherNameLl;
    @BindView(R.id.courses_detail_teacher_name_tv)
    TextView coursesDetailTeacherNameTv;
    @BindView(R.id.courses_detail_edu_admin_name_tv)
    TextView coursesDetailEduAdminNameTv;
    @BindView(R.id.courses_detail_edu_admin_tel_tv)
    TextView coursesDetailEduAdminTelTv;
    @BindView(R.id.courses_detail_courseinfo_time_tv)
    TextView coursesDetailCourseinfoTimeTv;
    @BindView(R.id.courses_detail_leavemsg)
    TextView coursesDetailLeavemsg;

    /**
     * Intent extra keys. LESSON_ID is also the parameter name used in mParams for the detail
     * request.
     */
    public static final String LESSON_ID = "lessonId";
    private String lessonId;
    public static final String LESSON_TYPE = "lessonType";
    /**
     * Lesson type from the latest accepted response, read at click time by the leave-message
     * listener; it is empty until a response arrives.
     */
    private String LessonTyle = "";
    private Map<String, Object> mParams = new HashMap<>();
    /**
     * Latest non-null response. onRequestPermissionsResult reads the seller phone from it.
     */
    private CourseDetailDataBean detaildata;
    private CourseDetailResponseListener mCourseDetailResponseListener;
    private CourseDetailRequest mCourseDetailRequest;

    /**
     * Puts both extras under the class's own keys and starts the screen from the given context.
     */
    public static void openCourseDetailActivity(Context context, String lessonId,
                                                String lessonType) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra(LESSON_ID, lessonId);
        intent.putExtra(LESSON_TYPE, lessonType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.courses_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives null here, and that null is still put into the request parameters.
        lessonId = getIntent().getStringExtra(LESSON_ID);

        mParams.put(LESSON_ID, lessonId);

        initToolbarBack(toolbar, R.string.title_courses_detail);

        // The listener has to exist before the request, because the request is built with it and
        // started at once. The response arrives later, asynchronously.
        mCourseDetailResponseListener = initRequstListener();
        mCourseDetailRequest = new CourseDetailRequest(mCourseDetailResponseListener, this);
        mCourseDetailRequest.requestAsyn(mParams);
    }

    private CourseDetailResponseListener initRequstListener() {
        CourseDetailResponseListener courseDetailResponseListener = new CourseDetailResponseListener(this) {

            @Override
            public void onFinalDataSuccess(final CourseDetailDataBean courseDetailDataBean) {
                super.onFinalDataSuccess(courseDetailDataBean);
                // A null body is ignored, so the views keep their current text and detaildata
                // stays unset.
                if (courseDetailDataBean != null) {
                    refreshUI(courseDetailDataBean);
                    detaildata=courseDetailDataBean;
                }
            }

            // These three overrides only hand off to the base listener.
            @Override
            public void onError(int statusCode, ResponseBody errorBody) {
                super.onError(statusCode, errorBody);
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        };
        return courseDetailResponseListener;
    }

    private void refreshUI(final CourseDetailDataBean courseDetailDataBean) {
        // The start is formatted with the date-and-time pattern and the end with the time-only
        // pattern, so the range reads as one date followed by a start and an end time of day.
        long startTime = courseDetailDataBean.getStartTime();
        long endTime = courseDetailDataBean.getEndTime();
        String startTimeStr = TimeUtils.getTime(startTime, TimeUtils.DATE_FORMAT_DATE_TIME);
        String endTimeStr = TimeUtils.getTime(endTime, TimeUtils.DATE_FORMAT_TIME);

        // 讲师名字
        coursesDetailTeacherNameTv.setText(courseDetailDataBean.getTeacherName());
        // 助教名字
        coursesDetailEduAdminNameTv.setText(courseDetailDataBean.getSellerName());
        // 助教电话
        coursesDetailEduAdminTelTv.setText(courseDetailDataBean.getSellerPhone());
        // 课程时间
        LessonTyle = courseDetailDataBean.getType();

        // A type that contains the text 调试 gets a blank time line. Any other type, including null,
        // shows "start - end".
        if (courseDetailDataBean.getType() != null &&
                courseDetailDataBean.getType().contains("调试")) {
            coursesDetailCourseinfoTimeTv.setText("");
        } else {
            coursesDetailCourseinfoTimeTv.setText(startTimeStr + " - " + endTimeStr);
        }
        // 课程留言
        coursesDetailLeavemsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when the type is empty or contains 调试. Otherwise it logs an
                // analytics event and opens the message list for this response's teacher.
                if (!StringUtils.isEmpty(LessonTyle) && !LessonTyle.contains("调试")) {
                    AgentConstant.onEvent("3_1dui1_huiafang_xiangqing_fxx");

                    MessageListActivity.openMessageListActivity(CourseDetailActivity.this, "0", courseDetailDataBean.getTeacherId(),
                            -1, -1, courseDetailDataBean.teacherName);
                }
            }
        });
        // The phone number is captured from this response when the listener is set, not read from
        // detaildata.
        coursesDetailEduAdminTelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMobileDialog(courseDetailDataBean.getSellerPhone());
            }
        });
    }

    /**
     * The left button only closes the dialog. The right button closes it, asks for CALL_PHONE
     * through RxPermissions, and dials mobile with ACTION_CALL only if the permission is granted.
     */
    public void showMobileDialog(final String mobile) {
        CommonDialogStyle dialogStyle = new CommonDialogStyle("", "取消", "呼叫", true, 0, 0, 0, 3, mobile, true, 0);
        WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(this, dialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }


            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.cancel();
                RxPermissions rxPermissions = new RxPermissions(CourseDetailActivity.this);
                rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                // On grant, the permission is checked again before the call intent
                                // starts. Any exception from building or starting the call is
                                // caught and dropped, so a failed dial leaves the screen
                                // unchanged.
                                if (aBoolean) {
                                    try {
                                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
                                        if (ActivityCompat.checkSelfPermission(CourseDetailActivity.this,
                                                Manifest.permission.CALL_PHONE)
                                                != PackageManager.PERMISSION_GRANTED) {
                                            return;
                                        } else {
                                            AgentConstant.onEvent("3_1dui1_huiafang_xiangqing_bddh");
                                            startActivity(callIntent);
                                        }
                                    } catch (Exception ex) {
                                    }
                                } else {
                                    // A refusal shows a toast that prompts for the call
                                    // permission.
                                    ToastDialog.showToast(CourseDetailActivity.this, "请授权打电话权限");
                                }
                            }
                        });
            }
        });
        withoutFoxDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled. If the first result is a granted CALL_PHONE, it dials
        // the seller phone from detaildata; any other result for that code shows a toast. Every
        // request code then reaches super.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && permissions.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.CALL_PHONE)) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + detaildata.getSellerPhone()));
                    //检查权限
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    } else {
                        startActivity(callIntent);
                    }
                } else {
                    ToastDialog.showToast(this, "哎呀，电话权限一不小心被禁止了。");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending detail request and drops the listener reference when the screen is
        // destroyed.
        if (mCourseDetailRequest != null) {
            mCourseDetailRequest.cancelRequest();
            mCourseDetailResponseListener = null;
        }
    }
}
