/*
 * Wraps another RecyclerView adapter and, once loadComplete is set, appends one extra row that
 * shows a fixed bottom-line layout. Positions below the inner adapter's count are passed through
 * to it; the one position past that count is the footer, which is never bound.
 */
package com.zenvevio.course.am.mock.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder
import com.zenvevio.course.am.R

/**
 * 类描述：包装原有的adapter，为其添加底部view
 *
 * @param <T> adapter
 */
class FooterWrapper<T : RecyclerView.Adapter<RecyclerView.ViewHolder>>
/**
 * 透传进去原有的adapter
 *
 * @param context
 * @param innerAdapter
 */
(val context: Context, val innerAdapter: T) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type for the footer row; any inner view type equal to it would also be built as a
         * footer.
         */
        const val TYPE_FOOTER = 10000
    }

    /**
     * 标识数据是否已经加载完成
     */
    var loadComplete: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_FOOTER) {
            BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_bottom_line, parent, false))
        } else innerAdapter.onCreateViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        // E.g. 5 inner items with loadComplete true gives 6 rows, and position 5 is the footer.
        return if (loadComplete) innerAdapter.itemCount + 1 else innerAdapter.itemCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isFooterViewPos(position)) return
        innerAdapter.onBindViewHolder(holder, position)
    }


    override fun getItemViewType(position: Int): Int {
        return if (isFooterViewPos(position)) {
            TYPE_FOOTER
        } else super.getItemViewType(position)

    }

    fun isFooterViewPos(positon: Int): Boolean {
        return positon >= innerAdapter.itemCount
    }


}
