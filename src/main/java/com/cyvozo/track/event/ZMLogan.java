/*
 * Appends text lines to one file per day under a configured directory, and queues a day's file for
 * upload. Config is one shared instance. Until its init has run and a path is set, both w and
 * sendLog return without touching disk. w and sendLog take the same LOCK, so a copy made for
 * upload never cuts into an append. sendLog takes a snapshot of the day file next to it and passes
 * that snapshot to a ZMSendLogRunnable on ThreadManager; later appends go only to the source file.
 */
package com.cyvozo.track.event;

import android.text.TextUtils;

import com.cyvozo.inf.an.logan.SendLogCallback;
import com.cyvozo.track.event.apm.ApolloManager;
import com.cyvozo.track.event.logan.ZMLoganManager;
import com.cyvozo.track.event.logan.ZMSendLogRunnable;
import com.cyvozo.track.event.net.ServerTimestampManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.OkHttpClient;

/**
 * Local day logs: w appends a line to the file of the day (yyyy-MM-dd) under Config's path, s
 * uploads the file of a day with ZMSendLogRunnable. Nothing is written before Config.init.
 */
public class ZMLogan {

    /**
     * Type that s passes through sendLog to ZMSendLogRunnable.
     */
    static final String TYPE_MANUAL = "manual";
    static final String TYPE_LOG_BACK = "logback";

    /**
     * Shared by the append in w and the copy in sendLog, so a copy never catches a line half
     * written by another thread.
     */
    private static final Object LOCK = new Object();

    public static boolean isInitialized() {
        return Config.getInstance().initialized;
    }

    /**
     * Appends one line: time, level type, tag, tag2 and the content.
     */
    public static void w(String tag, String content, String type, String tag2) {
        Config config = Config.getInstance();
        // The line is dropped silently when init has not run or no path was set.
        if (!config.initialized || TextUtils.isEmpty(config.path)) {
            return;
        }
        long now = ServerTimestampManager.getInstance().getClientTime();
        // Day and time come from one timestamp, so a line stamped 23:59:59.999 goes into that
        // day's file even if the write runs after midnight. New SimpleDateFormat objects are made
        // on each call because that class is not thread-safe. The default time zone decides the
        // day.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now));
        String time = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date(now));
        synchronized (LOCK) {
            File dir = new File(config.path);
            // The directory is made on first use. If mkdirs fails, the line is lost.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            // Append mode creates the day file if it is missing. A line looks like "10:05:03.120
            // [info] Net http GET /a", in the order time, type, tag, tag2, content.
            try (FileWriter writer = new FileWriter(new File(dir, day), true)) {
                writer.write(time + " [" + type + "] " + tag + " " + tag2 + " " + content + "\n");
            } catch (IOException e) {
                // The caller is never told of a failed write. It is printed only when debug is
                // set.
                if (config.debug) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Uploads the log of date (yyyy-MM-dd). */
    public static void s(String date) {
        // Without a callback, neither a missing file nor a failed copy is reported.
        s(date, null);
    }

    public static void s(String date, SendLogCallback callback) {
        // A manual upload carries bizId -1 and TYPE_MANUAL.
        sendLog(date, -1, TYPE_MANUAL, callback);
    }

    /**
     * Copies the day file to "<day>.copy" and uploads the copy on the tracker's thread; the
     * runnable deletes copy and source afterwards.
     */
    static void sendLog(String date, int bizId, String type, SendLogCallback callback) {
        final Config config = Config.getInstance();
        // In these cases the callback is not called at all, unlike the missing-file case below.
        if (!config.initialized || TextUtils.isEmpty(config.path) || TextUtils.isEmpty(date)) {
            return;
        }
        final File source = new File(config.path, date);
        if (!source.exists()) {
            // A missing day file is reported as -1 with a null second argument, on the calling
            // thread.
            if (callback != null) {
                callback.onLogSendCompleted(-1, null);
            }
            return;
        }
        // FileOutputStream truncates, so an older copy of the same day is overwritten.
        final File copy = new File(config.path, date + ".copy");
        // The copy is made under LOCK, so the upload reads a fixed snapshot while w keeps
        // appending to the source.
        synchronized (LOCK) {
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // A failed copy is reported the same way as a missing file.
                if (callback != null) {
                    callback.onLogSendCompleted(-1, null);
                }
                return;
            }
        }
        final ZMSendLogRunnable runnable = new ZMSendLogRunnable(date, bizId, type, 1, callback);
        runnable.setLogFile(copy);
        // sendLog returns before any network work starts.
        ThreadManager.getInstance().execute(runnable);
    }

    /**
     * Settings of the log: where files go and who they belong to. App, device, user and channel
     * ids and the HTTP client come from the tracker (ZMTrackerConfig) when init runs; the remote
     * config, log-back check and upload addresses are the tracker's environment unless set.
     */
    public static class Config {

        /**
         * The one instance that the static methods and all setters act on. The setters return it
         * so calls can be chained before init.
         */
        private static final Config INSTANCE = new Config();

        /**
         * Set only by init and never reset. w and sendLog check it before anything else.
         */
        private boolean initialized;
        private boolean debug;
        /**
         * Only stored and returned here. Files are written under path, not cachePath.
         */
        private String cachePath;
        private String path;
        private String appVersion;
        private String role;
        private String apolloConfigVersion;
        /**
         * A null override here or in the two fields below makes its getter build the address from
         * ZMTrackerConfig.
         */
        private String apolloUrl;
        private String logBackCheckUrl;
        private String uploadLogUrl;

        public static Config getInstance() {
            return INSTANCE;
        }

        public Config setCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Config setPath(String path) {
            this.path = path;
            return this;
        }

        public Config setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Config setApolloUrl(String apolloUrl) {
            this.apolloUrl = apolloUrl;
            return this;
        }

        public Config setLogBackCheckUrl(String logBackCheckUrl) {
            this.logBackCheckUrl = logBackCheckUrl;
            return this;
        }

        public Config setUploadLogUrl(String uploadLogUrl) {
            this.uploadLogUrl = uploadLogUrl;
            return this;
        }

        /**
         * The first init also starts ZMLoganManager: when the remote config lists this user, the
         * server is asked now and then whether it wants a day's log (log-back).
         */
        public void init(String appVersion, String role, String apolloConfigVersion) {
            // Version and role are replaced on every call, but the request to ZMLoganManager is
            // sent only on the first.
            this.appVersion = appVersion;
            this.role = role;
            this.apolloConfigVersion = apolloConfigVersion;
            if (!initialized) {
                this.initialized = true;
                ZMLoganManager.getInstance().asyncRequestApolloConfig();
            }
        }

        public String getCachePath() {
            return cachePath;
        }

        public String getAppId() {
            return ZMTrackerConfig.getInstance().trackAppId();
        }

        public String getDeviceId() {
            return ZMTrackerConfig.getInstance().trackDeviceId();
        }

        public String getUserId() {
            return ZMTrackerConfig.getInstance().trackUserId();
        }

        public String getChannelId() {
            return ZMTrackerConfig.getInstance().trackChannelId();
        }

        public OkHttpClient getOkHttpClient() {
            return ZMTrackerConfig.getInstance().getOkHttpClient();
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getRole() {
            return role;
        }

        public String getApolloConfigVersion() {
            return apolloConfigVersion;
        }

        public String getApolloUrl() {
            // Only null falls back, to ApolloManager's address for the tracker's server type.
            return apolloUrl != null ? apolloUrl : ApolloManager.getApolloUrl(ZMTrackerConfig.getInstance().trackServerType());
        }

        public String getLogBackCheckUrl() {
            // The suffix is glued on with no separator. If serverUrl() returns a base ending in a
            // slash, the result is that base followed by checkLogBack.
            return logBackCheckUrl != null ? logBackCheckUrl : ZMTrackerConfig.getInstance().serverUrl() + "checkLogBack";
        }

        public String getUploadLogUrl() {
            // Built the same way as the log-back check address, with uploadLog as the suffix.
            return uploadLogUrl != null ? uploadLogUrl : ZMTrackerConfig.getInstance().serverUrl() + "uploadLog";
        }
    }
}
