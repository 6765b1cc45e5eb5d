/*
 * Loads one paper's summary through WorkSimulationCoverPresenter and fills the cover from it. load
 * sets the layout status to 0 and requests the epId from the intent. The presenter answers through
 * onCoverSuccess or onCoverFailed, which set status 1, 2 or -1. The start button uses the last
 * summary that loaded, so it does nothing until a load succeeds.
 */
package com.zenvevio.course.am.mock.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.basic.utils.ToastUtil
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout
import com.zenvevio.course.am.R
import com.zenvevio.course.am.base.BaseMvpActivity
import com.zenvevio.course.am.mock.bean.ExamPaperSituationDTO
import com.zenvevio.course.am.mock.presenter.WorkSimulationCoverPresenter
import com.zenvevio.course.am.mock.ui.adapter.QuestionTypeAdapter
import com.zenvevio.course.am.mock.ui.view.WorkSimulationCoverView
import com.zenvevio.course.am.mock.vo.ExamPaperState

/**
 * Cover of a test paper (GET exam/myExam/getExamPaperSituation): name, subject, grade, question
 * count, full score and the question types; the button opens the paper in ExamPaperH5Activity
 * in the state the student left it.
 */
class WorkSimulationCoverActivity : BaseMvpActivity<WorkSimulationCoverPresenter>(), WorkSimulationCoverView {

    companion object {
        const val EP_ID = "epId"
        const val FROM_MY_EXAM = "fromMyExam"

        @JvmStatic
        @JvmOverloads
        fun enter(context: Context, epId: Int, fromMyExam: Boolean = false) {
            context.startActivity(Intent(context, WorkSimulationCoverActivity::class.java).apply {
                putExtra(EP_ID, epId)
                putExtra(FROM_MY_EXAM, fromMyExam)
            })
        }
    }

    /**
     * Set only by a successful load with a non-null dto. A failed reload keeps the old value.
     */
    private var situation: ExamPaperSituationDTO? = null

    override fun getLayoutResId(): Int = R.layout.activity_work_simulation_cover

    override fun createPresenter() = WorkSimulationCoverPresenter(this)

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbarBack(findViewById<Toolbar>(R.id.toolbar), "")
        val loadLayout = findViewById<LoadingLayout>(R.id.load_layout)
        // The reload action reruns the same request, so a failed or empty load can be tried again.
        loadLayout.setOnReloadListener { load() }
        findViewById<TextView>(R.id.tv_start).setOnClickListener {
            situation?.let {
                // Opens the paper with existRelationId as its id and the stored state, so the H5
                // page matches the label on the button.
                ExamPaperH5Activity.enter(this, it.existRelationId, it.epId, ExamPaperState.of(it.state))
            }
        }
        load()
    }

    private fun load() {
        findViewById<LoadingLayout>(R.id.load_layout).status = 0
        presenter.getCoverSubject(intent.getIntExtra(EP_ID, 0))
    }

    override fun onCoverSuccess(dto: ExamPaperSituationDTO?) {
        val loadLayout = findViewById<LoadingLayout>(R.id.load_layout)
        if (dto == null) {
            // A null dto is shown as status 1, not as an error, and situation keeps any earlier
            // value.
            loadLayout.status = 1
            return
        }
        situation = dto
        findViewById<TextView>(R.id.tv_title).text = dto.name
        findViewById<TextView>(R.id.tv_subject).text = dto.subject + " " + dto.grade
        findViewById<TextView>(R.id.tv_count).text = "共" + dto.questionAmount + "题"
        // toInt drops any fraction, so 99.5 shows as 99.
        findViewById<TextView>(R.id.tv_score).text = "满分" + dto.score.toInt() + "分"
        findViewById<TextView>(R.id.tv_start).text = ExamPaperState.of(dto.state).text
        val recycler = findViewById<RecyclerView>(R.id.recycler_view)
        recycler.layoutManager = LinearLayoutManager(this)
        // A null examPaperContent becomes an empty list, so the adapter always gets a list.
        recycler.adapter = QuestionTypeAdapter(this, dto.examPaperContent ?: emptyList())
        loadLayout.status = 2
    }

    override fun onCoverFailed(msg: String?) {
        // A failure sets status -1 and shows the message. situation keeps whatever an earlier
        // success stored.
        findViewById<LoadingLayout>(R.id.load_layout).status = -1
        ToastUtil.showShortToast(msg)
    }
}
