/*
 * Static helpers: a digit check, escaping and restoring CR and LF, the caller's method name, file
 * deletion and appending, and storing the room id in preferences.
 */
package com.example.zmWebrtcSdkLibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    private static String TAG = "Utils";

    public static boolean isNumeric(String str){
        // The whole string must be digits 0-9: "123" passes, "12a" fails, and a zero-length string
        // passes because * allows no digits.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public static String replaceChangeLine(String str){
        StringBuilder sb = new StringBuilder();

        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int len = str.length();
        char[] strChar = str.toCharArray();
        for (int i=0; i<len; i++) {
            // Each CR or LF becomes a backslash plus r or n, so a, LF, b (three chars) becomes the
            // four chars a\nb.
            if ('\r' == strChar[i]) {
                sb.append("\\r");
            } else if ('\n' == strChar[i]) {
                sb.append("\\n");
            } else {
                sb.append(strChar[i]);
            }
        }

        return sb.toString();
    }

    public static String reSumeChangeLine(String str){
        StringBuilder sb = new StringBuilder();

        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int len = str.length();
        char[] strChar = str.toCharArray();
        for (int i=0; i<len; i++) {
            // A backslash followed by r or n becomes one CR or LF, and i++ skips the letter; a
            // final lone backslash is copied as is.
            if ('\\' == strChar[i] && i+1 < len && 'r' == strChar[i+1]) {
                sb.append("\r");
                i++;
            } else if ('\\' == strChar[i] && i+1 < len && 'n' == strChar[i+1]) {
                sb.append("\n");
                i++;
            } else {
                sb.append(strChar[i]);
            }
        }

        return sb.toString();
    }

    public static String getMethodName() {
        final StackTraceElement[] ste = new Exception().getStackTrace();
        // Index 0 is this method, so index 1 is its caller: called from foo, it returns "foo()".
        return ste[1].getMethodName() + "()";
    }

    /**
     * 删除文件：先重命名为时间戳文件名，再删除
     * @param path  文件路径
     */
    public static void rmFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            // Renames the file to its parent directory plus the current milliseconds, then deletes
            // that name; if the rename fails, the delete reports failure and the original stays.
            String newPath = file.getParent() + File.separator + System.currentTimeMillis();
            File to = new File(newPath);
            file.renameTo(to);
            if (to.delete()) {
                Log.w(TAG, "file delete success!");
            } else {
                Log.w(TAG, "file delete fail!");
            }
        }
    }

    public static void appendToFile(String path, byte[] data, int offset, int size) {
        RandomAccessFile randomFile = null;
        try {
            // "rw" creates the file if it is absent; the method writes size bytes starting at
            // data[offset], and an IOException is printed and dropped.
            randomFile = new RandomAccessFile(path, "rw");
            long fileLength = randomFile.length();
            //将写文件指针移到文件尾。
            randomFile.seek(fileLength);
            randomFile.write(data, offset, size);
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void putRoomId(Context context, String roomId) {
        SharedPreferences.Editor editor = context.getSharedPreferences("zmrtc", Context.MODE_PRIVATE).edit();
        editor.putString("roomId", roomId);
        // commit writes to storage synchronously before returning.
        editor.commit();
    }
    public static String getRoomId(Context context) {
        // Returns null until a room id has been stored under "zmrtc"/"roomId".
        return context.getSharedPreferences("zmrtc", Context.MODE_PRIVATE).getString("roomId", null);
    }
}
