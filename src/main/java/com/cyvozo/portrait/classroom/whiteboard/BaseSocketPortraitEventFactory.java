/*
 * Abstract base for whiteboard tool beans that are built from protobuf whiteboard messages. The
 * inherited JSON-array factory returns null, so subclasses build their events through the protobuf
 * create method instead.
 */
package com.cyvozo.portrait.classroom.whiteboard;

import com.cyvozo.portrait.classroom.wb.pb.WhiteBoardMessagesPb;
import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class BaseSocketPortraitEventFactory extends WhiteBoardToolEditBean {
    public String lineCategory;
    public boolean isStyleFill;
    public boolean isCircle;
    @Override
    public BaseSocketEventFactory create(JSONArray socketResult) throws JSONException {
        return null;
    }

    public abstract BaseSocketPortraitEventFactory create(WhiteBoardMessagesPb.WhiteBoardMessage socketResult);
}
