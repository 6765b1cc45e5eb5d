/*
 * Used as a RecyclerView item decoration that returns the same insets for every item, whatever its
 * position.
 */
package com.zenvevio.course.am.ai

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing for the check-result grid: `space` pixels below every item and between the two
 * columns.
 */
class ErrorItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space
        // Each side gets half, so two neighbours leave a full gap, e.g. space 20 gives 10 + 10. An
        // odd space loses a pixel: 15 gives 7 + 7.
        outRect.left = space / 2
        outRect.right = space / 2
    }
}
