/*
 * Converts booleans, nullable or not, to View visibility constants: true gives VISIBLE, false or
 * null gives GONE.
 */
package com.zenvevio.course.am.mock.extensions

import android.view.View

fun Boolean?.visibleOrGone() = if (this == true) View.VISIBLE else View.GONE

inline fun Boolean.visibleOrGone(action: () -> Unit): Int = if (this) {
    action(); View.VISIBLE
} else {
    View.GONE
}

fun Boolean.visibleOrGone(): Int = if (this) View.VISIBLE else View.GONE
