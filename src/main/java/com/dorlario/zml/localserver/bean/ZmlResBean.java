/*
 * Update-check record for one resource: latest flag, download URL, version value, gray flag and
 * expected archive MD5, each defaulting to false or empty.
 */
package com.dorlario.zml.localserver.bean;

import java.io.Serializable;

public class ZmlResBean implements Serializable {
    /**
     * latestVersion : false
     * latestVersionValue : 1
     * grayState : false
     */
    public boolean latestVersion = false;
    public String downResUrl = "";
    public String latestVersionValue = "";
    public boolean grayState = false;
    public String resMd5 = "";
}
