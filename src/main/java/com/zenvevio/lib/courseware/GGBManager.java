/*
 * Indexes files under the ggb folder on external storage into a map from file name to absolute
 * path. The map is built by walking the folder once on first request and is then kept statically.
 */
package com.zenvevio.lib.courseware;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;

public class GGBManager {
    public static final String ZIP_DIC = Environment.getExternalStorageDirectory() + File.separator + "zenvevio/ggb.zip";
    public static final String GGB_DIC = Environment.getExternalStorageDirectory() + File.separator + "zenvevio/ggb";
    private static HashMap<String, String> cacheNames;
    public static String version = "5.0.0";

    /**
     * 拿到下载过的文件名集合
     */
    public static HashMap<String, String> getGgbcacheNames() {
        // Built only on the first call, so files added later are not picked up while the process
        // lives.
        if (null == cacheNames) {
            cacheNames = new HashMap<>();
            readFileName(new File(GGB_DIC));
        }
        return cacheNames;
    }

    /**
     * 拿到已经下载好的文件路径
     */
    private static void readFileName(File dic) {
        if (dic.isDirectory()) {
            File[] files = dic.listFiles();
            // listFiles returns null when the folder cannot be read, and that branch is then
            // skipped.
            if (files == null) {
                return;
            }
            // Nested folders are flattened, so two files with the same name in different folders
            // keep one entry, whichever is listed last.
            for (File file : files) {
                if (file.isDirectory()) {
                    readFileName(file);
                } else {
                    cacheNames.put(file.getName(), file.getAbsolutePath());
                }
            }
        } else {
            cacheNames.put(dic.getName(), dic.getAbsolutePath());
        }
    }


}
