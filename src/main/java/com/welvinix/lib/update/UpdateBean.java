/*
 * Holds update settings in private fields that only the two nested builders can write and that are
 * exposed through getters alone, so a built bean cannot be changed through its own API.
 * UpdateTaskBuilder fills only the URL and version; UpdateDialogBuilder also fills the size text,
 * the change log and the forced flag. Fields a builder does not touch keep Java defaults, null or
 * false.
 */
package com.welvinix.lib.update;

/**
 * What one update needs: the apk address, the new version (also the apk's file name), and for the dialog
 * the size, the change log and whether the update is forced. Built with UpdateDialogBuilder (prompt
 * dialog) or UpdateTaskBuilder (silent download). A null path lets the download service pick its folder.
 */
public class UpdateBean {
    private String updateUrl;
    private String versionNum;
    private String appSpace;
    private String updateData;
    private boolean fouceUpdate;
    private String path;
    private boolean onlyWifi;

    /**
     * Private, so a bean can only come from a builder.
     */
    private UpdateBean() {
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public String getAppSpace() {
        return appSpace;
    }

    public String getUpdateData() {
        return updateData;
    }

    public boolean isFouceUpdate() {
        return fouceUpdate;
    }

    public String getPath() {
        return path;
    }

    public boolean isOnlyWifi() {
        return onlyWifi;
    }

    /**
     * 下载任务
     */
    public static class UpdateTaskBuilder {
        /**
         * Protected so subclasses of this builder can set further fields; each builder owns
         * exactly one bean for its whole life.
         */
        protected final UpdateBean bean = new UpdateBean();

        public UpdateTaskBuilder setDownloadUrl(String downloadUrl) {
            bean.updateUrl = downloadUrl;
            return this;
        }

        public UpdateTaskBuilder setVersionNum(String versionNum) {
            bean.versionNum = versionNum;
            return this;
        }

        /**
         * Returns that same bean each time rather than a copy, so setters called after build()
         * change a bean already handed out, and two build() calls give one shared object.
         */
        public UpdateBean build() {
            return bean;
        }
    }

    /**
     * 更新提示弹窗
     */
    public static class UpdateDialogBuilder {
        private final UpdateBean bean = new UpdateBean();

        public UpdateDialogBuilder setAppSpace(String appSpace) {
            bean.appSpace = appSpace;
            return this;
        }

        public UpdateDialogBuilder setFouceUpdate(boolean fouceUpdate) {
            bean.fouceUpdate = fouceUpdate;
            return this;
        }

        public UpdateDialogBuilder setUpdateData(String updateData) {
            bean.updateData = updateData;
            return this;
        }

        public UpdateDialogBuilder setDownloadUrl(String downloadUrl) {
            bean.updateUrl = downloadUrl;
            return this;
        }

        public UpdateDialogBuilder setVersionNum(String versionNum) {
            bean.versionNum = versionNum;
            return this;
        }

        public UpdateBean build() {
            return bean;
        }
    }
}
