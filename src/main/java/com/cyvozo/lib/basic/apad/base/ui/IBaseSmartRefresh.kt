/*
 * Describes a pull-to-refresh and load-more control that callers query, toggle, complete, show or
 * hide, and release.
 */
package com.cyvozo.lib.basic.apad.base.ui

interface IBaseSmartRefresh {

    fun isRefresh(): Boolean

    fun isLoadMore(): Boolean

    fun onRefreshComplete()

    fun autoRefresh()
    //设置加载更多是否可用
    fun setEnableLoadmore(isEnable: Boolean)

    //设置刷新是否可用
    fun setEnableRefresh(isEnable: Boolean)

    fun setVisibility(visibility: Int)

    fun destory()

}
