/*
 * Shows one teacher's profile. onCreate reads a teacher id from the launching intent, builds the
 * response listener and request, then sends one asynchronous request with that id. The listener's
 * callbacks drive the UI: onBefore shows a progress dialog, onFinalDataSuccess passes the data to
 * setData to fill the name, introduction and avatar, and onFinish hides the dialog. onDestroy
 * cancels the request if it is still pending.
 */
package com.zenvevio.course.am.mycourses;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.mycourses.bean.TeacherInfoDataBean;
import com.zenvevio.course.am.mycourses.network.TeacherInfoRequest;
import com.zenvevio.course.am.mycourses.network.TeacherInfoResponseListener;
import com.zenvevio.course.am.base.BaseActivity;
import com.cyvozo.lib.basic.apad.common.glide.transformation.GlideCircleTransform;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class TeacherInfoActivity extends BaseActivity {
    public static final String TAG = TeacherInfoActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.teacher_icon)
    ImageView mTeacherIcon;
    @BindView(R.id.teacher_name)
    TextView mTeacherName;
    @BindView(R.id.class_hours)
    TextView mClassHours;
    @BindView(R.id.area)
    TextView mArea;
    @BindView(R.id.good_subject_grade)
    TextView mGoodSubject;
    @BindView(R.id.study_record)
    LinearLayout mStudyRecord;
    @BindView(R.id.get_honour)
    TextView mGetHonour;
    @BindView(R.id.teaIntro)
    TextView mTeaIntro;


    private String teacherId;

    private ProgressDialog mProgressDialog;
    private TeacherInfoResponseListener mTeacherInfoResponseListener;
    private TeacherInfoRequest mTeacherInfoRequest;

    @Override
    protected int getLayoutResId() {
        return R.layout.teacher_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "老师信息");
        Intent intent = getIntent();
        if (intent != null) {
            // If the intent has no "teacherId" extra, teacherId stays null and is still sent as a
            // null map value.
            teacherId = intent.getStringExtra("teacherId");
        }


        // Must run before loadData, which calls requestAsyn on mTeacherInfoRequest without a null
        // check.
        initNetwork();

        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("teacherId", teacherId);

        mTeacherInfoRequest.requestAsyn(params);
    }

    private void initNetwork() {
        mTeacherInfoResponseListener = new TeacherInfoResponseListener(this) {
            @Override
            public void onFinalDataSuccess(TeacherInfoDataBean s) {
                super.onFinalDataSuccess(s);
                Log.i(TAG, "mTeacherInfoResponseListener--onFinalDataSuccess");
                Log.i(TAG, "TeacherInfoDataBean" + s.toString());

                setData(s);
            }

            @Override
            public void onFinish() {
                super.onFinish();

                Log.i(TAG, "mTeacherInfoResponseListener--onFinish");
                // Hides the progress dialog that onBefore showed.
                dismissDialog(mProgressDialog);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                Log.i(TAG, "mTeacherInfoResponseListener--onBefore");
                // The progress dialog is created on the first request and reused by later ones.
                if (mProgressDialog == null) {
                    mProgressDialog = showProgressDialog(TeacherInfoActivity.this);
                }
                mProgressDialog.show();
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                Log.i(TAG, "mTeacherInfoResponseListener--onFailure");

            }
        };

        mTeacherInfoRequest = new TeacherInfoRequest(mTeacherInfoResponseListener, this);

    }

    private void setData(TeacherInfoDataBean s) {
        String teaIntro = s.teaIntro;
        // An empty or null introduction leaves the view with whatever text it already had.
        if (!StringUtils.isEmpty(teaIntro)) {
            mTeaIntro.setText(teaIntro);
        }

        mTeacherName.setText(s.realname);

        // Loads the avatar into a circular crop, caching it on disk. The placeholder image shows
        // until the load completes, and then the image cross-fades in.
        Glide.with(this)
                .load(s.avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .transform(new GlideCircleTransform())
                .placeholder(R.mipmap.mycourse_head_pic)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mTeacherIcon);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the request and drops the listener reference once the activity is destroyed.
        if (mTeacherInfoRequest != null) {
            mTeacherInfoRequest.cancelRequest();
            mTeacherInfoResponseListener = null;
        }
    }
}
