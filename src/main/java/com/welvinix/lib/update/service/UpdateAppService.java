/*
 * Downloads an APK in a started service, shows progress as a notification, relays start, progress,
 * completion and error to the shared listener manager, and opens the system installer when the
 * file is complete. Each start command reads the URL, file base name, target directory and Wi-Fi
 * flag from the intent, pauses any earlier task, and builds a new FileDownloader task. That task's
 * callbacks drive the notification updates and the listener calls. Notification id 111 is shared
 * by progress updates and by the cancel calls on completion and error. The service stops itself
 * after an error or after launching the installer.
 */
package com.welvinix.lib.update.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.welvinix.lib.update.R;
import com.welvinix.lib.update.constant.UpdateLog;
import com.welvinix.lib.update.listener.UpdateListenerManager;

import java.io.File;

public class UpdateAppService extends Service {
    /**
     * The current download, kept so that a new start command can pause it before replacing it.
     */
    private BaseDownloadTask task;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    private String updateUrl;
    private String versionNum;
    private String path;
    private String fileName;
    private boolean onlyWifi;
    /**
     * Set only when the download completes; installApk does nothing while it is null.
     */
    private File result;
    private static final String TAG = "DownloadService";


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UpdateLog.i(TAG, "onStartCommand");
        // The system may restart the service with a null intent; in that case nothing is
        // downloaded.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A new command replaces any running download, so the earlier task is paused first.
        if (task != null) {
            task.pause();
        }
        updateUrl = intent.getStringExtra("intent_url");
        versionNum = intent.getStringExtra("intent_file_name");
        path = intent.getStringExtra("intent_path");
        // Downloads are restricted to Wi-Fi unless the caller explicitly passes false.
        onlyWifi = intent.getBooleanExtra("intent_only_wifi", true);
        // With no directory given, files go to updatelib/apk under the app-specific external
        // pictures directory. If external storage is unavailable, that directory is null,
        // listeners receive an error and the command ends.
        if(TextUtils.isEmpty(path)){
            File externalFilesDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if(externalFilesDir == null){
                Toast.makeText(this,"未知错误 下载失败",Toast.LENGTH_SHORT).show();
                if(UpdateListenerManager.isInit() != null){
                    UpdateListenerManager.isInit().error(new NullPointerException("getExternalFilesDir(Environment.DIRECTORY_PICTURES) is null"));
                }
                return super.onStartCommand(intent, flags, startId);
            }
            path = externalFilesDir.getAbsolutePath() + "/updatelib/apk";
        }

        UpdateLog.i("UpdateLib", "updateUrl:" + updateUrl + ";versionNum:" + versionNum);
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this, "123");
        // The version string names the file, so a versionNum of 2.1 is saved as 2.1.apk inside
        // path.
        fileName = versionNum + ".apk";
        UpdateLog.i("UpdateLib", "path---------------------------" + path);
        // The notification title and small icon come from the application's label and icon.
        String s = getString(getApplicationInfo().labelRes);
        int icon = getApplicationInfo().icon;
        mBuilder.setContentTitle(s)
                .setSmallIcon(icon);
        // Missing directories are created so the downloader can write the target file.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        StringBuilder stringBuilder = new StringBuilder(path).append(File.separator).append(fileName);

        // Progress callbacks arrive at most every 400 ms, Wi-Fi is required according to onlyWifi,
        // and a failing download is retried up to 5 times before error is called.
        task = FileDownloader.getImpl().create(updateUrl)
                .setPath(stringBuilder.toString())
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        // A non-positive total means the size is unknown, so no percent is
                        // reported. Float math avoids integer division: 512 of 2048 bytes gives
                        // 0.25 * 100 = 25.
                        if (totalBytes > 0) {
                            int percent = (int) (soFarBytes * 1.0f / totalBytes * 100);
                            updateProgress(percent);

                            if (UpdateListenerManager.isInit() != null) {
                                UpdateListenerManager.isInit().progress(percent);
                            }
                            UpdateLog.i(TAG, "percent:" + percent);
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        // Removes the progress notification posted under id 111.
                        mNotifyManager.cancel(111);
                        // This is the same path the task was given: path, then a separator, then
                        // fileName.
                        result = new File(path, fileName);
                        UpdateLog.i(TAG, "completed");

                        // Stores the finished file's absolute path so it can be read later from
                        // these preferences.
                        SharedPreferences sp = UpdateAppService.this.getSharedPreferences("sp_name_update", Context.MODE_PRIVATE);
                        if (sp != null) {
                            sp.edit().putString("key_download_path", result.getAbsolutePath()).apply();
                        }
                        if (UpdateListenerManager.isInit() != null) {
                            UpdateListenerManager.isInit().completed();
                        }
                        // Listeners hear completed before the installer is launched, because
                        // installApk releases them.
                        installApk();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        UpdateLog.i(TAG, "error");
                        e.printStackTrace();
                        mNotifyManager.cancel(111);
                        if (UpdateListenerManager.isInit() != null) {
                            UpdateListenerManager.isInit().error(e);
                        }
                        // After an error the service stops and no install is attempted.
                        UpdateAppService.this.stopSelf();
                    }
                }).setCallbackProgressMinInterval(400)
                .setWifiRequired(onlyWifi)
                //下载失败重试次数
                .setAutoRetryTimes(5);

        // A 0% notification is posted before the task starts, so it is visible before the first
        // progress callback.
        updateProgress(0);
        task.start();
        if (UpdateListenerManager.isInit() != null) {
            UpdateListenerManager.isInit().start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void updateProgress(int progress) {

        // Android 8.0 and later require a channel for notifications. Recreating an existing
        // channel changes nothing, so this runs safely on every update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 需要注意的是：设置channel_id与createNotificationChannel中设置的channel_id一致
            String channelId = "channel_1";
            String channelName = "app";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            mNotifyManager.createNotificationChannel(notificationChannel);

            Notification notification = mBuilder.setChannelId(channelId)
                    .setContentText(getString(R.string.download_progress, progress))
                    .setProgress(100, progress, false)
                    .build();
            // Hands the notification to FileDownloader's foreground mode under the same id 111
            // that notify and cancel use.
            FileDownloader.getImpl().startForeground(111, notification);
            mNotifyManager.notify(111, notification);
        } else {
            // Before Android 8.0 the notification is marked ongoing so it cannot be swiped away
            // during the download.
            Notification notification = mBuilder.setOngoing(true)
                    .setContentText(getString(R.string.download_progress, progress))
                    .setProgress(100, progress, false)
                    .build();
            mNotifyManager.notify(111, notification);
        }
    }


    /**
     * Opens the system package installer for the downloaded file, then releases all listeners and
     * stops the service. It does nothing if the download has not completed or the file no longer
     * exists.
     */
    private void installApk() {
        if (result != null && result.exists()) {
            if (getBaseContext() != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                // 判断版本是否在7.0以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // From Android 7.0, a file URI handed to another app throws. A content URI
                    // from FileProvider, with authority packageName plus .update.provider and read
                    // permission granted, is used instead; that authority has to match a provider
                    // declared for the app.
                    uri = FileProvider.getUriForFile(getApplicationContext(), getBaseContext().getPackageName() + ".update.provider", result);
                } else {
                    uri = Uri.fromFile(result);
                }
                // Starting an activity from a service context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri,
                        "application/vnd.android.package-archive");
                startActivity(intent);
                // Uses getInstance, so this creates the manager if none existed, then clears its
                // listeners.
                UpdateListenerManager.getInstance().release();
                this.stopSelf();
            }
        }
    }
}
