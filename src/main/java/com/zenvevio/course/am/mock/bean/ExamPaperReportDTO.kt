/*
 * Holds one simulated exam paper's report: answer counts, scores, timing, paper metadata, optional
 * file and share links, and per-question statistics.
 */
package com.zenvevio.course.am.mock.bean

/**
 * Numeric fields default to zero, so callers may omit them. The nullable URL fields and
 * questionStatInfoList have no default, so callers must pass them, though null is allowed. The
 * non-null strings (examPaperType, grade, name, province, subject) are also required.
 */
data class ExamPaperReportDTO(val correctnessRate: Double = 0.0,
                              val costTime: Int = 0,
                              val createTime: Long = 0,
                              val difficulty: Int = 0,
                              val downloadUrl: String?,
                              val epPdfAnswerUrl: String?,
                              val epPdfNoAnswerUrl: String?,
                              val epPdfOnlyAnswerUrl: String?,
                              val examPaperType: String,
                              val getScore: Double = 0.0,
                              val grade: String,
                              val name: String,
                              val partiallyCorrectQuestionAmount: Int = 0,
                              val picShareUrl: String?,
                              val province: String,
                              val questionAmount: Int = 0,
                              val questionStatInfoList: List<QuestionStatInfoDTO>?,
                              val rightQuestionAmount: Int = 0,
                              val score: Double = 0.0,
                              val subject: String,
                              val wrongQuestionAmount: Int = 0,
                              val year: Int = 0)
