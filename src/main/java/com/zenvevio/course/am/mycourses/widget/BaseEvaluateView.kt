/*
 * Turns actions on the held TestLessonBean into navigation: the class report, homework answering
 * or reports, and lesson playback. The lesson is set through setTestLesson or by subclasses; with
 * none set, goClassReport and goPlayReview only show a toast and goHomeworkReport opens the older
 * report. Playback runs in steps: goPlayReview checks the lesson state, getFileUrl fetches the
 * courseware file details and caches them on the bean, and playReview opens either the
 * recorded-lesson screen or, after permission and network checks, the review screen.
 */
package com.zenvevio.course.am.mycourses.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.cyvozo.lib.basic.utils.ToastUtil
import com.zenvevio.course.am.afterwork.NewWorkReportActivity
import com.zenvevio.course.am.afterwork.WorkReportActivity
import com.zenvevio.course.am.afterwork.workdetail.ILAWorkAnswerDetailActivity
import com.zenvevio.course.am.afterwork.workdetail.WorkAnswerDetailActivity
import com.zenvevio.course.am.apiservices.ApiCallBack
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib
import com.zenvevio.course.am.application.NetworkCheckPresenter
import com.zenvevio.course.am.coursereview.ReviewLessonActivity
import com.zenvevio.course.am.currentlesson.EvaluationLessonRecordActivity
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper
import com.zenvevio.course.am.download.DownLoadPresenter
import com.zenvevio.course.am.download.bean.CourseWareBean
import com.zenvevio.course.am.mycourses.bean.TestLessonBean
import com.zenvevio.course.am.studyrecord.NewTestReportActivity
import com.zenvevio.course.am.studyrecord.presenter.AuditionReportPresenter

open class BaseEvaluateView(context: Context, attrs: AttributeSet?, defStyleAttr:Int) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    protected var testLesson: TestLessonBean? = null

    fun getTestLesson(): TestLessonBean? = testLesson

    fun setTestLesson(testLesson: TestLessonBean?) {
        this.testLesson = testLesson
    }

    fun goClassReport(){
        // Opens the report only when it exists and isEnable() is true; otherwise, including when
        // no lesson is set, a toast says the report is still being generated.
        if (testLesson?.getTestLessonReport() != null && testLesson?.getTestLessonReport()!!.isEnable()) {
            val testLessonReport = testLesson?.getTestLessonReport()
            // Calls indexTestReport with the lesson id through a presenter that has no view,
            // before opening the report screen with its URL and share URL.
            AuditionReportPresenter(null).indexTestReport(testLesson?.getLessonId())
            NewTestReportActivity.enter(context, testLesson?.getLessonId(), testLessonReport?.getLessonReportUrl(), testLessonReport?.getLessonReportShareUrl())
        } else {
            ToastUtil.showShortToast("课程报告正在生成中...")
        }
    }

    fun goDoHomework(homeworkId: String?, isIla: Boolean?){
        // A null isIla counts as false and opens the standard answer screen; the ILA screen also
        // receives the homework name.
        if (isIla != null && isIla) {
            ILAWorkAnswerDetailActivity.enter(context, homeworkId, testLesson?.getHomeworkDetail()?.getName())
        } else {
            WorkAnswerDetailActivity.enter(context, homeworkId)
        }
    }

    fun goHomeworkReport(homeworkId: String?, isIla: Boolean?){
        val totalCommentDTO = testLesson?.getHomeworkDetail()?.getTotalCommentDTO()
        // When a total comment exists, the newer teacher-comment report opens, keyed by the
        // current user id; otherwise the older report opens, with a null isIla passed as false.
        if (totalCommentDTO != null) {//新版老师点评
            NewWorkReportActivity.enter(context, homeworkId, UserInfoDaoHelper.getUserId())
        } else {
            WorkReportActivity.enter(context, homeworkId, isIla ?: false)
        }
    }

    /**
     * 课程回放
     */
    fun goPlayReview(){
        // Playback is available only when the client state is the string "3"; any other value, or
        // no lesson, shows a toast.
        if ("3" == testLesson?.getClientState()) {
            getFileUrl(testLesson)
        } else {
            ToastUtil.showLongToast("课程回放正在生成中...")
        }

    }

    //获取课件数据
    private fun getFileUrl(lessonInfoBean: TestLessonBean?) {
        //已获取过fileUrl则直接播放
        if (lessonInfoBean != null && lessonInfoBean.isGetFileUrl()) {
            playReview(lessonInfoBean)
            return
        }

        // Otherwise fetches the file details by lesson id and UID; on success they are stored on
        // the bean and isGetFileUrl is set, so a later goPlayReview skips this request.
        NetworkWrapperAppLib.getLessonFileUrl(lessonInfoBean?.getLessonId(), lessonInfoBean?.getLessonUID(), object : ApiCallBack<CourseWareBean>() {
            override fun onSuccess(bean: CourseWareBean, msg: String) {
                // If the hosting Activity was destroyed before the reply arrives, the result is
                // dropped and nothing is cached or opened.
                if (context is Activity && (context as Activity).isDestroyed) return
                lessonInfoBean?.setFileUrl(bean.getFileUrl())
                lessonInfoBean?.setCourseDoc(bean.getCourseDoc())
                lessonInfoBean?.setFileType(bean.getFileType())
                lessonInfoBean?.setGetFileUrl(true)
                playReview(lessonInfoBean)
            }

            override fun onFinish() {}


            override fun onFailure(code: String, msg: String) {
                // On failure the server message is shown and the file URL stays unfetched, so the
                // next attempt requests it again.
                ToastUtil.showShortToast(msg)
            }
        })
    }

    //打开回放
    private fun playReview(testLesson: TestLessonBean?) {
        if (testLesson == null) return
        // courseMode 2 opens the recorded evaluation lesson by mobile, UID and id, without the
        // permission and network checks used for every other mode.
        if (testLesson.courseMode == 2){
            EvaluationLessonRecordActivity.openRecordActivity(context, UserInfoDaoHelper.getMobile(),testLesson.getLessonUID(),testLesson.getLessonId())
        } else {
            // The cast requires context to be an Activity. ReviewLessonActivity opens only when
            // checkPermissions reports true and the network check calls onContinue; cancel or
            // missing network does nothing.
            DownLoadPresenter.getPresenter().checkPermissions(context as Activity, object : DownLoadPresenter.DownloadCallback {
                override fun downloadResult(isDownload: Boolean) {
                    if (isDownload) {
                        NetworkCheckPresenter.getInstance().checkNetwork(context, object : NetworkCheckPresenter.OnCheckNetListener {
                            override fun onContinue() {
                                if (testLesson != null)
                                    ReviewLessonActivity.enter(context, testLesson)
                            }

                            override fun onCancel() {}
                            override fun onMissNetwork() {}
                        })
                    }
                }
            })
        }
    }
}
