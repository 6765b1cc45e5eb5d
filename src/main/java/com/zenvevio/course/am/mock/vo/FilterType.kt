/*
 * Filter categories coded 1 to 4 with display labels; of returns GRADE for null or unrecognised
 * codes.
 */
package com.zenvevio.course.am.mock.vo

enum class FilterType(val type: Int, val text: String) {
    GRADE(1, "年级"),
    SUBJECT(2, "科目"),
    YEAR(3, "年份"),
    AREA(4, "地区");

    companion object {
        fun of(type: Int?) = when (type) {
            GRADE.type -> GRADE
            SUBJECT.type -> SUBJECT
            YEAR.type -> YEAR
            AREA.type -> AREA
            else -> GRADE
        }
    }
}
