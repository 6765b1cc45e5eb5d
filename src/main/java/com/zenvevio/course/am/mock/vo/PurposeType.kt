/*
 * Paper purposes with codes 1 to 3; of matches literal numbers rather than the type fields and
 * defaults to ONLINE_TEST.
 */
package com.zenvevio.course.am.mock.vo

enum class PurposeType(val type: Int,val text: String) {
    ONLINE_TEST(1,"线上测评"),
    NATIVE_TEACHING_RESECH(2,"本地化教研"),
    EVALUATION_SCORE(3,"估分");

    companion object {
        fun of(type: Int?) = when (type) {
            1 -> ONLINE_TEST
            2 -> NATIVE_TEACHING_RESECH
            3 -> EVALUATION_SCORE
            else -> ONLINE_TEST
        }
    }
}
