/*
 * Plain data holder for the reply of the app version-update check.
 */
package com.zenvevio.course.am.update;

public class UpdateVersionDataBean {

    public boolean update;
    public String targetSize;
    public String newVersion;
    public String updateLog;
    public String apkUrl;
    public int minForceUpdate;

}
