package com.zenvevio.course.am.download;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.services.BaseFileServiceUIGuard;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the download tests share: the host binds FileDownloader's download service when the app asks (Robolectric runs none). */
public final class DownloadTests {

    private DownloadTests() {
    }

    /**
     * The download service answers the app's bind with the binder of a running instance. FileDownloader's connection
     * is a process singleton that an earlier test's Application may still hold: it is dropped, so this test's app
     * binds again; likewise the downloader's database (the host closes a test's databases after it) and the app's
     * download presenter of an earlier test (its queue) are dropped.
     */
    public static void serveDownloads() {
        ReflectionHelpers.setField(CustomComponentHolder.getImpl(), "database", null);
        ReflectionHelpers.setStaticField(DownLoadPresenter.class, "presenter", null);
        Object guard = ReflectionHelpers.getField(FileDownloadServiceProxy.getImpl(), "handler");
        if (guard instanceof BaseFileServiceUIGuard) {
            ReflectionHelpers.setField(BaseFileServiceUIGuard.class, guard, "service", null);
            ((List<?>) ReflectionHelpers.getField(guard, "bindContexts")).clear();
        }
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
        Intent intent = new Intent().setComponent(name);
        shadowOf(app).setComponentNameAndServiceForBindService(name,
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent));
    }
}
