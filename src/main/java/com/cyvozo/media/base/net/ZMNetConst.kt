/*
 * Map keys for request arguments; ZMMediaLogRequestArgs stores the session id, debug flag, lesson
 * uid, uid and host under these names.
 */
package com.cyvozo.media.base.net

object ZMNetConst {
    const val ENV = "env"
    const val CHANNEL = "channel"

    const val SESSION_ID = "sessionId"
    const val DEBUG = "debug"
    const val LESSON_UID = "lessonUid"
    const val UID = "uid"
    const val FILE_PATH = "filePath"
    const val FILE_NAME = "fileName"
    const val EXIST = "exist"
    const val SIZE = "size"
    const val PLATFORM = "platform"
    const val URL = "url"
}
