package com.cyvozo.media.base.recorder

import android.content.Context
import android.os.Environment

import java.io.File

/**
 * Makes the file's parent directory; falls back to a file in filesDir when
 * external storage is not mounted or mkdirs fails.
 */
fun Context.getRecorderFile(name: String, type: String = "wav"): File? {
    var file: File? = null
    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        file = File("${getExternalFilesDir("")!!.absolutePath}/record/${name}.${type}")
        if (file.parentFile?.exists() == false) file.parentFile?.mkdirs()
    }
    return if (file == null || file.parentFile?.exists() != true) File(filesDir, "${name}.${type}") else file
}

/**
 * Seconds since the epoch, not milliseconds.
 */
fun Any.getCurrentTime(): Long {
    return System.currentTimeMillis() / 1000
}
