/*
 * Sub-states of an unfinished paper, codes 1 to 4, with of defaulting to CONTINUE;
 * ExamPaperState.of maps each one to a state code one higher, e.g. CONTINUE 1 becomes ANSWERING 2.
 */
package com.zenvevio.course.am.mock.vo

enum class UnfinishedState(val state: Int, val text: String) {
    CONTINUE(1, "继续答题"),
    WAIT_COMMIT(2, "待提交"),
    MARK_CONTINUE(3, "继续批改"),
    MARK_DONE(4, "批改完成");
    companion object {
        fun of(state: Int?) = when (state) {
            1 -> CONTINUE
            2 -> WAIT_COMMIT
            3 -> MARK_CONTINUE
            4 -> MARK_DONE
            else -> CONTINUE
        }
    }
}
