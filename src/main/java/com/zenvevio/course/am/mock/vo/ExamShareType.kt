/*
 * Share-content choices keyed by codes 1 to 3; null or unknown codes resolve to Q_A, not Q.
 */
package com.zenvevio.course.am.mock.vo

enum class ExamShareType(val type: Int, val text: String) {
    Q(1, "仅试卷"),
    A(2, "仅答案"),
    Q_A(3, "题目+答案");
    companion object {
        fun of(type: Int?) = when (type) {
            Q.type -> Q
            A.type -> A
            Q_A.type -> Q_A
            else -> Q_A
        }
    }
}
