/*
 * Keeps a per-user, comma-separated list of lesson ids in an app-private text file. The file is
 * named after the user's mobile number, or a fixed fallback name when that is empty.
 * saveTestReport reads the current list, then rewrites the whole file on a background thread with
 * the new id added once. The read methods return the file's text, or an empty string.
 */
package com.zenvevio.course.am.studyrecord.util;

import android.content.Context;
import android.text.TextUtils;

import com.cyvozo.lib.basic.utils.IOCloseUtils;
import com.cyvozo.lib.basic.utils.Utils;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class SaveTestReportUtil {


    private static final String TEST_REPORT_LESSON_IDS = "test_report_lesson_ids";

    /**
     * Empty ids are ignored. The mobile is looked up on the calling thread, before the worker
     * starts.
     */
    public static void saveTestReport(final String lessonId) {
        if (TextUtils.isEmpty(lessonId)) {
            return;
        }

        final String mobile = UserInfoDaoHelper.getMobile();


        new Thread() {
            @Override
            public void run() {

                String fileName = TextUtils.isEmpty(mobile) ? TEST_REPORT_LESSON_IDS : mobile;

                // Must run before openFileOutput below, or the read would see an already emptied
                // file.
                String lessonIds = readTestReportLessonIds(fileName);

                BufferedWriter bw = null;

                try {
                    FileOutputStream fos = Utils.getContext().openFileOutput(fileName + ".txt", Context.MODE_PRIVATE);
                    bw = new BufferedWriter(new OutputStreamWriter(fos));

                    if (TextUtils.isEmpty(lessonIds)) {
                        bw.write(lessonId);
                    } else {
                        // Padding both sides with commas matches whole ids only. With "12,34"
                        // stored, id "3" tests ",12,34," for ",3,", finds nothing and writes
                        // "12,34,3", while id "34" is found and the list is rewritten unchanged.
                        if (!("," + lessonIds + ",").contains("," + lessonId + ",")) {
                            bw.write(lessonIds + "," + lessonId);
                        } else {
                            // the file was truncated on open, so keep the stored ids
                            bw.write(lessonIds);
                        }
                    }

                } catch (Exception e) {
                } finally {
                    IOCloseUtils.close(bw);
                }
            }
        }.start();
    }

    public static String readTestReportLessonIds() {
        final String mobile = UserInfoDaoHelper.getMobile();
        return readTestReportLessonIds(mobile);
    }

    public static String readTestReportLessonIds(final String mobile) {
        String fileName = TextUtils.isEmpty(mobile) ? TEST_REPORT_LESSON_IDS : mobile;
        BufferedReader br = null;
        try {
            FileInputStream fis = Utils.getContext().openFileInput(fileName + ".txt");
            br = new BufferedReader(new InputStreamReader(fis));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine drops line breaks, so several lines would be joined with no separator.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOCloseUtils.close(br);
        }

        // A missing file, as before the first save, ends up here after the caught exception and
        // yields an empty string.
        return "";
    }

}
