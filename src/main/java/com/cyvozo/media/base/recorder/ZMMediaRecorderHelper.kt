package com.cyvozo.media.base.recorder

import android.content.Context
import android.os.Environment

import java.io.File

/**
 * Makes a directory at the file's own path, not just its parent; falls back to filesDir when
 * external storage is not mounted or mkdirs fails.
 */
fun Context.getRecorderFile(name: String, type: String = "wav"): File? {
    var dir: File? = null
    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        dir = File("${getExternalFilesDir("")!!.absolutePath}/record/${name}.${type}")
        if (dir.exists().not()) dir.mkdirs()
    }
    return if (dir == null || !dir.exists()) filesDir else dir
}

/**
 * Seconds since the epoch, not milliseconds.
 */
fun Any.getCurrentTime(): Long {
    return System.currentTimeMillis() / 1000
}
