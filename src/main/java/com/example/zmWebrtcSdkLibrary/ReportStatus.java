/*
 * Sends SDK log messages to logcat, and the methods ending in S also append them with a timestamp
 * to a text file under the app's external files directory. The constructor prepares the directory
 * and file and discards a file grown past the size limit. After that, S formats a line under a
 * lock and queues it on a single background thread, which appends lines in call order. Methods
 * ending in R also pass an error code and message to the observer set through setAppObserver.
 */
package com.example.zmWebrtcSdkLibrary;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReportStatus {
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes; it is checked only once, in the constructor, so the file
     * can grow past it during a run.
     */
    private static long logFileSize = 1024 * 1024 * 2;
    private ExecutorService executor = null;
    public ZmRtcObserver zmRtcObserver = null;
    private String logDir = null;
    private String logName = null;
    private Object saveObject = new Object();
    private Context context = null;

    public ReportStatus(Context context) {
        this.context = context;
        logDir = context.getExternalFilesDir(null) + "/zmRtcSdkLog/";
        logName = logDir + "zmRtcSdkLog.txt";
        if(!isFileExist(logDir)){
            createSDDir(logDir);
        }
        // 日志文件大于2M时删除
        File file = new File(logName);
        boolean isFileExist = file.exists();
        boolean isFileCanWrite = file.canWrite();
        if(isFileExist){
            // A deleted file is not recreated here; the next append through FileWriter creates it
            // again.
            if(file.length() > logFileSize){
                if(!file.delete()){
                    Pe("ReportStatus", "delete logfile failed");
                }
            }
            if (!isFileCanWrite){
                Pe("ReportStatus", "The Log file can not be written.");
            }
        }else{
            try {
                if (file.createNewFile()){
                    Log.i("Success", "The Log file was successfully created! -" + file.getAbsolutePath());
                } else{
                    Log.i("Success", "The Log file exist! -" + file.getAbsolutePath());
                }
                isFileCanWrite = file.canWrite();
                if (!isFileCanWrite){
                    Log.e("Error", "The Log file can not be written.");
                }
            } catch (IOException e) {
                Log.e("Error", "Failed to create The Log file.");
                e.printStackTrace();
            }
        }
    }

    public void setAppObserver(ZmRtcObserver observer) {
        this.zmRtcObserver = observer;
    }

    public void PeR(String TAG, ErrorOrStatusCode error, String message) {
        Log.e(TAG, message);
        if(zmRtcObserver != null) {
            // The code sent is the enum ordinal, so it depends on the declaration order of the
            // ErrorOrStatusCode constants.
            zmRtcObserver.onError(error.ordinal(), message);
        }
    }

    public void Pe(String TAG, String message) {
        Log.e(TAG, message);
    }

    public void Pd(String TAG, String message) {
        Log.d(TAG, message);
    }

    public void PeRS(String TAG, ErrorOrStatusCode error, String message) {
        Log.e(TAG, message);
        if(zmRtcObserver != null) {
            zmRtcObserver.onError(error.ordinal(), message);
        }
        S(TAG, message);
    }

    public void PeS(String TAG, String message) {
        Log.e(TAG, message);
        S(TAG, message);
    }

    public void PdS(String TAG, String message) {
        Log.d(TAG, message);
        S(TAG, message);
    }

    public void S(String TAG, String message) {
        // The lock makes timestamp formatting and queueing one step, so lines reach the queue in
        // timestamp order and the lazily created executor is built only once.
        synchronized(saveObject) {
            Date day = new Date();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            String logInfo = df.format(day) + "  " + TAG + "  " + message;
            write2file(logName, logInfo);  //写入文件保存
        }
    }

    private String createSDDir(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dirPath;
    }

    /**判断文件是否存在*/
    private boolean isFileExist(String path) {
        File file = new File(path);
        return file.exists();
    }

    private void write2file(String path, String line) {
        // Created on first write; a single-thread executor runs tasks one at a time in submission
        // order, so lines never interleave.
        if (executor == null)
            executor = Executors.newSingleThreadExecutor();

        if (executor != null)
            executor.execute(() -> {
                File logF = new File(path);
                PrintWriter writer = null;

                try {
                    // Each task reopens the file in append mode and closes it after one line; an
                    // IOException is printed and that line is lost.
                    writer = new PrintWriter(new BufferedWriter(new FileWriter(logF, true)));
                    writer.println(line);
                    writer.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (writer != null)
                    writer.close();
            });
    }

}
