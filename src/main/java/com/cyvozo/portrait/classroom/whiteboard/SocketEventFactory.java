/*
 * Picks a parser for a protobuf whiteboard message by its event name and returns what that
 * parser's create builds. editDeletePage, editDelete and editRegular go to a
 * WhiteBoardPortraitChangeBean prototype, and every other event goes to a
 * WhiteBoardPortraitEditBean prototype. One prototype of each kind is made when the factory is
 * constructed, and it is reused for every call.
 */
package com.cyvozo.portrait.classroom.whiteboard;

import com.cyvozo.portrait.classroom.wb.pb.WhiteBoardMessagesPb;
import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitChangeBean;
import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEditBean;
import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import java.util.HashMap;

public class SocketEventFactory {

    private final String KEY_EDIT_EVENT = "edit_event";
    private final String KEY_EDIT_CHANGE_EVENT = "edit_change_event";
    /**
     * Static, yet refilled by every constructor call, so all instances share the map built last.
     */
    private static HashMap<String, BaseSocketEventFactory> mFactory;
    private static volatile SocketEventFactory instance;
    public SocketEventFactory() {
        mFactory = new HashMap<>();
        mFactory.put(KEY_EDIT_EVENT, new WhiteBoardPortraitEditBean());
        mFactory.put(KEY_EDIT_CHANGE_EVENT, new WhiteBoardPortraitChangeBean());
    }

    /**
     * Double-checked locking; the volatile instance makes a fully built factory visible to other
     * threads.
     */
    public static SocketEventFactory getInstance() {
        if (instance == null) {
            synchronized (SocketEventFactory.class) {
                if (instance == null) {
                    instance = new SocketEventFactory();
                }
            }
        }
        return instance;
    }

    public BaseSocketEventFactory get(WhiteBoardMessagesPb.WhiteBoardMessage eventBean) {
        String event = eventBean.getEvent();
        // Unknown and unlisted events fall back to the edit parser.
        String key = KEY_EDIT_EVENT;
        switch (event){
            case "editDeletePage":
            case "editDelete":
            case "editRegular":
                key = KEY_EDIT_CHANGE_EVENT;
                break;
            default:
        }
        BaseSocketEventFactory baseSocketEventFactory = mFactory.get(key);
        if(baseSocketEventFactory instanceof WhiteBoardPortraitChangeBean){
            return ((WhiteBoardPortraitChangeBean)baseSocketEventFactory).create(eventBean);
        }else {
            return ((WhiteBoardPortraitEditBean)baseSocketEventFactory).create(eventBean);
        }

    }
}
