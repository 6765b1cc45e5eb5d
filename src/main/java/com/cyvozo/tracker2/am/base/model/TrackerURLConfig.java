/*
 * Plain holder of a path and three base URLs, one for each server environment named in the fields
 * (UAT, FAT, PRD); the setters store values without checks, and every field is null until set.
 */
package com.cyvozo.tracker2.am.base.model;

public class TrackerURLConfig {

    private String urlUAT;// uat
    private String urlFAT;// fat
    private String urlPRD;// prd
    private String path;

    public String getUrlUAT() {
        return urlUAT;
    }

    public String getUrlFAT() {
        return urlFAT;
    }

    public String getUrlPRD() {
        return urlPRD;
    }

    public String getPath() {
        return path;
    }

    public void setUrlUAT(String urlUAT) {
        this.urlUAT = urlUAT;
    }

    public void setUrlFAT(String urlFAT) {
        this.urlFAT = urlFAT;
    }

    public void setUrlPRD(String urlPRD) {
        this.urlPRD = urlPRD;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
