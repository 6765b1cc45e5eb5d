/*
 * Carries an exam paper's name along with its question count and score, each defaulting to zero.
 */
package com.zenvevio.course.am.mock.bean

data class ExamPaperContentDTO(val name: String,val questionAmount: Int = 0,val score: Double = 0.0)
