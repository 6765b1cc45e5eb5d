/*
 * Immutable subject record: every field must be passed, and picUrl may be null.
 */
package com.zenvevio.course.am.mock.bean

data class SubjectDTO(
        val id: Int,
        val name: String,
        val phaseId: Int,
        val picUrl: String?
)
