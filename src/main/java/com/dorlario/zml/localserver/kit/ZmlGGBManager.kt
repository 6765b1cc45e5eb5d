/*
 * Gives the paths of the ggb archive and directory under external storage. On first access, it
 * builds a map from each file's name to its absolute path by walking that directory recursively.
 */
package com.dorlario.zml.localserver.kit

import android.os.Environment
import java.io.File

object ZmlGGBManager {

    private var cacheNames: HashMap<String, String>? = null
    /**
     * Both paths are computed once, when the object is initialised, from the external storage
     * root.
     */
    private val ZIP_DIC = Environment.getExternalStorageDirectory().toString() + File.separator + "zenvevio/ggb.zip"
    private val GGB_DIC = Environment.getExternalStorageDirectory().toString() + File.separator + "zenvevio/ggb"
    @JvmField
    var version = "5.0.0"

    /**
     * File names under the ggb directory mapped to their absolute paths, built on first access.
     */
    @JvmStatic
    val ggbcacheNames: HashMap<String, String>?
        get() {
            // The map is built only once, so files added later do not appear in it.
            if (cacheNames == null) {
                cacheNames = HashMap()
                val file = File(GGB_DIC)
                readFileName(file)
            }

            return cacheNames
        }

    fun getZIP_DIC(): String {
        return ZIP_DIC
    }

    fun getGGB_DIC(): String {
        return GGB_DIC
    }


    private fun readFileName(file: File) {
        if (file.isDirectory) {
            //Directories are traversed recursively
            file.listFiles()?.forEach {
                readFileName(it)
            }
        } else {
            // When two files in different subdirectories share a name, the one visited later
            // replaces the earlier one.
            cacheNames!![file.name] = file.absolutePath
        }

    }
}
