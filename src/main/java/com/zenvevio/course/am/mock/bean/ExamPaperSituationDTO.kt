/*
 * Carries one exam paper's data: grade, subject, province, year, score and question count, plus
 * three nullable PDF links and nullable content.
 */
package com.zenvevio.course.am.mock.bean

/**
 * Numeric fields default to zero, but nullable fields have no default and must always be passed.
 */
data class ExamPaperSituationDTO(
        val difficulty: Int = 0,
        val epId: Int,
        val existRelationId: Int = 0,
        val epPdfAnswerUrl: String?,
        val epPdfNoAnswerUrl: String?,
        val epPdfOnlyAnswerUrl: String?,
        val examPaperContent: List<ExamPaperContentDTO>?,
        val examPaperType: String,
        val grade: String,
        val name: String,
        val picShareUrl: String,
        val province: String,
        val purpose: Int = 0,
        val questionAmount: Int = 0,
        val score: Double = 0.0,
        val state: Int = 0,
        val subject: String,
        val year: Int = 0
)
