/*
 * Request body sent by CurrentLessonPresenter.uploadDeviceInfo. Only the lesson uid and the app
 * version come from the caller; the platform is fixed and the other fields are read from
 * android.os.Build.
 */
package com.zenvevio.course.am.currentlesson.bean;

import android.os.Build;

/**
 * Body of UPLOAD_DEVICE_INFO (students-api/api/lesson/update_device): the lesson and the student's device.
 */
public class UploadDeviceInfo {
    private String lessonUid;
    private String version;
    private String platform = "android";
    /**
     * Brand, model and system version are read from Build when the object is created, so each
     * report describes the running device.
     */
    private String brand = Build.BRAND;
    private String model = Build.MODEL;
    private String systemVersion = Build.VERSION.RELEASE;

    public UploadDeviceInfo(String lessonUid, String version) {
        this.lessonUid = lessonUid;
        this.version = version;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public String getVersion() {
        return version;
    }

    public String getPlatform() {
        return platform;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getSystemVersion() {
        return systemVersion;
    }
}
