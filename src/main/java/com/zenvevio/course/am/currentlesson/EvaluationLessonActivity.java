/*
 * Opens the evaluation lesson in a web view and then reports back to the opener.
 * openEvaluationLessonActivity starts it for a result with the lesson uid. onCreate fetches the
 * resource data and loads enterClassRoomURL for that uid. Every finish, including the back key,
 * sets RESULT_OK with the lesson uid, the fixed type "test-lesson" and isStudentBack true.
 */
package com.zenvevio.course.am.currentlesson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseWebActivity;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;

/**
 * The evaluation part of a test lesson (course mode 2): the web classroom page of the server resource
 * enterClassRoomURL for the lesson. On leaving, the caller gets RESULT_OK with lessonUId, lessTypeValue and
 * isStudentBack, and offers the lesson evaluation (LessonEvaluatePresenter).
 */
public class EvaluationLessonActivity extends BaseWebActivity {

    /**
     * The extra key used by the opener and by onCreate. finish writes the same text as a literal.
     */
    private static final String LESSON_UID = "lessonUId";

    private String lessonUid;

    public static void openEvaluationLessonActivity(Activity activity, int requestCode, String lessonUid) {
        // A null activity means nothing is opened and no result will come back.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, EvaluationLessonActivity.class);
        intent.putExtra(LESSON_UID, lessonUid);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evaluation_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "测评课");
        lessonUid = getIntent().getStringExtra(LESSON_UID);
        // The presenter is anonymous and not kept in a field. onFail does nothing, so on failure
        // the page stays blank.
        new ResourcePresenter() {
            @Override
            public void onFail(String responseDesc) {
            }

            @Override
            protected void onGetResourceData(ResourceBean resourceBean) {
                // Loads nothing when the web view is gone or the resource data has no classroom
                // URL.
                if (webView == null || resourceBean.getEnterClassRoomURL() == null) {
                    return;
                }
                // Plain concatenation: for uid L1 this gives enterClassRoomURL + "L1" +
                // commonH5Params(). When a user is known, "accessToken=<token>" is then added
                // directly, with no "&" added here.
                String url = resourceBean.getEnterClassRoomURL() + lessonUid + AppConstants.commonH5Params();
                if (userInfoBean != null) {
                    url = url + "accessToken=" + userInfoBean.getAccessToken();
                }
                webView.loadUrl(url);
            }
        }.getResourceData();
    }

    @Override
    public void finish() {
        // Runs on every finish, so the opener cannot tell a completed lesson from an early exit.
        Intent data = new Intent();
        // The result key "lessonUId" (capital U, I) differs from "lessonUid" in
        // EvaluationLessonRecordActivity.
        data.putExtra("lessonUId", lessonUid);
        data.putExtra("lessTypeValue", "test-lesson");
        data.putExtra("isStudentBack", true);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
