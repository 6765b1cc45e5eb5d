/*
 * Options for a scroll-slide event, built from the socket option array by create. create reads
 * only orientation, from index 0; rotate and scrollDistances are set only through their setters.
 */
package com.zenvevio.lib.analyes.course;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

public class ScrollSlideOptionsBean extends BaseSocketEventFactory {
    private int rotate;
    private String scrollDistances;//移动距离百分比

    public int orientation;//0是竖，1是横
    public int getRotate() {
        return rotate;
    }


    public void setRotate(int rotate) {
        this.rotate = rotate;
    }


    public String getScrollDistances() {
        return scrollDistances;
    }


    public void setScrollDistances(String scrollDistances) {
        this.scrollDistances = scrollDistances;
    }

    @Override
    public BaseSocketEventFactory create(JSONArray option) throws JSONException {
        ScrollSlideOptionsBean scrollSlideOptionsBean = new ScrollSlideOptionsBean();
        // An empty option array gives a bean whose orientation stays 0.
        if (option.length()>=1){
            scrollSlideOptionsBean.orientation = option.getInt(0);
        }
        return scrollSlideOptionsBean;
    }

}
