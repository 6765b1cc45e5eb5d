/*
 * Completion state whose code MyExamPaperFilterVM sends as paperState; any code other than 2,
 * including null, gives UNFINISHED.
 */
package com.zenvevio.course.am.mock.vo

enum class FinishedState(val state: Int, val text: String) {
    UNFINISHED(1, "未完成"), FINISHED(2, "已完成");

    companion object {
        fun of(state: Int?) = when (state) {
            1 -> UNFINISHED
            2 -> FINISHED
            else -> UNFINISHED
        }
    }
}
