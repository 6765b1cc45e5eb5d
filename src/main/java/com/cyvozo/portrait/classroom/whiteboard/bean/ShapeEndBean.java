/*
 * Subclass of the event factory whose create returns null for every message, so it never yields an
 * event object.
 */
package com.cyvozo.portrait.classroom.whiteboard.bean;

import com.cyvozo.portrait.classroom.wb.pb.WhiteBoardMessagesPb;
import com.cyvozo.portrait.classroom.whiteboard.BaseSocketPortraitEventFactory;

public class ShapeEndBean extends BaseSocketPortraitEventFactory{
    @Override
    public BaseSocketPortraitEventFactory create(WhiteBoardMessagesPb.WhiteBoardMessage data) {
        return null;
    }
}
