/*
 * Adapts a SmartRefreshLayout to IBaseSmartRefresh. Construction wires the layout's refresh and
 * load-more gestures to optional listeners and enables only the gestures that have one. Callers
 * then read the layout's state, call onRefreshComplete to end the running animation, and call
 * destory at the end, after which every method does nothing.
 */
package com.cyvozo.lib.basic.apad.base.model

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.cyvozo.lib.basic.apad.base.ui.IBaseSmartRefresh

class SmartRefreshWrapper constructor(smartRefreshLayout: SmartRefreshLayout,
                                      refreshListener: SmartRefreshWrapper.OnRefreshListener?,
                                      loadMoreListener: SmartRefreshWrapper.OnLoadMoreListener?) : IBaseSmartRefresh {

    private var smartLayout: SmartRefreshLayout? = null

    init {
        smartLayout = smartRefreshLayout
        smartRefreshLayout.setOnRefreshListener {
            refreshListener?.onRefresh()
        }
        smartLayout?.setOnLoadMoreListener {
            loadMoreListener?.onLoadMore()
        }
        // A null listener disables its gesture; if a setter enables it later, the callback invoked
        // does nothing.
        smartLayout?.setEnableRefresh(refreshListener != null)
        smartLayout?.setEnableLoadMore(loadMoreListener != null)
    }

    override fun isRefresh(): Boolean {
        return smartLayout?.state == RefreshState.Refreshing
    }

    override fun isLoadMore(): Boolean {
        return smartLayout?.state == RefreshState.Loading
    }

    /**
     * Finishes only the animation that matches the current state, so one call covers the end of
     * either a refresh or a load-more.
     */
    override fun onRefreshComplete() {
        if (isRefresh()) {
            smartLayout?.finishRefresh()
        }
        if (isLoadMore()) {
            smartLayout?.finishLoadMore()
        }
    }

    override fun autoRefresh() {
        smartLayout?.autoRefresh()
    }

    override fun setEnableLoadmore(isEnable: Boolean) {
        smartLayout?.setEnableLoadMore(isEnable)
    }

    override fun setEnableRefresh(isEnable: Boolean) {
        smartLayout?.setEnableRefresh(isEnable)
    }

    override fun setVisibility(visibility: Int) {
        smartLayout?.visibility = visibility
    }

    /**
     * Only drops this wrapper's reference; the listeners set in init stay attached to the layout
     * itself.
     */
    override fun destory() {
        smartLayout = null
    }

    interface OnRefreshListener {
        fun onRefresh()
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

}
