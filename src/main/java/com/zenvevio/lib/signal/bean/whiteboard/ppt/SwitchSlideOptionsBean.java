/*
 * Plain holder for switching slides: a local image path and the page number to show, in
 * package-private fields with getters and setters and no checks on either value.
 */
package com.zenvevio.lib.signal.bean.whiteboard.ppt;

/**
 * @Description :切换ppt参数配置
 */
public class SwitchSlideOptionsBean {


    /**
     * pageNum : 2
     * localPath : qaz/qaz-0002.png
     */

    String localPath;
    int pageNum;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
