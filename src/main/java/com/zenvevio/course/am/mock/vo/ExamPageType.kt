/*
 * Maps an integer page type to the report, question or correction page; null or unknown codes fall
 * back to REPORT.
 */
package com.zenvevio.course.am.mock.vo

enum class ExamPageType(val type: Int, val text: String) {
    REPORT(1, "报告"),
    QUESTION(2, "做题"),
    CORRECTION(3, "批改");
    companion object {
        fun of(type: Int?) = when (type) {
            REPORT.type -> REPORT
            QUESTION.type -> QUESTION
            CORRECTION.type -> CORRECTION
            else -> REPORT
        }
    }
}
