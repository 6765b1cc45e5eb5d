/*
 * Immutable per-question record: only correctResult defaults to zero, and the other fields are
 * required.
 */
package com.zenvevio.course.am.mock.bean

data class QuestionStatInfoDTO(
        val correctResult: Int = 0,
        val questionId: Int,
        val questionType: Int,
        val state: Int
)
