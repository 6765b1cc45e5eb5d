/*
 * Downloads an APK from the URL in the start intent, shows its progress in a notification, and
 * opens the system installer when the file is complete. Each start reads the url and version
 * extras and stores the notification builder, target folder and file name in fields. It then gives
 * a FileDownloader task a listener whose callbacks read those same fields. Progress callbacks
 * update notification 111. Completion cancels that notification and, through installApk, posts a
 * CloseProgressBean before launching the installer. Failure cancels the notification, posts the
 * same event and shows a toast. The fields are overwritten on every start, so a later start
 * changes the path and name that an earlier download's callbacks read.
 */
package com.zenvevio.lib.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.io.File;

public class UpdateAppService extends Service {
    private static final String TAG = "DownloadService";
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Points at the finished APK; it is set only by the completion callback and read by
     * installApk.
     */
    private File result;
    private String fileName;
    private String path;
    private String updateUrl;
    private String versionNum;

    private String url = "http://pkg3.fir.im/7cac53f7e71c22d69966d63d501d8ba6390edc58.apk";
    private String downloaded = "maybe the file has downloaded completely";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        // A null intent carries no URL or version, so no download is started.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        updateUrl = intent.getStringExtra("updateUrl");
        versionNum = intent.getStringExtra("versionNum");

        Log.i("test", "updateUrl:" + updateUrl + ";versionNum:" + versionNum);
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this, "123");
        // Downloads go to an apk folder under the external storage root, which is created below if
        // missing so the downloader can write into it.
        path = Environment.getExternalStorageDirectory() + "/zenvevio/apk";

        //根据版本号 作为apk名称保证删除时能删除正确的apk
        fileName = versionNum + ".apk";
        Log.i("test", "path---------------------------" + path);
        String appName = getString(getApplicationInfo().labelRes);
        int appIcon = getApplicationInfo().icon;
        mBuilder.setContentTitle(appName).setSmallIcon(appIcon);
        //获取存放文件的本地文件夹
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // For versionNum 2.3.0 the target is path/2.3.0.apk; completed() rebuilds this same file
        // from path and fileName, so the two must stay in step.
        String filePath = new StringBuilder(path).append(File.separator).append(fileName).toString();
        FileDownloader.getImpl().create(updateUrl).setPath(filePath)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        // A positive total avoids dividing by zero; the float keeps fractions,
                        // e.g. 512 of 2048 bytes gives 0.25 * 100 = 25 rather than integer 0.
                        if (totalBytes > 0) {
                            updateProgress((int) (1.0f * soFarBytes / totalBytes * 100));
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        // Removes the progress notification that updateProgress posts under the
                        // same id.
                        mNotifyManager.cancel(111);
                        result = new File(path, fileName);
                        installApk();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        mNotifyManager.cancel(111);
                        // Lets a forced-update dialog re-enable its button and close its progress
                        // dialog even though nothing will be installed.
                        RxBus.getInstance().send(new CloseProgressBean());
                        ToastUtil.showShortToast("应用下载失败，请在后台关闭应用再试！");
                    }
                }).setCallbackProgressMinInterval(400).start();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Reposts notification 111 with a 0 to 100 bar; reusing the id replaces the previous
     * notification instead of stacking new ones.
     */
    private void updateProgress(int progress) {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "channel_1";
            String description = "app";
            // From Android 8.0 a notification needs a channel; creating one again with an existing
            // id leaves a single channel, so repeating this on every update adds none.
            NotificationChannel channel = new NotificationChannel(id, description, NotificationManager.IMPORTANCE_HIGH);
            mNotifyManager.createNotificationChannel(channel);
            notification = mBuilder.setChannelId(id)
                    .setContentText(getString(R.string.download_progress, progress))
                    .setProgress(100, progress, false)
                    .build();
        } else {
            // Below 8.0 there is no channel, and ongoing keeps the user from swiping the bar away
            // mid-download.
            notification = mBuilder.setOngoing(true)
                    .setContentText(getString(R.string.download_progress, progress))
                    .setProgress(100, progress, false)
                    .build();
        }

        mNotifyManager.notify(111,notification);
    }

    /**
     * 下载完成安装之后要去关闭进度条类
     **/

    private void installApk() {
        // Returns quietly when no file exists, so neither the close event nor the installer is
        // sent.
        if (result == null) {
            return;
        }
        if (!result.exists()) {
            return;
        }
        RxBus.getInstance().send(new CloseProgressBean());
        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From Android 7.0 a file URI cannot be handed to another app, so a FileProvider
            // content URI is used. Its authority must match the provider declared for this app,
            // and the read grant lets the installer open the file.
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.zenvevio.lib.update.provider", result);
        } else {
            uri = Uri.fromFile(result);
        }
        // Needed because the activity is started from a Service, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This MIME type routes the view intent to the package installer.
        String type = "application/vnd.android.package-archive";
        intent.setDataAndType(uri, type);
        startActivity(intent);
    }

    private void delApk() {
        result = new File(path, fileName);
        if (result == null) {
            return;
        }
        if (!result.exists()) {
            return;
        }
        result.delete();
    }
}
