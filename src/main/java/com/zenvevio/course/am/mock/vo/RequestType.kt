/*
 * Tells list callbacks whether a load is a refresh (1) or an add-more (2); other codes become
 * REFRESH.
 */
package com.zenvevio.course.am.mock.vo

enum class RequestType(val type: Int, val text: String) {
    REFRESH(1, "刷新"), ADDMORE(2, "请求更多");

    companion object {
        fun of(type: Int?) = when (type) {
            1 -> REFRESH
            2 -> ADDMORE
            else -> REFRESH
        }
    }
}
