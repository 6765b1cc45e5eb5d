/*
 * Shows a paged list of the user's exam papers for one finished state, filtered by grade and
 * subject. Every load goes through the presenter's getExamPaperList, which answers through
 * onGetExamPaperListSuccess or onGetExamPaperListFailed. A page-1 response replaces the rows, and
 * later pages are appended through the FooterWrapper's inner adapter. currentPage, gradeID and
 * subjectID are shared between the listeners and these callbacks. Resume, pull-to-refresh, reload
 * and setFilterParame all request page 1, while load-more requests the next page, and the
 * LoadingLayout status decides whether the host's filter bar is shown.
 */
package com.zenvevio.course.am.mock.ui.fragment

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.cyvozo.lib.basic.utils.ToastUtil
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout
import com.zenvevio.course.am.R
import com.zenvevio.course.am.base.BaseMvpFragment
import com.zenvevio.course.am.mock.bean.MyExamPaperDTO
import com.zenvevio.course.am.mock.presenter.MyExamPaperListPresenter
import com.zenvevio.course.am.mock.ui.adapter.FooterWrapper
import com.zenvevio.course.am.mock.ui.adapter.MyExamPaperAdapter
import com.zenvevio.course.am.mock.ui.view.MyExamPaperListView
import com.zenvevio.course.am.mock.vo.FinishedState
import com.zenvevio.course.am.mock.vo.RequestType

class MyExamPaperFragment : BaseMvpFragment<MyExamPaperListPresenter>(), MyExamPaperListView {

    companion object {

        const val FINISHED_STATE = "finished_state"

        const val PAGE_SIZE = 10

        /**
         * The state is stored as an int in the arguments, so finishedState can rebuild it after
         * the fragment is recreated.
         */
        fun newInstance(state: FinishedState) = MyExamPaperFragment().apply {
            arguments = Bundle().apply {
                putInt(FINISHED_STATE, state.state)
            }
        }
    }

    /**
     * Starts at 1 and is overwritten by the pageNum of each successful response.
     */
    var currentPage = 1

    //年级.科目筛选
    var gradeID = 0
    /**
     * 0 means no filter on that field; the state listener treats any nonzero value as an applied
     * filter.
     */
    var subjectID = 0

    /**
     * Lazy, so the arguments are read on first use; with no argument set, FinishedState.of
     * receives null.
     */
    val finishedState by lazy { FinishedState.of(arguments?.getInt(FINISHED_STATE)) }

    val adapter by lazy {
        // Uses context!!, so the first access must happen while the fragment is attached;
        // onActivityCreated is where it is first read.
        FooterWrapper(context!!, MyExamPaperAdapter(context!!, finishedState))
    }

    override fun createPresenter() = MyExamPaperListPresenter(this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        val config = LoadingConfig.Builder().emptyViewId(R.layout.empty_my_unfinish_test_paper).builder()
        requireView().findViewById<LoadingLayout>(R.id.load_layout).setLoadingConfig(config)
        // Status 0 is set before any response arrives; the callbacks later set it to 1, 2 or -1.
        requireView().findViewById<LoadingLayout>(R.id.load_layout).status = 0
        // Listeners are attached only after the adapter and loading config are in place.
        setListener()
    }

    private fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_layout).setOnLoadMoreListener {
            // The page is advanced before the request is sent; a failed load-more steps it back.
            currentPage++
            presenter.getExamPaperList(currentPage, PAGE_SIZE, finishedState, RequestType.ADDMORE, gradeID, subjectID)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_layout).setOnRefreshListener {
            presenter.getExamPaperList(1, PAGE_SIZE, finishedState, RequestType.REFRESH, gradeID, subjectID)
        }
        requireView().findViewById<LoadingLayout>(R.id.load_layout).setOnReloadListener {
            presenter.getExamPaperList(1, PAGE_SIZE, finishedState, RequestType.REFRESH, gradeID, subjectID)
        }
        requireView().findViewById<LoadingLayout>(R.id.load_layout).setOnStateChangeListener(object : LoadingLayout.OnStateChangeListener {
            override fun onChange(oldState: Int, newState: Int) {
                // Filters are shown while the layout is in state 2, which is the state set
                // when the list has rows, or in the empty state while a filter is applied.
                if (newState == 2 || (newState == 1 && (gradeID != 0 || subjectID != 0))) {
                    setFilterVisibility?.invoke(true)
                } else {
                    setFilterVisibility?.invoke(false)
                }
            }
        })
    }


    //设置筛选VisibleLayout
    var setFilterVisibility: ((Boolean) -> Unit)? = null

    override fun getLayoutId() = R.layout.fragment_my_simulation_list

    override fun onResume() {
        super.onResume()
        // Page 1 is requested on every resume, so returning to the screen replaces any rows loaded
        // from later pages.
        presenter.getExamPaperList(1, PAGE_SIZE, finishedState, RequestType.REFRESH, gradeID, subjectID)
    }


    fun setFilterParame(gradeId: Int, subjectId: Int) {
        gradeID = gradeId
        subjectID = subjectId
        // New filter values always restart the list at page 1.
        presenter.getExamPaperList(1, PAGE_SIZE, finishedState, RequestType.REFRESH, gradeID, subjectID)
    }

    override fun onGetExamPaperListSuccess(myExamPaperDTO: MyExamPaperDTO?, requestType: RequestType) {
        if (myExamPaperDTO == null) return
        // The page number is taken from the response, not from the request.
        currentPage = myExamPaperDTO.pageNum
        // Load-more stays enabled while pages remain: pageNum 2 with pageCount 3 keeps it on, and
        // pageNum 3 turns it off.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_layout).setEnableLoadMore(myExamPaperDTO.pageNum < myExamPaperDTO.pageCount)
        if (myExamPaperDTO.pageNum != 1) {
            // Set true once the appended page is the last one, for example pageNum 3 with
            // pageCount 3.
            adapter.loadComplete = myExamPaperDTO.pageNum >= myExamPaperDTO.pageCount
            adapter.innerAdapter.addMore(myExamPaperDTO.list)
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_layout).finishLoadMore()
        } else {
            // A page-1 response always clears loadComplete and replaces the rows instead of
            // appending them.
            adapter.loadComplete = false
            adapter.innerAdapter.datas = myExamPaperDTO.list
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_layout).finishRefresh()
        }
        // Uses status 1 when no rows remain after the update and 2 otherwise; these are the values
        // the state listener checks.
        requireView().findViewById<LoadingLayout>(R.id.load_layout).setStatus(if (adapter.innerAdapter.datas.isNullOrEmpty()) 1 else 2)
        adapter.notifyDataSetChanged()
    }


    //加载状态标志位
    fun getLoadLayoutState(): Int? {
        // requireView throws once the view is gone, so this can only be called while the view
        // exists.
        return requireView().findViewById<LoadingLayout>(R.id.load_layout)?.status
    }

    override fun onGetExamPaperListFailed(msg: String?) {
        // A failed load-more keeps the rows already shown and steps currentPage back. Any other
        // failure sets status -1, and reloading from that state requests page 1 again.
        val smartLayout = requireView().findViewById<SmartRefreshLayout>(R.id.smart_layout)
        // isLoading tells a failed load-more apart from a failed refresh or reload.
        if (smartLayout.isLoading) {
            currentPage--
            smartLayout.finishLoadMore(false)
        } else {
            smartLayout.finishRefresh(false)
            requireView().findViewById<LoadingLayout>(R.id.load_layout).status = -1
        }
        ToastUtil.showLongToast(msg)
    }
}
