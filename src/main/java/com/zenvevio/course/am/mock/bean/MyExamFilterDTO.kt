/*
 * Groups grade-with-subjects entries with a flat subject list; either may be null.
 */
package com.zenvevio.course.am.mock.bean

data class MyExamFilterDTO(
        val gradeAndSubjectList: List<GradeAndSubjectDTO>?,
        val subjectList: MutableList<SubjectDTO>?
)
