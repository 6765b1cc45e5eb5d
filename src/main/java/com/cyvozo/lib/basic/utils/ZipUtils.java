/*
 * Extracts every entry of a zip archive into a target folder, creating folders as needed and
 * copying each file entry through one shared 8 KB buffer.
 */
package com.cyvozo.lib.basic.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * Unpacks the zip file into the folder (created when missing). False when it fails.
     */
    public static boolean UnZipFolder(String zipFileString, String outPathString) {
        File outDir = new File(outPathString);
        // The result of mkdirs is not checked; if the folder cannot be made, writing the first
        // file throws and the method returns false.
        outDir.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileString))) {
            // The trailing separator stops a sibling such as "out2" from passing the prefix check
            // for "out".
            String outCanonical = outDir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                // Entries that would land outside the folder ("../") are skipped.
                if (!target.getCanonicalPath().startsWith(outCanonical)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    File parent = target.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    try (OutputStream out = new FileOutputStream(target)) {
                        int len;
                        // ZipInputStream.read returns -1 at the end of the current entry, so this
                        // loop copies one entry only.
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
