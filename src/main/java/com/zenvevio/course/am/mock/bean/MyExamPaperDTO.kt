/*
 * Holds one page of paper items for a grade and subject; page counters default to zero.
 */
package com.zenvevio.course.am.mock.bean

data class MyExamPaperDTO(
        val gradeId: Int,
        val list: java.util.ArrayList<MyExamPaperItemDTO>?,
        val pageCount: Int = 0,
        val pageNum: Int = 0,
        val subjectId: Int
)
