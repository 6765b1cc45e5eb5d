/*
 * Holds one process-wide map of String keys to Boolean flags, shared statically.
 */
package com.zenvevio.course.am.publicclass

import androidx.collection.ArrayMap

class SavePublicLessonId {
    companion object {
        @JvmStatic
        @Volatile
        var map: ArrayMap<String, Boolean> = ArrayMap()
    }
}
