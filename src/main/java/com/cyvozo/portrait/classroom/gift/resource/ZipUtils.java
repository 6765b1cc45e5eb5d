/*
 * Extracts a zip archive, given by file path, into a folder. Each entry is streamed through one
 * reused 8 KB buffer, and folders are created as needed. Any I/O failure is thrown to the caller,
 * and files already written stay in place.
 */
package com.cyvozo.portrait.classroom.gift.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzips the downloaded gift resources.
 */
public class ZipUtils {

    /**
     * Unzips zipFileString into outPathString (entries that would leave the folder are skipped).
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws IOException {
        File outDir = new File(outPathString);
        // The canonical form resolves symbolic links and ".." segments, so the prefix test below
        // compares real paths.
        String outCanonical = outDir.getCanonicalPath();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileString))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                // The separator is appended so that a sibling folder does not pass as inside. For
                // example, with out at /data/gift, the entry ../gift2/a.png resolves to
                // /data/gift2/a.png and fails the test. An entry that names the folder itself also
                // fails.
                if (!target.getCanonicalPath().startsWith(outCanonical + File.separator)) {
                    continue;
                }
                // A directory entry only creates its folder; its contents arrive as separate
                // entries.
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                // Parent folders are made here too, because an archive may list a file before its
                // folder entry or without one.
                if (parent != null) {
                    parent.mkdirs();
                }
                // A file already at target is truncated and overwritten.
                try (OutputStream out = new FileOutputStream(target)) {
                    int len;
                    // read returns -1 at the end of the current entry, not of the whole archive,
                    // so this loop copies exactly one entry.
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
