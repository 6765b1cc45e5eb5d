/*
 * Shows a teacher card for a lesson bean and wires its taps to analytics events, the teacher
 * introduction screen and lesson evaluation. showData is the single entry point. It stores the
 * bean and fills the header through setTeacherInfo. It then uses clientState to choose between the
 * expandable experience text with an optional video link and a plain detail link, and finally sets
 * up the evaluate button. The stored testLesson is the shared state that click handlers read when
 * tapped, so they use the bean from the latest showData call.
 */
package com.zenvevio.course.am.mycourses.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cyvozo.lib.basic.widgets.customview.CustomTextView
import com.zm.zmimage.ZmImageUtils
import com.zenvevio.course.am.R
import com.zenvevio.course.am.application.AgentUserStatus
import com.zenvevio.course.am.currentlesson.presenters.LessonEvaluatePresenter
import com.zenvevio.course.am.mycourses.bean.TestLessonBean
import com.zenvevio.course.am.teacherintroduce.TeacherIntroduceActivity

/**
 * Description: 点击评价老师
 */
class EvaluateTeacherView : FrameLayout {
    constructor(context: Context) : this(context, null, 0)

    /**
     * Inflates the layout with this view as parent and attaches it, so every findViewById below
     * searches the inflated children.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_evaluate_teacher_view, this, true)
    }

    private var isExperienceExpanded = false
    private var testLesson: TestLessonBean? = null
    fun showData(data: TestLessonBean?) {
        // Stored before the null checks, so a null bean also changes what later clicks read. When
        // data or its teacherDetail is null the method returns early and leaves all views as the
        // previous call set them.
        testLesson = data
        if (data == null) return
        val teacherBean = data.teacherDetail
        if (teacherBean == null) return
        setTeacherInfo(teacherBean)
        val clientState = data.clientState
        // Only the states "0" and "1" take this branch; any other value, including null, falls to
        // the else branch that shows only the detail link.
        if (clientState == "0" || clientState == "1") {
            findViewById<TextView>(R.id.teacherDetailTv).visibility = View.GONE
            // Made visible here, but setTeacherExperienceLayout may hide it again when the
            // experience text is empty.
            findViewById<ExpandableTextView>(R.id.teacherIntroTv).visibility = View.VISIBLE
            // The video link appears only for a non-empty videoIntroduction; null and the empty
            // string both hide it.
            if (TextUtils.isEmpty(teacherBean.videoIntroduction)) {
                findViewById<CustomTextView>(R.id.teacherVideoTv).visibility = View.GONE
            } else {
                findViewById<CustomTextView>(R.id.teacherVideoTv).visibility = View.VISIBLE
                findViewById<CustomTextView>(R.id.teacherVideoTv).setOnClickListener {
                    AgentUserStatus.onUserPayEvent("click_cepingke_teacherevideo")
                    goTeacherDetailPage()
                }
            }
            setTeacherExperienceLayout(teacherBean)
        } else {
            findViewById<TextView>(R.id.teacherDetailTv).visibility = View.VISIBLE
            findViewById<ExpandableTextView>(R.id.teacherIntroTv).visibility = View.GONE
            findViewById<CustomTextView>(R.id.teacherVideoTv).visibility = View.GONE
            findViewById<TextView>(R.id.teacherDetailTv).setOnClickListener {
                AgentUserStatus.onUserPayEvent("click_cepingke_teacher_resume")
                goTeacherDetailPage()
            }
        }
        // Runs after both branches, so the evaluate button depends only on isShowEvaluation, not
        // on clientState.
        setEvaluateBtn(teacherBean.isShowEvaluation)
    }

    /**
     * 老师经验
     */
    private fun setTeacherExperienceLayout(teacherBean: TestLessonBean.TeacherDetail?) {
        val teacExperience = teacherBean?.teacExperience
        if (teacExperience?.isNotEmpty() == true) {
            findViewById<ExpandableTextView>(R.id.teacherIntroTv).visibility = View.VISIBLE
            findViewById<ExpandableTextView>(R.id.teacherIntroTv).let {
                it.maxLines = 2
                // 6 equals the length of the prefix prepended on the next line: four characters, a
                // space and a full-width colon.
                it.setTitleLength(6)
                it.setOriginalText("教学经验 ：$teacExperience")
                it.setOpenAndCloseCallback(object : ExpandableTextView.OpenAndCloseCallback {
                    override fun onOpen() {
                        AgentUserStatus.onUserPayEvent("click_cepinge_teacher_morke")
                    }

                    override fun onClose() {
                        AgentUserStatus.onUserPayEvent("click_cepinge_teacher_morke")
                    }

                })
            }
        } else {
            findViewById<ExpandableTextView>(R.id.teacherIntroTv).visibility = View.GONE
        }
    }

    /**
     * 设置老师基本信息
     */
    private fun setTeacherInfo(teacherBean: TestLessonBean.TeacherDetail) {
        // Loads the avatar with corner radius 8, passing the same mipmap drawable in both
        // image-resource arguments.
        ZmImageUtils.loadImageRoundedCorners(
            context,
            teacherBean.teacherAvatar,
            findViewById<ImageView>(R.id.teacherIconIv),
            8,
            R.mipmap.evaluation_teacher_head_portrait,
            R.mipmap.evaluation_teacher_head_portrait, false
        )
        findViewById<TextView>(R.id.teacherNameTv).text = teacherBean.name
        // Each of the three optional fields below follows the same rule: shown with its text when
        // non-empty, otherwise GONE so it takes no space.
        if (!TextUtils.isEmpty(teacherBean.teacTime)) {
            findViewById<CustomTextView>(R.id.teacherTimeTv).visibility = View.VISIBLE
            findViewById<CustomTextView>(R.id.teacherTimeTv).text = teacherBean.teacTime
        } else {
            findViewById<CustomTextView>(R.id.teacherTimeTv).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(teacherBean.graduationUniversity)) {
            findViewById<CustomTextView>(R.id.teacherSchoolTv).visibility = View.VISIBLE
            findViewById<CustomTextView>(R.id.teacherSchoolTv).text = teacherBean.graduationUniversity
        } else {
            findViewById<CustomTextView>(R.id.teacherSchoolTv).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(teacherBean.goodAtSubject)) {
            findViewById<CustomTextView>(R.id.teacherCourseTypeTv).visibility = View.VISIBLE
            findViewById<CustomTextView>(R.id.teacherCourseTypeTv).text = teacherBean.goodAtSubject
        } else {
            findViewById<CustomTextView>(R.id.teacherCourseTypeTv).visibility = View.GONE
        }
    }

    /**
     * 评价老师
     */
    private fun setEvaluateBtn(showBtn: Boolean) {
        if (showBtn) {
            findViewById<CustomTextView>(R.id.teacherEvaluateTv).visibility = View.VISIBLE
            findViewById<CustomTextView>(R.id.teacherEvaluateTv).setOnClickListener {
                AgentUserStatus.onUserPayEvent("click_cepingke_evaluate_teacher")
                // A new presenter is created on each tap. The cast requires this view to be hosted
                // in an Activity context; any other Context throws ClassCastException on click.
                // lessonUID and type are read from testLesson at tap time and may be null.
                LessonEvaluatePresenter(this).evaluateLesson(
                    context as Activity,
                    testLesson?.lessonUID, getLessonType(testLesson?.type), false
                )
            }
        } else {
            findViewById<CustomTextView>(R.id.teacherEvaluateTv).visibility = View.GONE
        }
    }

    private fun getLessonType(lessonType: String?): String? {
        if (lessonType != null) {
            // Checks run in order, so a type containing more than one marker maps to the first
            // match. For example, one containing both the first and second markers returns
            // regular-lesson.
            when {
                lessonType.contains("正式") -> return "regular-lesson"
                lessonType.contains("测评") -> return "test-lesson"
                lessonType.contains("调试") -> return "debug-lesson"
            }
        }
        // Null and strings that match no marker are returned unchanged.
        return lessonType
    }

    private fun goTeacherDetailPage() {
        // Reads the stored bean at tap time. Every field is passed through as possibly null,
        // including when testLesson itself has been set to null.
        val teacherBean = testLesson?.teacherDetail
        TeacherIntroduceActivity.open(
            context, teacherBean?.name,
            teacherBean?.graduationUniversity,
            teacherBean?.goodAtSubject,
            teacherBean?.teacExperience,
            teacherBean?.teacherAvatar,
            teacherBean?.teacTime,
            teacherBean?.videoIntroduction
        )
    }
}
