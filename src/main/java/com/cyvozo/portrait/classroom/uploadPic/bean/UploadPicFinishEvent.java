/*
 * Carries a finished batch's result from the upload service to subscribers: the original paths
 * that succeeded and failed, and the wrappers of uploaded pictures in success order.
 */
package com.cyvozo.portrait.classroom.uploadPic.bean;

import java.util.ArrayList;
import java.util.List;

public class UploadPicFinishEvent {
    private List<String> failedFilePaths = new ArrayList<>();
    private List<String> successFilePaths = new ArrayList<>();
    private List<PicDataWrapper> successBeanPaths = new ArrayList<>();

    /**
     * The success list comes first in the parameters. Each argument is copied with addAll, so
     * later changes to the service's lists do not reach the event; a null argument throws. The
     * clear calls act on lists that are still empty here.
     */
    public UploadPicFinishEvent(ArrayList<String> success, ArrayList<String> failed, ArrayList<PicDataWrapper> successBeans) {
        failedFilePaths.clear();
        successFilePaths.clear();
        successBeanPaths.clear();
        this.failedFilePaths.addAll(failed);
        this.successFilePaths.addAll(success);
        this.successBeanPaths.addAll(successBeans);
    }

    public List<PicDataWrapper> getSuccessBeanPaths() {
        return successBeanPaths;
    }

    /**
     * The setters store the given list itself, without copying.
     */
    public void setSuccessBeanPaths(List<PicDataWrapper> successBeanPaths) {
        this.successBeanPaths = successBeanPaths;
    }

    public List<String> getSuccessFilePaths() {
        return successFilePaths;
    }

    public void setSuccessFilePaths(List<String> successFilePaths) {
        this.successFilePaths = successFilePaths;
    }

    public List<String> getFailedFilePaths() {
        return failedFilePaths;
    }

    public void setFailedFilePaths(List<String> failedFilePaths) {
        this.failedFilePaths = failedFilePaths;
    }
}
