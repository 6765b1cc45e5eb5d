package com.zenvevio.course.am.currentlesson.bean;

/**
 * Body of UPLOAD_DEVICE_INFO (no caller builds one yet).
 */
public class UploadDeviceInfo {
}
