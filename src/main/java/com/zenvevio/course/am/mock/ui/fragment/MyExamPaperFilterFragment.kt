/*
 * Shows a right-anchored dialog where the user picks a grade and a subject to filter exam papers.
 * onActivityCreated sizes the panel, binds the two adapters, subscribes to the view model's
 * success and failure results, wires the buttons and then requests filter data for the finished
 * state in the arguments. On success the grade list is rebuilt with an "all" entry of id 0 in
 * front of the real grades. Choosing a grade swaps the subject list. OK hands both selected IDs to
 * filterAction, with 0 meaning no selection.
 */
package com.zenvevio.course.am.mock.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.cyvozo.lib.basic.utils.ScreenUtils
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig
import com.zenvevio.course.am.R
import com.zenvevio.course.am.base.BaseDialogFragment
import com.zenvevio.course.am.base.BasePresenter
import com.zenvevio.course.am.mock.bean.GradeAndSubjectDTO
import com.zenvevio.course.am.mock.bean.MyExamFilterDTO
import com.zenvevio.course.am.mock.ui.adapter.MyExamPaperFilterGradeAdapter
import com.zenvevio.course.am.mock.ui.adapter.MyExamPaperFilterSubjectAdapter
import com.zenvevio.course.am.mock.vm.MyExamPaperFilterVM
import com.zenvevio.course.am.mock.vo.FinishedState
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout

class MyExamPaperFilterFragment : BaseDialogFragment<BasePresenter<*>>() {
    /**
     * Each of these views is looked up again on every access through requireView(), so they can
     * only be used once the fragment's view exists.
     */
    private val load_layout: LoadingLayout get() = requireView().findViewById(R.id.load_layout)
    private val ll_cancel: LinearLayout get() = requireView().findViewById(R.id.ll_cancel)
    private val tv_ok: TextView get() = requireView().findViewById(R.id.tv_ok)
    private val rv_grade: RecyclerView get() = requireView().findViewById(R.id.rv_grade)
    private val rv_subject: RecyclerView get() = requireView().findViewById(R.id.rv_subject)
    val viewMode: MyExamPaperFilterVM by lazy {
        ViewModelProviders.of(this).get(MyExamPaperFilterVM::class.java)
    }
    val subjectAdapter: MyExamPaperFilterSubjectAdapter by lazy {
        // The initial subject selection comes from the SELECT_SUBJECT_ID argument, or 0 when there
        // are no arguments; context!! throws if this is first touched while the fragment is
        // detached.
        MyExamPaperFilterSubjectAdapter(context!!, arguments?.getInt(SELECT_SUBJECT_ID, 0) ?: 0)
    }

    val gradeAdapter: MyExamPaperFilterGradeAdapter by lazy {
        // selectAction receives the subject list of the tapped grade, so subjectAdapter must
        // already hold a datas list for the swap to take effect.
        MyExamPaperFilterGradeAdapter(context!!, arguments?.getInt(SELECT_GRADE_ID,0) ?: 0).apply {
            // Choosing a grade replaces the subject list and resets the subject selection
            selectAction = {
                subjectAdapter.datas?.clear()
                subjectAdapter.datas?.addAll(it)
                subjectAdapter.selectID = 0
                subjectAdapter.notifyDataSetChanged()
            }
        }
    }


    private fun setListener() {
        load_layout.emptyView.findViewById<View>(R.id.tv_close).setOnClickListener { dismissAllowingStateLoss() }
        // Retrying after an error sends the same request as the first load, with the same finished
        // state.
        load_layout.setOnReloadListener {
            viewMode.getExamPaperFilter(FinishedState.of(arguments?.getInt(FINISHED_STATE)))
        }

        // Cancel only clears both selections back to 0; it neither dismisses the dialog nor calls
        // filterAction.
        ll_cancel.setOnClickListener {
            gradeAdapter.apply {
                selectID=0
                notifyDataSetChanged()
            }
            subjectAdapter.apply {
                selectID=0
                notifyDataSetChanged()
            }
        }
        tv_ok.setOnClickListener {
            // Nothing is sent while filterAction is null, and the dialog is not dismissed here.
            filterAction?.invoke(gradeAdapter.selectID,subjectAdapter.selectID)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (load_layout.layoutParams as FrameLayout.LayoutParams).width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 55F)
        setCanceledOnTouchOutside(true)
        load_layout.loadingConfig = LoadingConfig.Builder().emptyViewId(R.layout.empty_simulation_filter).builder()
        // loading
        load_layout.status = 0

        rv_grade.adapter = gradeAdapter
        rv_subject.adapter = subjectAdapter

        observe()
        setListener()
        viewMode.getExamPaperFilter(FinishedState.of(arguments?.getInt(FINISHED_STATE)))
    }

    override fun onStart() {
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val lp = attributes
            lp.gravity = Gravity.RIGHT
            attributes = lp
        }
        super.onStart()
    }

    private fun observe() {
        viewMode.getExamPaperFilterSuccess.observe(this, Observer { myExamFilterDTO ->
            myExamFilterDTO?.apply {
                if (gradeAndSubjectList.isNullOrEmpty()) {

                }
            }
            setData(myExamFilterDTO)

            // success
            load_layout.status = 2
        })
        // Status -1 shows the error view, whose reload listener retries the request.
        viewMode.getExamPaperFilterFailed.observe(this, Observer {
            // error
            load_layout.status = -1
        })
    }

    private fun setData(myExamFilterDTO: MyExamFilterDTO?) {
        myExamFilterDTO ?: return

        // The non-short-circuit and means the empty view appears only when both the grade list and
        // the flat subject list are null or empty.
        if (myExamFilterDTO.gradeAndSubjectList.isNullOrEmpty() and
                myExamFilterDTO.subjectList.isNullOrEmpty()) {
            // empty
            load_layout.status = 1
            return
        }

        gradeAdapter.datas?.apply {
            clear()
            // For example, grades [G(id 5)] and subjects [X, Y] give the rows [All(0, subjects X,
            // Y), G], so picking All brings back the full subject list.
            add(GradeAndSubjectDTO(
                    id = 0,
                    name = getString(R.string.all),
                    subjects = myExamFilterDTO.subjectList
            ))
            myExamFilterDTO.gradeAndSubjectList?.let(::addAll)
            gradeAdapter.notifyDataSetChanged()
        }


        subjectAdapter.datas?.apply {
            clear()
             // With no preselected grade (0), every subject is shown. Otherwise only the matching
             // grade's subjects are shown, and the list stays empty if no grade has that id.
             if (arguments?.getInt(SELECT_GRADE_ID,0)==0){
                 myExamFilterDTO.subjectList?.let(::addAll)

             }else{

                 myExamFilterDTO.gradeAndSubjectList?.find { it.id == arguments?.getInt(SELECT_GRADE_ID,0) }?.let {
                     it.subjects?.let(::addAll)
                 }
             }

            subjectAdapter.notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_exampaper_filter
    /**
     * Set by the caller to receive the chosen grade and subject IDs when OK is tapped.
     */
    var filterAction:((gradeID :Int,subjectID:Int)->Unit)?=null

    companion object {
        const val FINISHED_STATE = "finished_state"
        const val SELECT_GRADE_ID: String="select_grade_ID"
        const val SELECT_SUBJECT_ID: String ="select_subject_ID"
        /**
         * The finished state's int value and both preselected IDs go into the arguments; the
         * defaults of 0 start with "all" selected.
         */
        fun newInstance(finishedState: FinishedState, gradeId: Int=0, subjectID: Int=0) = MyExamPaperFilterFragment().apply {
            val bundle = Bundle()
            bundle.putInt(FINISHED_STATE, finishedState.state)
            bundle.putInt(SELECT_GRADE_ID, gradeId)
            bundle.putInt(SELECT_SUBJECT_ID, subjectID)
            arguments = bundle
        }
    }
}
