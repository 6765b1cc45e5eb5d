/*
 * Lists a paper's progress states with codes 1 to 5 and their display text; the integer lookup
 * returns BEGIN_ANSWER for null or unknown codes.
 */
package com.zenvevio.course.am.mock.vo

enum class ExamPaperState(val state: Int, val text: String) {

    BEGIN_ANSWER(1, "立即答题"), ANSWERING(2, "继续答题"), COMPLETED_WAIT_SUBMIT(3, "待提交"),
    CORRECTING(4, "继续批改"),
    CORRECTION_COMPLETED(5, "试卷报告");

    companion object {
        fun of(state: Int?) = when (state) {
            BEGIN_ANSWER.state -> BEGIN_ANSWER
            ANSWERING.state -> ANSWERING
            COMPLETED_WAIT_SUBMIT.state -> COMPLETED_WAIT_SUBMIT
            CORRECTING.state -> CORRECTING
            CORRECTION_COMPLETED.state -> CORRECTION_COMPLETED
            else -> BEGIN_ANSWER
        }

        /**
         * This exhaustive when covers all four UnfinishedState values, so a new one fails to
         * compile here until it is mapped; none maps to BEGIN_ANSWER.
         */
        fun of(unfinishedState: UnfinishedState) = when (unfinishedState) {
            UnfinishedState.CONTINUE -> ANSWERING
            UnfinishedState.WAIT_COMMIT -> COMPLETED_WAIT_SUBMIT
            UnfinishedState.MARK_CONTINUE -> CORRECTING
            UnfinishedState.MARK_DONE -> CORRECTION_COMPLETED
        }
    }
}
