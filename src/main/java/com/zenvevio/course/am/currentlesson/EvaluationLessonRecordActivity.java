/*
 * Plays back an evaluation lesson in a web view. openRecordActivity passes mobile, lessonUid and
 * lessonId as extras. onCreate reads them back and fetches the resource data. It then loads the
 * lessonRecordPlayer URL built from these values and, when a user is known, the access token. It
 * returns no result to the caller.
 */
package com.zenvevio.course.am.currentlesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseWebActivity;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;

/**
 * Playback of an evaluation lesson (course mode 2): the web player of the server resource lessonRecordPlayer
 * for the lesson.
 */
public class EvaluationLessonRecordActivity extends BaseWebActivity {

    public static void openRecordActivity(Context context, String mobile, String lessonUid, String lessonId) {
        // A null context opens nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EvaluationLessonRecordActivity.class);
        // These three keys must match the getStringExtra calls in onCreate. A missing extra reads
        // back as null.
        intent.putExtra("mobile", mobile);
        intent.putExtra("lessonUid", lessonUid);
        intent.putExtra("lessonId", lessonId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evaluation_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "课程回放");
        Intent intent = getIntent();
        String lessonUid = intent.getStringExtra("lessonUid");
        String lessonId = intent.getStringExtra("lessonId");
        String mobile = intent.getStringExtra("mobile");
        new ResourcePresenter() {
            // onFail does nothing, so on failure the screen stays blank.
            @Override
            public void onFail(String responseDesc) {
            }

            @Override
            protected void onGetResourceData(ResourceBean resourceBean) {
                // Loads nothing when the web view is gone or the resource data has no player URL.
                if (webView == null || resourceBean.getLessonRecordPlayer() == null) {
                    return;
                }
                // For uid L1, lesson 7 and mobile M, this gives lessonRecordPlayer + "L1" +
                // commonH5Params() + "lessonId=7&mobile=M". A null extra is joined as the text
                // "null", and no value is URL-encoded here.
                String url = resourceBean.getLessonRecordPlayer() + lessonUid + AppConstants.commonH5Params()
                        + "lessonId=" + lessonId + "&mobile=" + mobile;
                if (userInfoBean != null) {
                    // Here the token is added with "&", after the mobile parameter.
                    url = url + "&accessToken=" + userInfoBean.getAccessToken();
                }
                webView.loadUrl(url);
            }
        }.getResourceData();
    }
}
