/*
 * Shows a lesson's preview courseware and tracks progress through it. start packs lesson and
 * teacher data into the intent; onCreate reads it, starts the clock and asks the presenter for the
 * courseware. On success, a ZmlBrowseFragment is added, and its page callbacks keep currentPage
 * and totalPage up to date for tvIndex. finish reports progress only when a courseware has loaded.
 */
package com.zenvevio.course.am.mycourses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.mycourses.bean.PreCoursePage;
import com.zenvevio.course.am.mycourses.bean.PreviewCoursewareBean;
import com.zenvevio.course.am.mycourses.presenter.PreviewCoursewarePresenter;
import com.zenvevio.course.am.mycourses.view.PreviewCoursewareView;
import com.zenvevio.course.am.reviewlesson.ZmlBrowseFragment;

/**
 * Preview of a lesson's courseware before class (the "预习" button of upcoming lessons): the zml document of
 * the lesson in ZmlBrowseFragment with a page counter; on leaving, the page reached and the time spent are
 * sent back to the server.
 */
public class PreviewCoursewareActivity extends BaseMvpActivity<PreviewCoursewarePresenter> implements PreviewCoursewareView {

    /**
     * Intent extra keys. TEACHER_ID and TEACHER_NAME are not stored in fields; they are read from
     * the intent again when arguments are passed to the fragment.
     */
    private static final String LESSON_ID = "lessonId";
    private static final String LESSON_UID = "lessonUid";
    private static final String TEACHER_ID = "teacherId";
    private static final String TEACHER_NAME = "teacherName";
    private static final String IS_TRIAL = "isTrial";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_index)
    TextView tvIndex;

    private String lessonId;
    private String lessonUid;
    private boolean isTrial;
    /**
     * Stays null until a usable courseware arrives, and finish relies on that to decide whether to
     * report.
     */
    private PreviewCoursewareBean courseware;
    /**
     * currentPage is a zero-based index (it is shown plus one). It starts with the server's value
     * and is then overwritten by the fragment's callbacks.
     */
    private int currentPage;
    private int totalPage;
    /**
     * Taken from elapsedRealtime, which only moves forward, so changes to the wall clock don't
     * affect the reported duration.
     */
    private long startTime;

    /** Preview of a test (trial) lesson. */
    public static void start(Context context, String lessonId, String lessonUid, String teacherId, String teacherName) {
        // This overload always sets isTrial to true.
        start(context, lessonId, lessonUid, teacherId, teacherName, true);
    }

    public static void start(Context context, String lessonId, String lessonUid, String teacherId, String teacherName, boolean isTrial) {
        // A null context returns without starting anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PreviewCoursewareActivity.class);
        intent.putExtra(LESSON_ID, lessonId);
        intent.putExtra(LESSON_UID, lessonUid);
        intent.putExtra(TEACHER_ID, teacherId);
        intent.putExtra(TEACHER_NAME, teacherName);
        intent.putExtra(IS_TRIAL, isTrial);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "课前预习");
        Intent intent = getIntent();
        lessonId = intent.getStringExtra(LESSON_ID);
        lessonUid = intent.getStringExtra(LESSON_UID);
        // A missing IS_TRIAL extra defaults to true, the same as the five-argument start.
        isTrial = intent.getBooleanExtra(IS_TRIAL, true);
        // The clock starts before the courseware request, so the reported duration includes
        // loading time.
        startTime = SystemClock.elapsedRealtime();
        // String.valueOf sends a missing id as the text "null" rather than as a null reference.
        presenter.getCourseware(String.valueOf(lessonId), String.valueOf(lessonUid), isTrial);
    }

    @Override
    protected PreviewCoursewarePresenter createPresenter() {
        return new PreviewCoursewarePresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_preview_courseware;
    }

    @Override
    public void getPreviewCoursewareSuccess(PreviewCoursewareBean coursewareData) {
        // Null data or a blank url leaves courseware null, so no progress report is sent on
        // finish.
        if (coursewareData == null || StringUtils.isBlank(coursewareData.getZmlJsonUrl())) {
            ToastUtil.showShortToast("暂无预习课件");
            return;
        }
        courseware = coursewareData;
        currentPage = coursewareData.getCurrentPage();
        // The cast narrows the server's total to an int.
        totalPage = (int) coursewareData.getTotalPage();
        ZmlBrowseFragment fragment = new ZmlBrowseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ZmlBrowseFragment.DATA_URL, coursewareData.getZmlJsonUrl());
        bundle.putString(ZmlBrowseFragment.LESSON_ID, lessonId);
        bundle.putString(ZmlBrowseFragment.LESSON_UID, lessonUid);
        bundle.putString(ZmlBrowseFragment.TEACHER_ID, getIntent().getStringExtra(TEACHER_ID));
        bundle.putString(ZmlBrowseFragment.TEACHER_NAME, getIntent().getStringExtra(TEACHER_NAME));
        fragment.setArguments(bundle);
        // The fragment's reports replace the server's page values as the user moves through the
        // document, and each report refreshes the counter.
        fragment.setZmlBrowserCallBack(new ZmlBrowseFragment.ZmlBrowseListener() {
            @Override
            public void getTotalPage(int pageNumber) {
                totalPage = pageNumber;
                showIndex();
            }

            @Override
            public void getCurrentPage(int pageNumber) {
                currentPage = pageNumber;
                showIndex();
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.zml, fragment);
        // commitAllowingStateLoss lets the add go through even if the response arrives after the
        // activity state was saved; in that case the fragment can be missing after the activity is
        // restored.
        transaction.commitAllowingStateLoss();
        // Shows the server's values right away, before the fragment reports anything.
        showIndex();
    }

    private void showIndex() {
        // The counter is hidden while totalPage is 0, but its text is still set. For example,
        // currentPage 2 with totalPage 10 shows "3/10".
        tvIndex.setVisibility(totalPage > 0 ? View.VISIBLE : View.GONE);
        tvIndex.setText((currentPage + 1) + "/" + totalPage);
    }

    @Override
    public void getPreviewCoursewareFail(String code, String message) {
        ToastUtil.showShortToast(message);
    }

    @Override
    public void finish() {
        // Runs on every close that goes through finish, and sends the report before the activity
        // ends. The duration is in whole seconds, truncated: 95,400 ms elapsed becomes 95.
        if (courseware != null) {
            PreCoursePage page = new PreCoursePage();
            page.setCoursewareId(courseware.getCoursewareId());
            page.setCoursewareUid(courseware.getCoursewareUid());
            page.setCurrentPage(currentPage);
            page.setDurate((int) ((SystemClock.elapsedRealtime() - startTime) / 1000));
            // The lesson type text sent to the server depends only on isTrial.
            page.setLessonType(isTrial ? "test-lesson" : "regular-lesson");
            presenter.updateCoursewarePage(page);
        }
        super.finish();
    }
}
