/*
 * Decodes an edit or delete action on existing graphs from a JSON array of at least seven items:
 * move offsets at indexes 0 and 1, the action name at 3 and a payload array at 6. For the action
 * edit_regular the payload names one graph and a change type that selects which extra field is
 * read. For any other action every payload item is taken as a graph id to delete. Shorter arrays
 * produce null.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

public class WhiteBoardToolChangeBean extends BaseSocketEventFactory {

    public float dx;
    public float dy;
    public float scaleX;
    public float scaleY;
    public float moveX;
    public float moveY;
    public String text;
    public String graphID;
    public String[] deleteIds;
    public int changeIndex;
    /**
     * 修改类型 1 移动，缩放；  2，改变图层 ； 3，修改文字。
     */
    public int type;

    @Override
    public BaseSocketEventFactory create(JSONArray jd) throws JSONException {
        WhiteBoardToolChangeBean changeBean = null;
        if (jd.length() >= 7) {
            changeBean = new WhiteBoardToolChangeBean();
            // getLong drops any fraction, so 12.7 becomes 12 before it is widened to float.
            changeBean.moveX = jd.getLong(0);
            changeBean.moveY = jd.getLong(1);
            String mAction = jd.getString(3);
            if (jd.get(6) instanceof JSONArray) {
                JSONArray jo = jd.getJSONArray(6);
                if (jo != null) {
                    if ("edit_regular".equals(mAction)) {
                        changeBean.graphID = jo.getString(0);
                        changeBean.type = jo.getInt(1);
                        // Types other than 1, 2 or 3 keep only graphID and type.
                        if (changeBean.type == 1) {
                            changeBean.scaleX = (float) jo.getDouble(2);
                            changeBean.scaleY = (float) jo.getDouble(3);

                        } else if (changeBean.type == 2) {
                            changeBean.changeIndex = jo.getInt(2);
                        } else if (changeBean.type == 3) {
                            changeBean.text = jo.getString(2);
                        }
                    } else {
                        changeBean.deleteIds = new String[jo.length()];
                        for (int i = 0; i < jo.length(); i++) {
                            changeBean.deleteIds[i] = jo.getString(i);
                        }
                    }

                }
            }
        }

        return changeBean;
    }

}
