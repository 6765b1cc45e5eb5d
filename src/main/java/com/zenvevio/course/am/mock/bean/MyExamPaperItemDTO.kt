/*
 * Immutable exam paper entry: epId, name, state, subjectColor and subjectText must be passed,
 * while the other counts and scores default to zero.
 */
package com.zenvevio.course.am.mock.bean

data class MyExamPaperItemDTO(
    val answeredQuestionAmount: Int = 0,
    val epId: Int,
    val getScore: Double = 0.0,
    val id: Int = 0,
    val name: String,
    val questionAmount: Int = 0,
    val rightQuestionAmount: Int = 0,
    val state: Int,
    val score: Double = 0.0,
    val subjectColor: String?,
    val subjectText: String,
    val wrongQuestionAmount: Int = 0
)
