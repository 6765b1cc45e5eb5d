/*
 * Lets the download tests make Robolectric's application answer a bindService for FileDownloader's
 * separate-process service, using the binder of a created instance. Call it before anything starts
 * a download, because the app's bind is answered from this registration.
 */
package com.zenvevio.course.am.download;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

/** What the download tests share: the host binds FileDownloader's download service when the app asks (Robolectric runs none). */
public final class DownloadTests {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private DownloadTests() {
    }

    /** The download service answers the app's bind with the binder of a running instance, which it returns. */
    public static ServiceController<FileDownloadService.SeparateProcessService> serveDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        // The component name must match the one the app binds to, because the shadow maps exactly
        // this name to the binder.
        ComponentName name = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
        Intent intent = new Intent().setComponent(name);
        ServiceController<FileDownloadService.SeparateProcessService> running =
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create();
        shadowOf(app).setComponentNameAndServiceForBindService(name, running.get().onBind(intent));
        return running;
    }
}
