/*
 * Runs one log upload on whatever executor the logger uses. run only calls sendLog while a file is
 * set and still on disk, and finish clears that file so a later run does nothing until setLogFile
 * supplies a new one.
 */
package com.cyvozo.inf.an.logan;

import java.io.File;

/**
 * Uploads one log file: the logger hands the file over with setLogFile and runs this; subclasses
 * do the upload in sendLog and call finish when done.
 */
public abstract class SendLogRunnable implements Runnable {

    private File mLogFile;

    public abstract void sendLog(File logFile);

    public void setLogFile(File logFile) {
        mLogFile = logFile;
    }

    @Override
    public void run() {
        // A null or deleted file skips the upload and no callback is made, so the caller hears
        // nothing in that case.
        if (mLogFile != null && mLogFile.exists()) {
            sendLog(mLogFile);
        }
    }

    /** Marks the upload as done; the file is not sent again by this runnable. */
    protected void finish() {
        mLogFile = null;
    }
}
