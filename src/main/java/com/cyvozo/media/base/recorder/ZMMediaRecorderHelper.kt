package com.cyvozo.media.base.recorder

import android.content.Context
import android.os.Environment

import java.io.File

/**
 * Makes the file's parent directory; falls back to a file in filesDir when
 * external storage is not mounted or mkdirs fails.
 */
fun Context.getRecorderFile(name: String, type: String = "wav"): File? {
    var dir: File? = null
    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        dir = File("${getExternalFilesDir("")!!.absolutePath}/record/${name}.${type}")
        if (dir.parentFile?.exists() == false) dir.parentFile?.mkdirs()
    }
    return if (dir == null || dir.parentFile?.exists() != true) File(filesDir, "${name}.${type}") else dir
}

/**
 * Seconds since the epoch, not milliseconds.
 */
fun Any.getCurrentTime(): Long {
    return System.currentTimeMillis() / 1000
}
