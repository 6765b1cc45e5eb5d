/*
 * Plain holder for slide scroll options; scrollDistances is stored as a raw string (the sample
 * above shows JSON with x and y) and is not parsed here.
 */
package com.zenvevio.lib.signal.bean.whiteboard.ppt;

/**
 * @Description :滚动幻灯片配置参数
 */
public class ScrollSlideOptionsBean {


    /**
     * scrollDistances : {"x":0.35,"y":0.28}
     */

    private String scrollDistances;

    public String getScrollDistances() {
        return scrollDistances;
    }

    public void setScrollDistances(String scrollDistances) {
        this.scrollDistances = scrollDistances;
    }


}
