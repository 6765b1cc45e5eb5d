/*
 * Pairs a grade's id and name with its nullable, mutable subject list.
 */
package com.zenvevio.course.am.mock.bean

data class GradeAndSubjectDTO(
        val id: Int,
        val name: String,
        val phaseId: Int = 0,
        val subjects: MutableList<SubjectDTO>?
)
