/*
 * Plain mutable record for one picture in the upload list. The fields are public and also have
 * getters and setters, so both routes change the same state. Whoever tracks the upload sets
 * progress and status, and nothing here enforces their ranges.
 */
package com.zenvevio.course.am.uploadpic.bean;

/**
 * A picture the student uploads in class: local path, progress (0-100) and status
 * (UploadImgDialogFragment.UPLOAD_LOADING / UPLOAD_SUCCESS / UPLOAD_ERROR).
 */
public class UploadPicDataBean implements UpAndDownItemView {
    public String local_path;
    public int upload_progress;
    public int upload_status;

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public int getUpload_progress() {
        return upload_progress;
    }

    public void setUpload_progress(int upload_progress) {
        this.upload_progress = upload_progress;
    }

    public int getUpload_status() {
        return upload_status;
    }

    public void setUpload_status(int upload_status) {
        this.upload_status = upload_status;
    }
}
