/*
 * Translates whiteboard events between the JSON arrays carried on the room socket and
 * WhiteBoardEventBean objects, and also builds device-report and courseware-loading messages and
 * reads recorded sessions for replay. Incoming events have the shape [x, y, actionId, name,
 * options, isEnd, text]. dealWhiteBoardFromServer decodes that shape by action name, and
 * dealDataToServer writes the reverse shape for the actions it knows. The decoder reads and
 * updates static fields (current document id, page, last slide hash, same-document flag,
 * matchedFirst) that suppress repeated load-slides and switch-slide events.
 * dealWhiteboardCurrentData resets part of that state and then feeds synthesized load-ppt,
 * load-slides and switch-slide arrays back through the decoder, so the fields it sets must be in
 * place before that parsing runs.
 */
package com.zenvevio.lib.signal.socketevents;

import android.os.Build;
import android.text.TextUtils;

import com.cyvozo.media.ZMMediaEngine;
import com.zenvevio.lib.core.utils.ConvertUtils;
import com.zenvevio.lib.core.utils.FileSizeUtil;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.signal.bean.SocketMsgBean;
import com.zenvevio.lib.signal.bean.whiteboard.UploadPicEvent;
import com.zenvevio.lib.signal.bean.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.BrushOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.EllipseOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.EraserOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.EraserRectangle;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.LineSegment;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.LinearrowOptionBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.RectangleOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.StarOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.TextToolOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.drawtools.TriangleOptionBean;
import com.zenvevio.lib.signal.bean.whiteboard.ppt.LoadSlidesEventOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.ppt.PPTRatotionOptionBean;
import com.zenvevio.lib.signal.bean.whiteboard.ppt.RotationSlideOptionBean;
import com.zenvevio.lib.signal.bean.whiteboard.ppt.ScrollSlideOptionsBean;
import com.zenvevio.lib.signal.bean.whiteboard.ppt.SwitchSlideOptionsBean;
import com.zenvevio.lib.signal.bean.zml.ScrollTopBean;
import com.zenvevio.lib.signal.bean.zml.ZmlActionBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the document and page tracking fields below are shared by every
 * caller in the process, and each decode can change what the next decode returns.
 */
public class DealSocketUtil {

    /**
     * Action names as they appear in slot 3 of an event array; the switch statements also match
     * several of these as literal strings, so a change here must be made there too.
     */
    private static final String SCROLL = "!scroll-slide";
    private static final String CLEAR = "!clear";
    private static final String LOAD_PPT = "!load-ppt";
    private static final String LOAD_SLIDESPPT = "!load-slides";
    private static final String SWITCH_PPT = "!switch-slide";

    /**
     * The load-slides decoder sets this to true when the new or the stored document id is
     * "draftboard"; nothing in this class sets it back to false.
     */
    public static boolean isSwitchWhiteBoard = false;
    /**
     * Maps element 0 of a load-ppt options array to its element 3; a later load-ppt with the same
     * element 0 replaces the earlier entry.
     */
    public static Map<String, String> pptFileName = new HashMap<>();
    /**
     * Current document id, set from "currentLoad" by dealWhiteboardCurrentData and from
     * load-slides options by the decoder.
     */
    public static String switchPPTDocID = "";
    /**
     * Element 0 of the last accepted load-slides options; a load-slides with the same value is
     * dropped. Load-ppt and dealWhiteboardCurrentData clear it so the next load-slides is always
     * accepted.
     */
    private static String switchPPTHash = "";
    /**
     * Page of the last accepted switch-slide, kept as the text of options element 0, for example
     * "3".
     */
    public static String switchPPTPage = "";
    /**
     * Set by a repeated load-slides; while it is true, a switch-slide to the page already stored
     * is dropped. Any accepted switch-slide or new load-slides clears it.
     */
    private static boolean isSamePPT;
    /**
     * Document id to the pages recorded for it by dealWhiteboardCurrentData, without duplicate
     * page entries.
     */
    public static Map<String, List<String>> switchPageList = new HashMap();
    /**
     * Written by dealWhiteboardCurrentData for the entry that matches the current document and
     * read by the load-slides decoder to pick the id element.
     */
    private static boolean matchedFirst = false;

    /**
     * 处理从房间服务器传过来的数据，解析得到的json数据去掉了头部的索引。
     *
     * @param jsonArray
     * @return
     */
    public static WhiteBoardEventBean dealWhiteBoardFromServer(JSONArray jsonArray) {
        // The bean is returned even when parsing stops part way: the catch at the end keeps
        // whatever fields were set before the exception, so a malformed array yields a bean with
        // coordinates and no action name.
        WhiteBoardEventBean whiteBoardEventBean = new WhiteBoardEventBean<>();
        try {
            // The toString() result is a String for any element, so every array of four or more
            // elements takes this branch and shorter ones go to the coordinate-only branch.
            if (jsonArray.length() >= 4 && (jsonArray.get(3).toString() instanceof String)) {
                String name = jsonArray.getString(3);
                whiteBoardEventBean.setX(jsonArray.getDouble(0));
                whiteBoardEventBean.setY(jsonArray.getDouble(1));
                if (jsonArray.length() >= 3) {
                    whiteBoardEventBean.setActionId(jsonArray.getDouble(2));
                }
                // An empty name leaves a plain point carrying only x, y and actionId.
                if (name == null || "".equals(name)) {
                    return whiteBoardEventBean;
                }
                // When slot 4 is missing or is not an array, the options stay empty, so the length
                // checks in each case skip every optional field instead of throwing.
                JSONArray array = new JSONArray();
                if (jsonArray.length() >= 5 && (jsonArray.get(4) instanceof JSONArray)) {
                    array = (JSONArray) jsonArray.get(4);
                }
                // Each known name returns its own bean. "true" and unknown names break out and
                // reach the final return with no action name set, and load-ppt and duplicate slide
                // events return null.
                switch (name) {
                    case "linearrow":
                        // Options are [width, color, x2, y2]. With the sample below, width is 20,
                        // color "#00ffff", x2 136 and y2 465; any missing trailing field is left
                        // unset.
                        LinearrowOptionBean linearrowOptionBean = new LinearrowOptionBean();
                        //  [20,"#00ffff",136,465]
                        if (array.length() >= 1) {
                            linearrowOptionBean.setWidth(array.getDouble(0));
                        }
                        if (array.length() >= 2) {
                            linearrowOptionBean.setColor(array.getString(1));
                        }
                        if (array.length() >= 3) {
                            linearrowOptionBean.setX2(array.getDouble(2));
                        }
                        if (array.length() >= 4) {
                            linearrowOptionBean.setY2(array.getDouble(3));
                        }
                        whiteBoardEventBean.setActionOptions(linearrowOptionBean);
                        whiteBoardEventBean.setActionName("linearrow");
                        return whiteBoardEventBean;
                    case "triangle":
                        // Options indices 0 to 5 give width, color, x2, y2, x3 and y3, index 6 is
                        // not read, and index 7 is sincere. With the sample, x3 is 532, y3 1647
                        // and sincere 0, and the 1 at index 6 is ignored.
                        TriangleOptionBean triangleOptionBean = new TriangleOptionBean();
                        // [20,"#ff4f95",136,1781,532,1647,1,0]
                        if (array.length() >= 1) {
                            triangleOptionBean.setWidth(array.getDouble(0));
                        }
                        if (array.length() >= 2) {
                            triangleOptionBean.setColor(array.getString(1));
                        }
                        if (array.length() >= 3) {
                            triangleOptionBean.setX2(array.getDouble(2));
                        }
                        if (array.length() >= 4) {
                            triangleOptionBean.setY2(array.getDouble(3));
                        }
                        if (array.length() >= 5) {
                            triangleOptionBean.setX3(array.getDouble(4));
                        }
                        if (array.length() >= 6) {
                            triangleOptionBean.setY3(array.getDouble(5));
                        }
                        if (array.length() >= 8) {
                            triangleOptionBean.setSincere(array.getInt(7));
                        }
                        whiteBoardEventBean.setActionOptions(triangleOptionBean);
                        whiteBoardEventBean.setActionName("triangle");
                        return whiteBoardEventBean;
                    case "star":
                        // Options are [radius, color, sincere]. The color falls back to "black"
                        // when fewer than two elements are present, so a bare [20] draws a black
                        // star of radius 20.
                        StarOptionsBean starOptionsBean = new StarOptionsBean();
                        if (array.length() >= 2) {
                            starOptionsBean.setStarColor(array.getString(1));
                        } else {
                            starOptionsBean.setStarColor("black");
                        }
                        if (array.length() >= 1) {
                            starOptionsBean.setStarRadius(array.getInt(0));
                        }
                        if (array.length() >= 3) {
                            starOptionsBean.setSincere(array.getInt(2));
                        }
                        whiteBoardEventBean.setActionOptions(starOptionsBean);
                        whiteBoardEventBean.setActionName("star");
                        return whiteBoardEventBean;
                    case "!rotate-slide":
                        // Options element 0 is the orientation as an int; an empty options array
                        // leaves the orientation unset.
                        PPTRatotionOptionBean ratotionOptionBean = new PPTRatotionOptionBean();
                        if (array.length() >= 1) {
                            ratotionOptionBean.setOrientation(array.getInt(0));
                        }
                        whiteBoardEventBean.setActionOptions(ratotionOptionBean);
                        whiteBoardEventBean.setActionName("!rotate-slide");
                        return whiteBoardEventBean;
                    case "zmlMessage":
                        // A zmlMessage needs both an action name and a payload. With fewer than
                        // two options elements the bean is attached with neither action nor data
                        // set.
                        ZmlActionBean zmlActionBean = new ZmlActionBean();
                        if (array.length() >= 2) {
                            String action = array.getString(0);
                            zmlActionBean.setAction(action);

                            JSONObject data = null;
                            Object object = array.get(1);
                            switch (action) {
                                // Both "scrollRatio" and "uid" must be present: getDouble and
                                // getInt throw on a missing key, and the outer catch then returns
                                // the bean without options or name. A payload that is not an
                                // object leaves the data unset.
                                case "scrollTop":
                                    if (object instanceof JSONObject) {
                                        data = (JSONObject) object;
                                        ScrollTopBean scrollTopBean = new ScrollTopBean();
                                        scrollTopBean.setScrollRatio(data.getDouble("scrollRatio"));
                                        scrollTopBean.setUid(data.getInt("uid"));
                                        scrollTopBean.setObject(data);
                                        zmlActionBean.setData(scrollTopBean);
                                    }
                                    break;
                                case "setHeightRatio":
                                    // An integer ratio is widened so consumers always see a
                                    // Double, for example 2 becomes 2.0. A string or any other
                                    // type leaves the data unset.
                                    if (array.get(1) instanceof Integer) {
                                        zmlActionBean.setData(((Integer) array.get(1)).doubleValue());
                                    } else if (array.get(1) instanceof Double) {
                                        zmlActionBean.setData(array.get(1));
                                    }
                                    break;
                                default:
                                    // Any other action expects an object payload. A non-null
                                    // payload of another type, JSONObject.NULL included, fails the
                                    // cast and is caught at the end, leaving the bean without
                                    // options or name.
                                    if (object != null) {
                                        data = (JSONObject) object;
                                    }
                                    zmlActionBean.setData(data);
                                    break;
                            }
                        }
                        whiteBoardEventBean.setActionOptions(zmlActionBean);
                        whiteBoardEventBean.setActionName("zmlMessage");
                        return whiteBoardEventBean;
                    case "pressurepen":
                    case "brush":
                        // Pressure-pen strokes are decoded as brush and renamed to "brush", so
                        // downstream code and dealDataToServer only ever see "brush". Options are
                        // [radius, color], and the color defaults to "black".
                        BrushOptionsBean brushOptionsBean = new BrushOptionsBean();
                        if (array.length() >= 2) {
                            brushOptionsBean.setBrushColor(array.getString(1));
                        } else {
                            brushOptionsBean.setBrushColor("black");
                        }
                        if (array.length() >= 1) {
                            brushOptionsBean.setBrushRadius(array.getInt(0));
                        }
                        whiteBoardEventBean.setActionOptions(brushOptionsBean);
                        whiteBoardEventBean.setActionName("brush");
                        return whiteBoardEventBean;
                    case "eraser":
                        // Options are [radius]; the radius is read as a double, so a fractional
                        // width such as 32.5 survives.
                        EraserOptionsBean eraserOptionsBean = new EraserOptionsBean();
                        if (array.length() >= 1) {
                            eraserOptionsBean.setEraserRadius(array.getDouble(0));
                        }
                        whiteBoardEventBean.setActionOptions(eraserOptionsBean);
                        whiteBoardEventBean.setActionName("eraser");
                        return whiteBoardEventBean;
                    case "line":
                        // Options are [id, color, type], the same order dealDataToServer writes
                        // for a line.
                        LineSegment segment = new LineSegment();
                        if (array.length() >= 1) {
                            segment.setId(array.getInt(0));
                        }
                        if (array.length() >= 2) {
                            segment.setColor(array.getString(1));
                        }
                        if (array.length() >= 3) {
                            segment.setType(array.getInt(2));
                        }
                        whiteBoardEventBean.setActionOptions(segment);
                        whiteBoardEventBean.setActionName("line");
                        return whiteBoardEventBean;
                    case "eraserrectangle":
                        // optInt yields 0 instead of throwing when element 0 is not a number, so a
                        // malformed eraser rectangle still decodes.
                        EraserRectangle rectangle = new EraserRectangle();
                        if (array.length() >= 1) {
                            rectangle.setFirst(array.optInt(0));
                        }
                        whiteBoardEventBean.setActionOptions(rectangle);
                        whiteBoardEventBean.setActionName("eraserrectangle");
                        return whiteBoardEventBean;
                    case "ellipse":
                        // Options are [first, second, color, third], for example
                        // [1607,1266,"#22ff00",0]; the color string at index 2 goes to setThree
                        // and index 3 goes to setThird.
                        EllipseOptionsBean ellipseOptionsBean = new EllipseOptionsBean();
                        if (array.length() >= 1) {
                            ellipseOptionsBean.setFirst(array.getInt(0));
                        }
                        if (array.length() >= 2) {
                            ellipseOptionsBean.setSecond(array.getInt(1));
                        }
                        if (array.length() >= 3) {
                            ellipseOptionsBean.setThree(array.getString(2));
                        }
                        if (array.length() >= 4) {
                            ellipseOptionsBean.setThird(array.getInt(3));
                        }
                        whiteBoardEventBean.setActionOptions(ellipseOptionsBean);
                        whiteBoardEventBean.setActionName("ellipse");
                        return whiteBoardEventBean;
                    case "rectangle":
                        // Options are [first, second, color, third], for example
                        // [1630,1229,"black",0]. A missing color (fewer than three elements)
                        // defaults to "black".
                        RectangleOptionsBean rectangleOptionsBean = new RectangleOptionsBean();
                        if (array.length() >= 1) {
                            rectangleOptionsBean.setFirst(array.getInt(0));
                        }
                        if (array.length() >= 2) {
                            rectangleOptionsBean.setSecond(array.getInt(1));
                        }
                        if (array.length() >= 3) {
                            rectangleOptionsBean.setColor(array.getString(2));
                        } else {
                            rectangleOptionsBean.setColor("black");
                        }
                        if (array.length() >= 4) {
                            rectangleOptionsBean.setThird(array.getInt(3));
                        }
                        whiteBoardEventBean.setActionOptions(rectangleOptionsBean);
                        whiteBoardEventBean.setActionName("rectangle");
                        return whiteBoardEventBean;
                    case "texttool":
                        // Options are [first, color]; the typed text itself travels in the
                        // top-level slot 6, not in the options.
                        TextToolOptionsBean textToolOptionsBean = new TextToolOptionsBean();
                        if (array.length() >= 2) {
                            textToolOptionsBean.setColor(array.getString(1));
                        }
                        if (array.length() >= 1) {
                            textToolOptionsBean.setFirst(array.getInt(0));
                        }
                        whiteBoardEventBean.setActionOptions(textToolOptionsBean);
                        whiteBoardEventBean.setActionName("texttool");
                        if(jsonArray.length() >= 7){
                            whiteBoardEventBean.setText(jsonArray.getString(6));
                        }
                        return whiteBoardEventBean;
                    case "!scroll-slide":
                        //当ppt滚动的时候，有两个字段，根据第一个屏幕向量数值来判断是横向还是纵向的
                        if (array.length() >= 1 && ("0.0".equals(array.getString(0)) || "-0.0".equals(array.getString(0)))) {
                            // Element 0 reading as the text "0.0" or "-0.0" marks a rotation
                            // rather than a scroll, and element 1 then holds the orientation;
                            // "-0.0" additionally asks for a move to the top. A one-element array
                            // throws at getInt(1), and the outer catch leaves the bean without
                            // options or name.
                            RotationSlideOptionBean rotationOptionBean = new RotationSlideOptionBean();
                            rotationOptionBean.setOrientation(array.getInt(1));
                            if ("-0.0".equals(array.getString(0))) {
                                rotationOptionBean.setNeedMoveToTop(true);
                            }
                            whiteBoardEventBean.setActionOptions(rotationOptionBean);
                        } else {
                            ScrollSlideOptionsBean scrollSlideOptionsBean = new ScrollSlideOptionsBean();
                            if (array.length() >= 1) {
                                // The distance is always kept as text: an integer 120 becomes
                                // "120", a double 12.5 becomes "12.5", and a string is kept
                                // unchanged.
                                Object scrollObject = array.get(0);
                                if (scrollObject instanceof Integer) {
                                    scrollSlideOptionsBean.setScrollDistances(array.getInt(0) + "");
                                } else if (scrollObject instanceof Double) {
                                    scrollSlideOptionsBean.setScrollDistances(array.getDouble(0) + "");
                                } else {
                                    scrollSlideOptionsBean.setScrollDistances(array.getString(0));
                                }

                            }
                            whiteBoardEventBean.setActionOptions(scrollSlideOptionsBean);
                        }
                        whiteBoardEventBean.setActionName(SCROLL);
                        return whiteBoardEventBean;
                    case "!switch-slide":

                        // The raw array is saved into switchSlidesJsonArray before the duplicate
                        // check, so even a dropped event updates that saved copy.
                        dealSendSlidesWhiteboardDate(jsonArray, SWITCH_PPT);
                        // The event is dropped only when the previous load-slides was a repeat and
                        // the page is unchanged. For example, with isSamePPT true and a stored
                        // page "3", page "3" returns null, while page "4" clears the flag, stores
                        // "4" and is delivered.
                        if (!isSamePPT || (StringUtils.isEmpty(switchPPTPage) || !switchPPTPage.equals(array.getString(0)))) {
                            isSamePPT = false;
                            switchPPTPage = array.getString(0);
                        } else {
                            isSamePPT = true;
                            return null;
                        }
                        SwitchSlideOptionsBean switchSlideOptionsBean = new SwitchSlideOptionsBean();
                        if (array.length() >= 1) {
                            // getInt always returns an int, so this test only excludes exactly
                            // Integer.MAX_VALUE and Integer.MIN_VALUE; either of those leaves the
                            // page number unset.
                            if (array.getInt(0) < Integer.MAX_VALUE &&  array.getInt(0) > Integer.MIN_VALUE) {
                                switchSlideOptionsBean.setPageNum(array.getInt(0));
                            }
                        }
                        whiteBoardEventBean.setActionOptions(switchSlideOptionsBean);
                        // Slot 5 carries the end flag for slide and clear events; the bean's end
                        // flag is left untouched when slot 5 is absent.
                        if (jsonArray.length() >= 6) {
                            whiteBoardEventBean.setIsEnd(jsonArray.getBoolean(5));
                        }
                        whiteBoardEventBean.setActionName(SWITCH_PPT);
                        return whiteBoardEventBean;
                    case "zmldoc":
                        // The zmldoc options are the plain string at index 2 rather than a bean,
                        // so consumers must read them as a String.
                        if (array.length() >= 3) {
                            whiteBoardEventBean.setActionOptions(array.getString(2));
                        }
                        whiteBoardEventBean.setActionName("zmldoc");
                        return whiteBoardEventBean;
                    case "!clear":
                        // A clear carries no options; only the end flag from slot 5 and the name
                        // are set.
                        whiteBoardEventBean.setActionOptions(null);
                        if (jsonArray.length() >= 6) {
                            whiteBoardEventBean.setIsEnd(jsonArray.getBoolean(5));
                        }
                        whiteBoardEventBean.setActionName(CLEAR);
                        return whiteBoardEventBean;
                    case "true":
                        // A top-level slot 3 of true, as dealDataToServer writes for the end of a
                        // coordinate-only event, arrives here as the name "true". It marks the end
                        // without setting an action name.
                        whiteBoardEventBean.setIsEnd(true);
                        break;
                    case LOAD_PPT:
                        // Records the file name and clears the slide hash and same-document flag,
                        // so the next load-slides is treated as a new document even when it
                        // repeats the earlier hash.
                        if (array.length() >= 4) {
                            pptFileName.put(array.getString(0), array.getString(3));
                            switchPPTHash = "";
                            isSamePPT = false;
                        }
                        // The courseware options are handed to SaveCoursewareData, and null is
                        // returned so the list builders below drop this event.
                        SaveCoursewareData.getInstance().addCourseware(array);
                        return null;
                    case LOAD_SLIDESPPT:

                        // The raw array is saved into loadSlidesJsonArray before the duplicate
                        // check, so a dropped repeat still refreshes that saved copy.
                        dealSendSlidesWhiteboardDate(jsonArray, LOAD_SLIDESPPT);
                        // A load-slides with the same element 0 as the last accepted one sets
                        // isSamePPT and returns null. That flag then lets the matching
                        // switch-slide to an unchanged page be dropped as well.
                        if (!TextUtils.isEmpty(switchPPTHash) && switchPPTHash.equals(array.getString(0))) {
                            isSamePPT = true;
                            return null;
                        } else {
                            isSamePPT = false;
                            switchPPTHash = array.getString(0);
                        }
                        // The draft board is flagged both when it is being opened and when it was
                        // the stored document, so leaving it also keeps the flag set.
                        if ("draftboard".equals(array.getString(0))|| "draftboard".equals(switchPPTDocID)) {
                            isSwitchWhiteBoard = true;
                        }
                        if ("draftboard".equals(array.getString(0))) {
                            switchPPTDocID = "draftboard";
                        } else if (array.length() >= 4) {
                            // matchedFirst is set while rebuilding the current page state: it is true
                            // when the current document matched element 0 of its entry, so the id
                            // is then taken from index 0 instead of index 3.
                            if(matchedFirst){
                                switchPPTDocID = array.getString(0);
                            }else {
                                switchPPTDocID = array.getString(3);
                            }
                        }
                        // Options are [slideUid, showIndex, ratio, ...]. A missing ratio defaults
                        // to 1.3, and a missing show index is left unset.
                        LoadSlidesEventOptionsBean loadSlidesOptionsBean = new LoadSlidesEventOptionsBean();
                        if (array.length() >= 3) {
                            loadSlidesOptionsBean.setRatio(array.getDouble(2));
                        } else {
                            loadSlidesOptionsBean.setRatio(1.3);
                        }
                        if (array.length() >= 2) {
                            loadSlidesOptionsBean.setShowIndex(array.getInt(1));
                        }
                        if (array.length() >= 1) {
                            loadSlidesOptionsBean.setSlideUid(array.getString(0));
                        }
                        whiteBoardEventBean.setActionOptions(loadSlidesOptionsBean);
                        if (jsonArray.length() >= 6) {
                            whiteBoardEventBean.setIsEnd(jsonArray.getBoolean(5));
                        }
                        whiteBoardEventBean.setActionName(LOAD_SLIDESPPT);
                        return whiteBoardEventBean;
                    // Unknown action names fall through to the final return with only the
                    // coordinates and actionId filled in.
                    default:
                        break;
                }
            } else {
                //从只有坐标和actionId的数据
                whiteBoardEventBean.setX(jsonArray.getDouble(0));
                // A coordinate-only array needs at least two elements; a one-element array throws
                // at index 1 and is returned with x alone.
                whiteBoardEventBean.setY(jsonArray.getDouble(1));
                if (jsonArray.length() >= 3) {
                    whiteBoardEventBean.setActionId(jsonArray.getDouble(2));
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so callers must expect beans with some fields
            // missing rather than an error.
            e.printStackTrace();
        }
        return whiteBoardEventBean;
    }


    //将客户端封装好的指定事件转换成服务器需要的数据结构

    public static JSONArray dealDataToServer(SocketMsgBean socketMsgBean) {
        // The message data must be a WhiteBoardEventBean. Only JSONException is caught below, so a
        // different payload type throws ClassCastException out to the caller.
        WhiteBoardEventBean whiteBoardEventBean = (WhiteBoardEventBean) socketMsgBean.getMsgData();
        JSONArray mainJsonArray = new JSONArray();

        try {
            // Named events always get the four header slots. Only the names listed in the switch
            // below add options, so star, triangle, linearrow, clear, rotate and zmldoc events go
            // out with just [x, y, actionId, name].
            if (whiteBoardEventBean.getActionName() != null && !"".equals(whiteBoardEventBean.getActionName()) && (whiteBoardEventBean.getActionName() instanceof String)) {
                JSONArray otherDataArray = new JSONArray();
                mainJsonArray.put(0, whiteBoardEventBean.getX());
                mainJsonArray.put(1, whiteBoardEventBean.getY());
                mainJsonArray.put(2, whiteBoardEventBean.getActionId());
                mainJsonArray.put(3, whiteBoardEventBean.getActionName());
                switch (whiteBoardEventBean.getActionName()) {
                    // The slide events also set slot 5 to true, which the receiving decoder reads
                    // as the end flag; drawing events leave slot 5 absent.
                    case SCROLL:
                        ScrollSlideOptionsBean scrollSlideOptionsBean = (ScrollSlideOptionsBean) whiteBoardEventBean.getActionOptions();
                        otherDataArray.put(0, scrollSlideOptionsBean.getScrollDistances());
                        mainJsonArray.put(4, otherDataArray);
                        mainJsonArray.put(5, true);
                        break;
                    case SWITCH_PPT:
                        SwitchSlideOptionsBean pptOptions = (SwitchSlideOptionsBean) whiteBoardEventBean.getActionOptions();
                        // The page goes out at index 0, where the receiver in this class reads it.
                        otherDataArray.put(0, pptOptions.getPageNum());
                        mainJsonArray.put(4, otherDataArray);
                        mainJsonArray.put(5, true);
                        break;
                    case LOAD_SLIDESPPT:
                        // Only three options are written, so on receipt the load-slides decoder
                        // skips its four-element branch and leaves switchPPTDocID unchanged unless
                        // the uid is "draftboard".
                        LoadSlidesEventOptionsBean loadSlidesEventOptionsBean = (LoadSlidesEventOptionsBean) whiteBoardEventBean.getActionOptions();
                        otherDataArray.put(0, loadSlidesEventOptionsBean.getSlideUid());
                        otherDataArray.put(1, loadSlidesEventOptionsBean.getShowIndex());
                        otherDataArray.put(2, loadSlidesEventOptionsBean.getRatio());
                        mainJsonArray.put(4, otherDataArray);
                        mainJsonArray.put(5, true);
                        break;
                    case "brush":
                        BrushOptionsBean brushOptionsBean = (BrushOptionsBean) whiteBoardEventBean.getActionOptions();
                        // Radius first and color second, matching the order the decoder reads for
                        // brush options.
                        otherDataArray.put(0, brushOptionsBean.getBrushRadius());
                        otherDataArray.put(1, brushOptionsBean.getBrushColor());
                        mainJsonArray.put(4, otherDataArray);
                        break;
                    case "eraser":
                        EraserOptionsBean eraserOptionsBean = (EraserOptionsBean) whiteBoardEventBean.getActionOptions();
                        otherDataArray.put(0, eraserOptionsBean.getEraserRadius());
                        mainJsonArray.put(4, otherDataArray);
                        break;
                    case "line":
                        LineSegment segmentOptions = (LineSegment) whiteBoardEventBean.getActionOptions();
                        otherDataArray.put(0, segmentOptions.getId());
                        otherDataArray.put(1, segmentOptions.getColor());
                        otherDataArray.put(2, segmentOptions.getType());
                        mainJsonArray.put(4, otherDataArray);
                        break;
                    case "eraserrectangle":
                        EraserRectangle rectangle = (EraserRectangle) whiteBoardEventBean.getActionOptions();
                        otherDataArray.put(0, rectangle.getFirst());
                        mainJsonArray.put(4, otherDataArray);
                        break;
                    case "ellipse":
                        EllipseOptionsBean ellipseOptionsBean = (EllipseOptionsBean) whiteBoardEventBean.getActionOptions();
                        otherDataArray.put(0, ellipseOptionsBean.getFirst());
                        otherDataArray.put(1, ellipseOptionsBean.getSecond());
                        otherDataArray.put(2, ellipseOptionsBean.getThree());
                        otherDataArray.put(3, ellipseOptionsBean.getThird());
                        mainJsonArray.put(4, otherDataArray);
                        break;
                    case "rectangle":
                        RectangleOptionsBean rectangleOptionsBean = (RectangleOptionsBean) whiteBoardEventBean.getActionOptions();
                        otherDataArray.put(0, rectangleOptionsBean.getFirst());
                        otherDataArray.put(1, rectangleOptionsBean.getSecond());
                        otherDataArray.put(2, rectangleOptionsBean.getColor());
                        otherDataArray.put(3, rectangleOptionsBean.getThird());
                        mainJsonArray.put(4, otherDataArray);
                        break;
                    case "texttool":
                        TextToolOptionsBean textToolOptionsBean = (TextToolOptionsBean) whiteBoardEventBean.getActionOptions();
                        otherDataArray.put(0, textToolOptionsBean.getFirst());
                        otherDataArray.put(1, textToolOptionsBean.getColor());
                        mainJsonArray.put(4, otherDataArray);
                        // Putting slot 6 while slot 5 is empty makes JSONArray pad slot 5 with
                        // null; the decoder only reads slot 5 as a boolean for slide and clear
                        // events, so text events are unaffected.
                        mainJsonArray.put(6, whiteBoardEventBean.getText());
                        break;
                    case "zmlMessage":
                        ZmlActionBean zmlActionBean = (ZmlActionBean) whiteBoardEventBean.getActionOptions();
                        // The data object is put into the array as it is, whether it is a
                        // JSONObject, a number or a ScrollTopBean.
                        otherDataArray.put(0, zmlActionBean.getAction());
                        otherDataArray.put(1, zmlActionBean.getData());
                        mainJsonArray.put(4, otherDataArray);
                        break;
                }
            } else {
                // A point without a name is written as [x, y, actionId], plus true in slot 3 when
                // it ends a stroke. The decoder reads that true as the name "true", and the replay
                // parser reads it as a Boolean in slot 3.
                mainJsonArray.put(0, whiteBoardEventBean.getX());
                mainJsonArray.put(1, whiteBoardEventBean.getY());
                mainJsonArray.put(2, whiteBoardEventBean.getActionId());
                if (whiteBoardEventBean.isEnd()) {
                    mainJsonArray.put(3, true);
                }
            }
        } catch (JSONException e) {
            // JSONArray.put throws for NaN or infinite doubles, so a bad coordinate returns an
            // array filled only up to that point.
            e.printStackTrace();
        }
        return mainJsonArray;
    }

    /**
     * Builds the device report sent with a ping. The voice and video blocks are fixed placeholders
     * with "Default" devices and empty ids, and the remaining fields come from the raw map and
     * from Build.
     */
    public static
    /**
     * 处理上传的设备信息
     *
     * @param pingTime ping的时间
     * @return 设备信息json数据
     */
    JSONObject UploadDevice(Map map, long pingTime) {
        //添加voice
        JSONObject jsonObject = new JSONObject();
        // Voice block: two identical "Default" device entries, empty current id and name, and a
        // volume written as the string "112".
        JSONObject jsonObject1 = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject devices0 = new JSONObject();
        JSONObject devices1 = new JSONObject();
        try {
            devices0.put("name", "Default");
            devices0.put("id", "");
            devices1.put("name", "Default");
            devices1.put("id", "");
            jsonArray.put(devices0);
            jsonArray.put(devices1);
            jsonObject1.put("currentid", "");
            jsonObject1.put("devices", jsonArray);
            jsonObject1.put("currentname", "");
            jsonObject1.put("volume", "112");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //添加video
        JSONObject jsonObject2 = new JSONObject();
        JSONArray jsonArray2 = new JSONArray();
        JSONObject devices2 = new JSONObject();
        try {
            devices2.put("name", "Default");
            devices2.put("id", "");
            jsonArray2.put(devices2);
            jsonObject2.put("currentid", "");
            jsonObject2.put("devices", jsonArray2);
            jsonObject2.put("currentname", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 封装实体
        try {
            // Each block has its own try, so a failure in one still lets the others be filled in.
            jsonObject.put("voice", jsonObject1);
            jsonObject.put("video", jsonObject2);
            jsonObject.put("pingtime", pingTime);

            // JSONObject.put with a null value removes the key, so a map without "name" sends no
            // "name" field at all.
            jsonObject.put("name", map.get("name"));
            jsonObject.put("qq", "");
            // The lesson length is parsed as an int. A missing or non-numeric "lessondur" becomes
            // the text "null" or similar and throws NumberFormatException, which this catch does
            // not handle.
            jsonObject.put("min", Integer.parseInt(map.get("lessondur") + ""));// lesson时长
            JSONObject bak = new JSONObject();
            bak.put("lessonType", map.get("lessonType"));
            jsonObject.put("bak", bak);
            jsonObject.put("weixin", "");
            // 判断64cpu
            String cpu = Build.CPU_ABI;
            // From API 21 the first entry of SUPPORTED_ABIS, the device's preferred ABI, replaces
            // the older CPU_ABI value.
            int SDK_INT = Build.VERSION.SDK_INT;
            if (SDK_INT >= 21) {
                cpu = Build.SUPPORTED_ABIS[0];
            }
            // Missing map values appear as the text "null" in the agent string, and the free space
            // comes from getRemory with one decimal place.
            jsonObject.put("userAgent", " Android版本:" + map.get("clientVersion") + "(" + map.get("umengchannel") + ")" + ";android" + Build.VERSION.RELEASE + "(" + SDK_INT + ");mediaSDK" + ZMMediaEngine.getInstance().getSDKVersion() + ";" + Build.BRAND + "(" + android.os.Build.MODEL + ");cpu:" + cpu + ";MemoryFree:" + getRemory() + "GB" + ";Setting:" + map.get("channel"));
            // Only the exact text "mute" turns isok off; a missing muteType becomes "null" and
            // still reports true.
            Object objM = map.get("muteType");
            if (!"mute".equals(objM + "")) {
                jsonObject.put("isok", true);
            } else {
                jsonObject.put("isok", false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 将打开课件得到的slideHash值设置到本地的pptdoc数据中
     *
     * @param str 服务器给客户端动作标识
     */
    static public JSONArray dealSendOpenPPTDoc(String str, UploadPicEvent uploadPicEvent) {
        // Builds an outbound slide command with the header [0, 0, -1, str]. For a switch-slide or
        // an unrecognized name the uploadPicEvent is not read, so it may be null only in those
        // cases.
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(0, 0);
            jsonArray.put(1, 0);
            jsonArray.put(2, -1);
            jsonArray.put(3, str);
            // Load-ppt options are [hash, 1, 0.71, fileName, hash, ["0"]], so the receiver maps
            // element 0 (the hash) to element 3 (the file name) in pptFileName.
            if (DealSocketUtil.LOAD_PPT.equals(str)) {
                JSONArray jsonArray2 = new JSONArray();
                jsonArray2.put(0, uploadPicEvent.getSlideHash());
                jsonArray2.put(1, 1);
                jsonArray2.put(2, 0.71);
                jsonArray2.put(3, uploadPicEvent.getFileName());
                jsonArray2.put(4, uploadPicEvent.getSlideHash());
                JSONArray jsonArray1 = new JSONArray();
                jsonArray1.put(0, "0");
                jsonArray2.put(5, jsonArray1);
                jsonArray.put(4, jsonArray2);
                jsonArray.put(5, null);
            } else if (DealSocketUtil.LOAD_SLIDESPPT.equals(str)) {
                // Load-slides options have four elements with the hash at both 0 and 3, so the
                // receiver sets the same document id whichever way matchedFirst points.
                JSONArray jsonArray2 = new JSONArray();
                jsonArray2.put(0, uploadPicEvent.getSlideHash());
                jsonArray2.put(1, 1);
                jsonArray2.put(2, 0.71);
                jsonArray2.put(3, uploadPicEvent.getSlideHash());
                jsonArray.put(4, jsonArray2);
                jsonArray.put(5, true);
            } else if (DealSocketUtil.SWITCH_PPT.equals(str)) {
                // Switch-slide always goes to page 0, with the end flag set.
                JSONArray jsonArray2 = new JSONArray();
                jsonArray2.put(0, 0);
                jsonArray.put(4, jsonArray2);
                jsonArray.put(5, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }


    /**
     * 获取需要发送给服务器的数据
     *
     * @param jsonArraySend
     */
    public static void dealSendSlidesWhiteboardDate(JSONArray jsonArraySend, String type) {
        // Saves a reduced copy of a received slide event. The coordinates are fixed at 0.1, slots
        // 2, 3 and 5 are copied, and the options are trimmed by action. The copy goes to the field
        // picked by type, not by the name in slot 3.
        JSONArray jsonArray = new JSONArray();
        try {
            // Arrays shorter than six elements leave the copy empty, and that empty array still
            // replaces the previous saved copy below.
            if (jsonArraySend.length() >= 6) {
                //动作坐标
                jsonArray.put(0, 0.1);
                jsonArray.put(1, 0.1);
                //动作id
                jsonArray.put(2, jsonArraySend.get(2));
                //动作名称
                jsonArray.put(3, jsonArraySend.get(3));
                // If slot 4 is not an array, getJSONArray throws. The partly built copy is then
                // still saved, because the assignment below sits outside the try.
                if (LOAD_SLIDESPPT.equals(jsonArraySend.getString(3))) {
                    JSONArray jsonArray1 = jsonArraySend.getJSONArray(4);
                    JSONArray jsonArray2 = new JSONArray();
                    // A draft-board load keeps three options and a document load keeps four. A
                    // load with fewer elements than its kind needs is saved with an empty options
                    // array.
                    if ("draftboard".equals(jsonArray1.get(0))&&jsonArray1.length()>=3) {
                        jsonArray2.put(0, jsonArray1.get(0));
                        jsonArray2.put(1, jsonArray1.getInt(1));
                        jsonArray2.put(2, jsonArray1.get(2));
                    } else if(jsonArray1.length()>=4){
                        jsonArray2.put(0, jsonArray1.get(0));
                        jsonArray2.put(1, jsonArray1.getInt(1));
                        jsonArray2.put(2, jsonArray1.get(2));
                        jsonArray2.put(3, jsonArray1.get(3));
                        //4号位暂时不添加东西
                    }
                    jsonArray.put(4, jsonArray2);
                }
                else if (SWITCH_PPT.equals(jsonArraySend.getString(3))) {
                    // Only the page number is kept from the switch-slide options; an empty options
                    // array gives an empty copy.
                    JSONArray jsonArray1 = jsonArraySend.getJSONArray(4);
                    JSONArray jsonArray2 = new JSONArray();
                    if (jsonArray1.length() >= 1) {
                        jsonArray2.put(0, jsonArray1.getInt(0));
                    }
                    jsonArray.put(4, jsonArray2);
                }
                jsonArray.put(5, jsonArraySend.get(5));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Any other type value builds the copy but discards it.
        if (LOAD_SLIDESPPT.equals(type)) {
            loadSlidesJsonArray = jsonArray;
        } else if (SWITCH_PPT.equals(type)) {
            switchSlidesJsonArray = jsonArray;
        }
    }

    /**
     * Last saved load-slides and switch-slide copies. Each is replaced on every decode of that
     * kind, and duplicates that the decoder drops are saved too.
     */
    public static JSONArray loadSlidesJsonArray, switchSlidesJsonArray;

    /**
     * Returns free external storage in gigabytes, cut (not rounded) to one decimal. For example,
     * 4026531840 bytes is 3.75 GB, which becomes "3.7".
     */
    public static String getRemory() {
        long size = FileSizeUtil.getAvailableExternalMemorySize();
        String str = (size / (1024 * 1024 * 1024f)) + "";
        // The substring keeps one digit after the point, so "5.0" stays "5.0" and "12.345" becomes
        // "12.3".
        if (str.lastIndexOf(".") != -1) {
            str = str.substring(0, str.lastIndexOf(".") + 2);
        }
        return str;
    }

//白板回放

    public static CopyOnWriteArrayList reviewEvent(String path) {
        // Loads a recorded session file of the form {"duration": n, "whiteboard": [[delayMs,
        // event], ...]} into beans for replay. It returns null when the file cannot be opened or
        // read, or on any JSONException, including missing keys or a short options array.
        FileInputStream inputStream = null;
        CopyOnWriteArrayList listAll = null;
        try {
            inputStream = new FileInputStream(new File(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        // The start time bounds the parse: entries met after 60 seconds of processing are skipped,
        // so a very large file yields a shortened list.
        long timeStart = System.currentTimeMillis();
        listAll = new CopyOnWriteArrayList();
        // The interval list is replaced before the file is read, so after a failure
        // getJsonInterList returns a new, possibly partial list rather than the previous one.
        intervallist = new ArrayList();
        String jsonString = ConvertUtils.inputStreamToString(inputStream);
        if (jsonString == null) return null;
        try {
            JSONObject json = new JSONObject(jsonString);
            // The duration is stored for Jsonlength() before the events are read, so it is updated
            // even if the event parsing later fails.
            Jsonlength = json.getLong("duration");

            JSONArray whiteboardArray = json.getJSONArray("whiteboard");
            int timeIn = 0;
            String str = "";
            for (int i = 0; i < whiteboardArray.length(); i++) {
                // Each entry is [delayMs, eventArray], and an element of another shape throws
                // ClassCastException, which the JSONException catch does not handle.
                JSONArray onceWhiteboardarray = (JSONArray) whiteboardArray.get(i);
                if ((System.currentTimeMillis() - timeStart) < 1000 * 60) {
                    // Delays accumulate into offsets from the start. Delays 100, 50 and 200 give
                    // offsets 100, 150 and 350, and the offsets line up index by index with the
                    // returned beans.
                    timeIn += onceWhiteboardarray.getInt(0);
                    intervallist.add(timeIn);
                    WhiteBoardEventBean eventBean = new WhiteBoardEventBean();
                    JSONArray eventArray = (JSONArray) onceWhiteboardarray.getJSONArray(1);
                    if (eventArray.length() >= 3) {
                        //x
                        if (eventArray.get(0) == null || "null".equals(eventArray.getString(0))) {
                            // A JSON null coordinate reads back as the text "null" and becomes
                            // 0.0.
                            eventBean.setX(0.0);
                        } else {
                            eventBean.setX(eventArray.getDouble(0));
                        }
                        //y
                        if (eventArray.get(1) == null || "null".equals(eventArray.getString(1))) {
                            eventBean.setY(0.0);
                        } else {
                            eventBean.setY(eventArray.getDouble(1));
                        }
                        //id
                        if (eventArray.get(2) instanceof Double) {
                            // Slot 2 is stored as the action id only when it parses as a Double;
                            // an integer id such as -1 is not stored, and a Boolean there marks
                            // the end of a coordinate-only event.
                            eventBean.setActionId(eventArray.getDouble(2));
                        } else if (eventArray.get(2) instanceof Boolean) {
                            eventBean.setIsEnd(eventArray.getBoolean(2));
                        }
                    }
                    // Slot 3 is either an end flag or the action name.
                    if (eventArray.length() >= 4) {
                        if (eventArray.get(3) instanceof Boolean) {
                            eventBean.setIsEnd(eventArray.getBoolean(3));
                        } else if (eventArray.get(3) instanceof String) {
                            // str lives outside the loop, so an entry whose slot 3 is not a string
                            // but whose slot 4 is an array is decoded under the previous entry's
                            // name.
                            str = eventArray.getString(3);//名称
                            eventBean.setActionName(str);
                        }
                    }
                    if (eventArray.length() >= 5) {
                        if (eventArray.get(4) instanceof Boolean) {
                            eventBean.setIsEnd(eventArray.getBoolean(4));
                        } else if (eventArray.get(4) instanceof JSONArray) {
                            JSONArray array = (JSONArray) eventArray.get(4);
                            // Unlike the live decoder, most of these cases read fixed indices
                            // without length checks, so one short options array aborts the whole
                            // replay with null. There is no duplicate suppression here, and of the
                            // shared fields only SaveCoursewareData is touched.
                            switch (str) {
                                case "brush":
                                case "pressurepen":
                                    // Pressure-pen is renamed to "brush", as in the live decoder.
                                    BrushOptionsBean brushOptionsBean = new BrushOptionsBean();
                                    //brush options:
                                    // json:  [1,"black"],
                                    brushOptionsBean.setBrushRadius(array.getInt(0));
                                    brushOptionsBean.setBrushColor(array.getString(1));
                                    eventBean.setActionName("brush");
                                    eventBean.setActionOptions(brushOptionsBean);
                                    break;
                                case "eraser":
                                    EraserOptionsBean eraserOptionsBean = new EraserOptionsBean();
                                    //erasser:
                                    // json: [32],
                                    eraserOptionsBean.setEraserRadius(array.getDouble(0));
                                    eventBean.setActionName("eraser");
                                    eventBean.setActionOptions(eraserOptionsBean);
                                    break;
                                case "line":
                                    LineSegment lineSegment = new LineSegment();
                                    //line:
                                    // json: [60,"#f1584a",1]
                                    lineSegment.setId(array.getInt(0));
                                    lineSegment.setColor(array.getString(1));
                                    lineSegment.setType(array.getInt(2));
                                    eventBean.setActionName("line");
                                    eventBean.setActionOptions(lineSegment);
                                    break;
                                case "rectangle":
                                    RectangleOptionsBean rectangleOptionsBean = new RectangleOptionsBean();

                                    //rectangle:
                                    // json: [1630, 1229, "black", 0]

                                    rectangleOptionsBean.setFirst(array.getInt(0));
                                    rectangleOptionsBean.setSecond(array.getInt(1));
                                    rectangleOptionsBean.setColor(array.getString(2));
                                    rectangleOptionsBean.setThird(array.getInt(3));
                                    eventBean.setActionName("rectangle");
                                    eventBean.setActionOptions(rectangleOptionsBean);
                                    break;
                                case "ellipse":
                                    EllipseOptionsBean ellipseOptionsBean = new EllipseOptionsBean();

                                    //ellipse:
                                    // json: [1607,1266,"#22ff00",0]

                                    ellipseOptionsBean.setFirst(array.getInt(0));
                                    ellipseOptionsBean.setSecond(array.getInt(1));
                                    ellipseOptionsBean.setThree(array.getString(2));
                                    ellipseOptionsBean.setThird(array.getInt(3));
                                    eventBean.setActionName("ellipse");
                                    eventBean.setActionOptions(ellipseOptionsBean);
                                    break;
                                case "texttool":
                                    TextToolOptionsBean textToolOptionsBean = new TextToolOptionsBean();

                                    //texttool:
                                    // json: [39,"black",null,1,0]
                                    textToolOptionsBean.setFirst(array.getInt(0));
                                    textToolOptionsBean.setColor(array.getString(1));
                                    eventBean.setActionName("texttool");
                                    eventBean.setActionOptions(textToolOptionsBean);
                                    break;
                                case "!scroll-slide":
                                    ScrollSlideOptionsBean scrollSlideOptionsBean = new ScrollSlideOptionsBean();

                                    // json: [498.879, "0.0", "6f1d43713e30d719d98727daa1da675d6c5d450a"]
                                    String distane = array.getString(0);
                                    // The distance is kept as the text of element 0, for example
                                    // 498.879 becomes "498.879". A rotation marker such as "0.0"
                                    // is not told apart here, so it is stored as a scroll
                                    // distance.
                                    if (distane == null) {
                                        distane = "0";
                                    }
                                    scrollSlideOptionsBean.setScrollDistances(distane);
                                    eventBean.setActionName("!scroll-slide");
                                    eventBean.setActionOptions(scrollSlideOptionsBean);
                                    break;
                                case "!switch-slide":
                                    SwitchSlideOptionsBean switchSlideOptionsBean = new SwitchSlideOptionsBean();

                                    // json: [498, "6f1d43713e30d719d98727daa1da675d6c5d450a"]
                                    if (array.get(0) != null && (array.get(0)) instanceof Integer) {
                                        // An integer page is taken as is; a double such as 3.0 is
                                        // cut to 3, and any other type leaves the page unset.
                                        switchSlideOptionsBean.setPageNum(array.getInt(0));
                                    } else if (array.get(0) != null && array.get(0) instanceof Double) {
                                        switchSlideOptionsBean.setPageNum((int) array.getDouble(0));
                                    }
                                    eventBean.setActionName("!switch-slide");
                                    eventBean.setActionOptions(switchSlideOptionsBean);
                                    break;
                                case "!load-slides":
                                    LoadSlidesEventOptionsBean loadSlidesEventOptionsBean = new LoadSlidesEventOptionsBean();

                                    //load-slides:
                                    // json: ["6f1d43713e30d719d98727daa1da675d6c5d450a",1,1.2941176470588236,"6f1d43713e30d719d98727daa1da675d6c5d450a"]
                                    loadSlidesEventOptionsBean.setSlideUid(array.getString(0));
                                    // The show index is required here, while the ratio falls back
                                    // to 1.3 when it is missing or JSON null.
                                    loadSlidesEventOptionsBean.setShowIndex(array.getInt(1));

                                    if (array.length() >= 3 && array.get(2) != null && !"null".equals(array.getString(2))) {
                                        loadSlidesEventOptionsBean.setRatio(array.getDouble(2));
                                    } else {
                                        loadSlidesEventOptionsBean.setRatio(1.3f);
                                    }

                                    eventBean.setActionName("!load-slides");
                                    eventBean.setActionOptions(loadSlidesEventOptionsBean);
                                    break;
                                case "!load-ppt":
                                    // The options are passed to SaveCoursewareData, but unlike the
                                    // live decoder the bean is still added to the replay list,
                                    // carrying the name from slot 3.
                                    SaveCoursewareData.getInstance().addCourseware(eventArray.get(4));
                                    break;
                                case "!clear":
                                    // The end flag from slot 5 is also applied again after the
                                    // switch, for every event that has it.
                                    eventBean.setActionName("!clear");
                                    eventBean.setActionOptions(null);
                                    if (eventArray.length() >= 6) {
                                        eventBean.setIsEnd(eventArray.getBoolean(5));
                                    }
                                    break;
                                case "zmlMessage":
                                    ZmlActionBean zmlActionBean = new ZmlActionBean();
                                    //zmlMessage:
                                    // json: ["setScrollTop","0.0"]
                                    String action = array.getString(0);
                                    // The action is required; the payload is optional and kept
                                    // only in the shapes handled below.
                                    zmlActionBean.setAction(action);
                                    if (array.length() >= 2) {
                                        Object data = array.get(1);
                                        // In the sample comment, the action "setScrollTop" is not
                                        // "scrollTop" and its payload "0.0" is a string, so no
                                        // branch below matches and the data stays unset.
                                        if ("setHeightRatio".equals(action)) {
                                            double data2 = array.getDouble(1);
                                            zmlActionBean.setData(data2);
                                        } else if ("scrollTop".equals(action)) {
                                            ScrollTopBean scrollTopBean = new ScrollTopBean();
                                            JSONObject dataJOSN = array.getJSONObject(1);
                                            // Unlike the live decoder, both scrollTop fields are
                                            // optional here, so a payload without "uid" still
                                            // decodes.
                                            if (dataJOSN.has("scrollRatio")) {
                                                scrollTopBean.setScrollRatio(dataJOSN.getDouble("scrollRatio"));
                                            }
                                            if (dataJOSN.has("uid")) {
                                                scrollTopBean.setUid(dataJOSN.getInt("uid"));
                                            }
                                            scrollTopBean.setObject(dataJOSN);
                                            zmlActionBean.setData(scrollTopBean);
                                        } else if (data != null) {
                                            // Other actions keep an object, Double or Integer
                                            // payload; strings and other types leave the data
                                            // unset.
                                            if (data instanceof JSONObject) {
                                                JSONObject data2 = array.getJSONObject(1);
                                                zmlActionBean.setData(data2);
                                            } else if (data instanceof Double) {
                                                data = array.getDouble(1);
                                                zmlActionBean.setData(data);
                                            } else if (data instanceof Integer) {
                                                data = array.getInt(1);
                                                zmlActionBean.setData(data);
                                            }
                                        }
                                    }
                                    eventBean.setActionName("zmlMessage");
                                    eventBean.setActionOptions(zmlActionBean);
                                    break;
                                case "linearrow":
                                    // [20,"#00ffff",136,465]
                                    LinearrowOptionBean linearrowOptionBean = new LinearrowOptionBean();
                                    // Same optional-field layout as the live decoder's linearrow
                                    // case, so a shorter array just leaves fields unset.
                                    if (array.length() >= 1) {
                                        linearrowOptionBean.setWidth(array.getDouble(0));
                                    }
                                    if (array.length() >= 2) {
                                        linearrowOptionBean.setColor(array.getString(1));
                                    }
                                    if (array.length() >= 3) {
                                        linearrowOptionBean.setX2(array.getDouble(2));
                                    }
                                    if (array.length() >= 4) {
                                        linearrowOptionBean.setY2(array.getDouble(3));
                                    }
                                    eventBean.setActionOptions(linearrowOptionBean);
                                    eventBean.setActionName("linearrow");
                                    break;
                                case "triangle":
                                    // [20,"#ff4f95",136,1781,532,1647,1,0]
                                    TriangleOptionBean triangleOptionBean = new TriangleOptionBean();
                                    // Index 6 is skipped and index 7 is sincere, matching the live
                                    // decoder.
                                    if (array.length() >= 1) {
                                        triangleOptionBean.setWidth(array.getDouble(0));
                                    }
                                    if (array.length() >= 2) {
                                        triangleOptionBean.setColor(array.getString(1));
                                    }
                                    if (array.length() >= 3) {
                                        triangleOptionBean.setX2(array.getDouble(2));
                                    }
                                    if (array.length() >= 4) {
                                        triangleOptionBean.setY2(array.getDouble(3));
                                    }
                                    if (array.length() >= 5) {
                                        triangleOptionBean.setX3(array.getDouble(4));
                                    }
                                    if (array.length() >= 6) {
                                        triangleOptionBean.setY3(array.getDouble(5));
                                    }
                                    if (array.length() >= 8) {
                                        triangleOptionBean.setSincere(array.getInt(7));
                                    }
                                    eventBean.setActionOptions(triangleOptionBean);
                                    eventBean.setActionName("triangle");
                                    break;
                                case "star":
                                    // [20,"#8758d1",60,40]
                                    StarOptionsBean starOptionsBean = new StarOptionsBean();
                                    // The color defaults to "black" when fewer than two elements
                                    // are present, as in the live decoder.
                                    if (array.length() >= 1) {
                                        starOptionsBean.setStarRadius(array.getInt(0));
                                    }
                                    if (array.length() >= 2) {
                                        starOptionsBean.setStarColor(array.getString(1));
                                    } else {
                                        starOptionsBean.setStarColor("black");
                                    }
                                    if (array.length() >= 3) {
                                        starOptionsBean.setSincere(array.getInt(2));
                                    }
                                    eventBean.setActionOptions(starOptionsBean);
                                    eventBean.setActionName("star");
                                    break;
                                case "!rotate-slide":
                                    // [0]
                                    PPTRatotionOptionBean ratotionOptionBean = new PPTRatotionOptionBean();
                                    // Orientation from element 0; rotation embedded in a
                                    // scroll-slide is not detected in replay.
                                    if (array.length() >= 1) {
                                        ratotionOptionBean.setOrientation(array.getInt(0));
                                    }
                                    eventBean.setActionOptions(ratotionOptionBean);
                                    eventBean.setActionName("!rotate-slide");
                                    break;
                            }
                        }
                    }
                    // A Boolean in slot 5 overrides any end flag set from slots 2 to 4.
                    if (eventArray.length() >= 6) {
                        if (eventArray.get(5) instanceof Boolean) {
                            eventBean.setIsEnd(eventArray.getBoolean(5));
                        }
                    }
                    // The typed text for texttool events is taken from slot 6 when it is a string.
                    if (eventArray.length() >= 7) {
                        Object object = eventArray.get(6);
                        if (object != null && object instanceof String) {
                            eventBean.setText((String) object);
                        }
                    }
                    // Every entry processed within the time budget adds one bean, even one with no
                    // name, so the list and the interval offsets stay the same length.
                    listAll.add(eventBean);
                }
            }
        } catch (JSONException e) {
            // Any JSONException discards the whole partial list, while the intervals and duration
            // gathered so far remain in the static fields.
            e.printStackTrace();
            return null;
        }
        return listAll;
    }

    /**
     * Cumulative replay offsets in milliseconds from the last reviewEvent call, index-aligned with
     * the list it returned.
     */
    static ArrayList intervallist;

    /**
     * Returns the live list, not a copy, and it is replaced by the next reviewEvent call.
     */
    public static ArrayList getJsonInterList() {

        return intervallist;
    }

    /**
     * The "duration" value from the last replay file read; it is 0 until a file is read.
     */
    static long Jsonlength;

    public static long Jsonlength() {
        return Jsonlength;
    }

    /**
     * 白板翻页的数据
     *
     * @param jsonArray
     * @return
     */
    public static List<WhiteBoardEventBean> dealWhiteboardPage(JSONArray jsonArray) {
        // Decodes a page of stored events, where each element is an object with a "data" event
        // array. Each event passes through the live decoder, so load-ppt entries register
        // courseware and repeated slide events update or read the shared state.
        List<JSONArray> whiteboardData = new ArrayList<>();
        List<WhiteBoardEventBean> listAll = new ArrayList<>();
        try {
            JSONObject jsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                // An element that is not a JSONObject throws here; the arrays collected before it
                // are still decoded below.
                jsonObject = (JSONObject) jsonArray.get(i);
                if (jsonObject != null) {
                    // Elements with a missing or null "data" are skipped.
                    if (!jsonObject.isNull("data"))
                        whiteboardData.add(jsonObject.getJSONArray("data"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Nulls from load-ppt events and suppressed duplicates are dropped, so the result may be
        // shorter than the input.
        for (JSONArray jsonArrayEvent : whiteboardData) {
            WhiteBoardEventBean whiteBoardEventBean = dealWhiteBoardFromServer(jsonArrayEvent);
            if (whiteBoardEventBean != null) {
                listAll.add(whiteBoardEventBean);
            }
        }


        return listAll;
    }

    /**
     * Rebuilds the view of the current document and page from a room snapshot holding
     * "currentLoad", "sliderCurrentPage" (document id to page) and "ppts" (entry arrays). It does
     * this by building slide events and decoding them in order through dealWhiteBoardFromServer.
     */
    public static List<WhiteBoardEventBean> dealWhiteboardCurrentData(JSONObject jsonObject) {
//更新当前页信息
        switchPPTHash = "";
        // Clearing the hash and the flag means the synthesized load-slides and switch-slide below
        // cannot be dropped as repeats of earlier events.
        isSamePPT = false;
        List<JSONArray> whiteboardData = new ArrayList<>();
        List<WhiteBoardEventBean> listAll = new ArrayList<>();
        try {
            String currentLoad = "";
            String currentPage = "";
            //更新当前正在加载的文件id
            if (!jsonObject.isNull("currentLoad")) {
                // Without "currentLoad" the document id stays empty, so no ppt entry can match
                // unless its id element is also empty.
                currentLoad = jsonObject.getString("currentLoad");
            }
            //更新当前页信息
            if (!jsonObject.isNull("sliderCurrentPage")) {
                // The current page is looked up under the current document id and stays empty when
                // that document has no entry.
                JSONObject obj = jsonObject.getJSONObject("sliderCurrentPage");
                if (!obj.isNull(currentLoad))
                    currentPage = obj.getString(currentLoad);
            }

            // These are set before any synthesized event is decoded. The switch-slide below then
            // stores the same page again, because the cleared flag lets it through whatever the
            // page.
            switchPPTDocID = currentLoad;
            switchPPTPage = currentPage;


            //更新切换时当前pptid
            List<String> pageList = switchPageList.get(switchPPTDocID);
            // Records the page under its document without duplicates. For example, pages ["1"]
            // with snapshot page "3" become ["1","3"], and a later snapshot with page "1" leaves
            // the list unchanged.
            if (pageList == null) {
                pageList = new ArrayList<>();
                pageList.add(switchPPTPage);
                switchPageList.put(switchPPTDocID, pageList);
            } else {
                if (!pageList.contains(switchPPTPage)) {
                    pageList.add(switchPPTPage);
                    switchPageList.put(switchPPTDocID, pageList);
                }
            }


            //获取当前页的数据，并进行组装
            JSONArray jsonArrayDTemp, jsonArrayOne, jsonArrayWm;
            // Every entry gets a load-ppt event, which the decoder uses to fill pptFileName and
            // SaveCoursewareData and then drops as null.
            if (!jsonObject.isNull("ppts")) {
                jsonArrayOne = jsonObject.getJSONArray("ppts");
                for (int i = 0; i < jsonArrayOne.length(); i++) {
                    // A non-array element throws and ends the building early; the events built so
                    // far are still decoded.
                    jsonArrayDTemp = jsonArrayOne.getJSONArray(i);
                    jsonArrayWm = new JSONArray();

                    // Synthesized events use the header [0, 0, -1, name] with true in slot 5, the
                    // same header that dealSendOpenPPTDoc writes.
                    jsonArrayWm.put(0, 0);
                    jsonArrayWm.put(1, 0);
                    jsonArrayWm.put(2, -1);
                    jsonArrayWm.put(3, DealSocketUtil.LOAD_PPT);
                    jsonArrayWm.put(4, jsonArrayDTemp);
                    jsonArrayWm.put(5, true);
                    whiteboardData.add(jsonArrayWm);

                    // An entry matches the current document by either element 4 or element 0;
                    // which one matched decides matchedFirst and thus which element the load-slides
                    // parser takes as the document id.
                    if (jsonArrayDTemp.length() >= 5) {
                        // Entries with fewer than five elements register courseware but can never
                        // match. For example, entry ["h1","1","1.3","f","doc7"] with currentLoad
                        // "doc7" matches on element 4 and sets matchedFirst false, and with
                        // currentLoad "h1" it matches on element 0 and sets it true; either way
                        // the decoded id equals currentLoad.
                        if (jsonArrayDTemp.getString(4).equals(currentLoad) || jsonArrayDTemp.getString(0).equals(currentLoad)) {
                            if(jsonArrayDTemp.getString(0).equals(currentLoad)){
                                matchedFirst = true;
                            }else {
                                matchedFirst = false;
                            }
                            // matchedFirst is read only later, when these arrays are decoded, so
                            // if several entries match, the value from the last one applies to all
                            // of their load-slides events. If none matches, it keeps its earlier
                            // value.
                            JSONArray jsonArrayLoad = new JSONArray();
                            jsonArrayLoad.put(0, jsonArrayDTemp.getString(0));
                            jsonArrayLoad.put(1, jsonArrayDTemp.getString(1));
                            jsonArrayLoad.put(2, jsonArrayDTemp.getString(2));
                            // Element 4 of the entry fills slot 3, the slot the load-slides parser
                            // reads as the document id when matchedFirst is false.
                            jsonArrayLoad.put(3, jsonArrayDTemp.getString(4));
                            //4号位暂时不添加东西
                            JSONArray jsonArray1 = new JSONArray();
                            jsonArray1.put(0, 0);
                            jsonArray1.put(1, 0);
                            jsonArray1.put(2, -1);
                            jsonArray1.put(3, DealSocketUtil.LOAD_SLIDESPPT);
                            jsonArray1.put(4, jsonArrayLoad);
                            jsonArray1.put(5, true);
                            whiteboardData.add(jsonArray1);

                            // The matched document is followed by a switch to the snapshot page,
                            // so the decoded list ends up on that page.
                            JSONArray jsonArray2 = new JSONArray();
                            jsonArray2.put(0, currentPage);
                            JSONArray jsonArray3 = new JSONArray();
                            jsonArray3.put(0, 0);
                            jsonArray3.put(1, 0);
                            jsonArray3.put(2, -1);
                            jsonArray3.put(3, DealSocketUtil.SWITCH_PPT);
                            jsonArray3.put(4, jsonArray2);
                            jsonArray3.put(5, true);
                            whiteboardData.add(jsonArray3);
                        }
                    }
                }
            }


            //草稿板
            if ("draftboard".equals(currentLoad)) {
                // The draft board has no ppt entry, so its load-slides is built directly with show
                // index 1 and ratio 1. Decoding it sets switchPPTDocID to "draftboard" and
                // isSwitchWhiteBoard to true.
                JSONArray jsonArrayLoad = new JSONArray();
                jsonArrayLoad.put(0, "draftboard");
                jsonArrayLoad.put(1, 1);
                jsonArrayLoad.put(2, 1);
                JSONArray jsonArray1 = new JSONArray();
                jsonArray1.put(0, 0);
                jsonArray1.put(1, 0);
                jsonArray1.put(2, -1);
                jsonArray1.put(3, DealSocketUtil.LOAD_SLIDESPPT);
                jsonArray1.put(4, jsonArrayLoad);
                jsonArray1.put(5, true);
                whiteboardData.add(jsonArray1);

                JSONArray jsonArray2 = new JSONArray();
                jsonArray2.put(0, currentPage);
                JSONArray jsonArray3 = new JSONArray();
                jsonArray3.put(0, 0);
                jsonArray3.put(1, 0);
                jsonArray3.put(2, -1);
                jsonArray3.put(3, DealSocketUtil.SWITCH_PPT);
                jsonArray3.put(4, jsonArray2);
                jsonArray3.put(5, true);
                whiteboardData.add(jsonArray3);
            }
        } catch (Exception e) {
            // A failure while building stops at that point, and the events already collected are
            // still decoded below.
            e.printStackTrace();
        }

        // Decoding in list order applies each load-ppt before the load-slides and switch that
        // follow it. Load-ppt beans come back null and are dropped, so the result holds only the
        // slide events.
        for (JSONArray jsonArrayEvent : whiteboardData) {
            WhiteBoardEventBean whiteBoardEventBean = dealWhiteBoardFromServer(jsonArrayEvent);
            if (whiteBoardEventBean != null) {
                listAll.add(whiteBoardEventBean);
            }
        }

        return listAll;
    }

}
