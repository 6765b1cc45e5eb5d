/*
 * Converts whiteboard socket messages, which are positional JSON arrays of the form [x, y,
 * actionId, actionName, options, isEnd, extra], into WhiteBoardEventBean objects and back, and
 * builds other session payloads: chat beans, state toggles and a device report. Incoming events go
 * through dealWhiteBoardFromServer, which drops repeated slide loads and page switches by
 * comparing against the static fields switchPPTHash, switchPPTPage and isSamePPT.
 * dealWhiteboardCurrentData and dealWhiteboardPage build or unwrap event arrays and feed them
 * through that same parser, so they share its state. reviewEvent parses a recorded file into
 * events, filling intervallist and Jsonlength for the two getters. All state is static and shared
 * across callers; clearData resets it.
 */
package com.zenvevio.lib.analyes;

import android.os.Build;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.cyvozo.lib.basic.utils.FileSizeUtil;
import com.cyvozo.media.ZMMediaEngine;
import com.zenvevio.lib.analyes.chat.ChatMessageBean;
import com.zenvevio.lib.analyes.course.LoadSlidesEventOptionsBean;
import com.zenvevio.lib.analyes.course.SaveCoursewareData;
import com.zenvevio.lib.analyes.course.ScrollSlideOptionsBean;
import com.zenvevio.lib.analyes.course.ScrollTopBean;
import com.zenvevio.lib.analyes.course.SwitchSlideOptionsBean;
import com.zenvevio.lib.analyes.course.ZmlActionBean;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.analyes.whiteboard.bean.BrushOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.EllipseOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.EraserOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.EraserRectangle;
import com.zenvevio.lib.analyes.whiteboard.bean.LineSegment;
import com.zenvevio.lib.analyes.whiteboard.bean.LinearrowOptionBean;
import com.zenvevio.lib.analyes.whiteboard.bean.RectangleOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.TextToolOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.bean.TriangleOptionBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so no instance is ever needed; every caller reads and writes the same
 * state.
 */
public class DealSocketUtil {
    public static final String TAG = "DealSocketUtil";
    /**
     * Maps options[0] of a !load-ppt event to options[3]; an entry is added only when those
     * options have at least four elements.
     */
    public static ArrayMap<String, String> pptFileName = new ArrayMap<>();
    /**
     * Set from !load-slides options[3], or to "draftboard" for the draft board, and also from the
     * currentLoad uid in dealWhiteboardCurrentData.
     */
    public static String switchPPTDocID = "";
    /**
     * Page string of the last accepted !switch-slide; the parser compares against it to drop a
     * repeated switch to the same page.
     */
    public static String switchPPTPage = "";
    /**
     * Per document id, the pages seen so far; dealWhiteboardCurrentData appends a page only if the
     * list does not already hold it.
     */
    public static ArrayMap<String, List<String>> switchPageList = new ArrayMap<>();
    /**
     * Raised when an accepted !load-slides targets the draft board or leaves it; in this class it
     * is lowered only by clearData.
     */
    public static boolean isSwitchWhiteBoard;//是否文档和白板切换
    //最近一次load-slides和switch-slides的缓存
    public static JSONArray loadSlidesJsonArray;
    /**
     * Filled by dealSendSlidesWhiteboardDate for every incoming !switch-slide, including repeats
     * that the parser later drops.
     */
    public static JSONArray switchSlidesJsonArray;
    /**
     * Slide uid of the last accepted !load-slides; an empty value means none yet, so the next load
     * always passes the repeat check.
     */
    private static String switchPPTHash = "";
    /**
     * True after a load or switch was dropped as a repeat. While true, a switch to the unchanged
     * page is also dropped; while false, any switch passes.
     */
    private static boolean isSamePPT;
    /**
     * Cumulative time offsets built by reviewEvent, one per parsed entry; null until reviewEvent
     * first opens a file.
     */
    static ArrayList intervallist;
    /**
     * The "duration" value read from the recording by reviewEvent.
     */
    static long Jsonlength;


    /**
     * Resets every static field so that a new session starts with no remembered slides, pages or
     * recording; intervallist is null-checked because it stays null until reviewEvent runs.
     */
    public static void clearData() {
        if (intervallist != null) {
            intervallist.clear();
        }
        Jsonlength = 0;
        if (pptFileName != null) {
            pptFileName.clear();
        }
        switchPPTDocID = "";
        switchPPTPage = "";
        switchPPTHash = "";
        if (switchPageList != null) {
            switchPageList.clear();
        }
        loadSlidesJsonArray = null;
        switchSlidesJsonArray = null;
        isSamePPT = false;
        isSwitchWhiteBoard = false;
    }
    /**
     * 解析服务器发来的白板数据
     */
    public static WhiteBoardEventBean dealWhiteBoardFromServer(JSONArray jsonArray) {
        // Created before the try block so that the catch can return whatever was filled in before
        // a parse error.
        WhiteBoardEventBean whiteBoardEventBean = new WhiteBoardEventBean();
        try {
            // Arrays with four or more elements take the action path; shorter ones fall through to
            // the coordinate-only branch at the end.
            if (jsonArray.length() >= 4 && jsonArray.get(3).toString() instanceof String) {
                // Android's getString turns a non-string value into text, so a boolean at index 3
                // arrives here as "true" or "false".
                String actionName = jsonArray.getString(3);
                whiteBoardEventBean.setX(jsonArray.getDouble(0));
                whiteBoardEventBean.setY(jsonArray.getDouble(1));
                if (jsonArray.length() >= 3) {
                    whiteBoardEventBean.setActionId(jsonArray.getDouble(2));
                }

                // "false" at index 3 marks a plain point with no action, so only x, y and actionId
                // are returned.
                if (actionName == null || "false".equals(actionName)) {
                    return whiteBoardEventBean;
                }

                // Default options come from the factory for this action name; the switch below
                // replaces them for the slide, zml, scroll, doc and clear actions.
                whiteBoardEventBean.setActionOptions(SocketEventFactory.INSTANCE.get(actionName, jsonArray));
                whiteBoardEventBean.setActionName(actionName);
                // Defaults to an empty array, so every options.length() check below sees 0 when
                // index 4 is missing or is not an array.
                JSONArray options = new JSONArray();
                if (jsonArray.length() >= 5 && jsonArray.get(4) instanceof JSONArray) {
                    options = (JSONArray) jsonArray.get(4);
                }
                // A graph id is taken from the first element of an array at index 6; texttool
                // instead expects a string there.
                if (jsonArray.length() >= 7 && jsonArray.get(6) instanceof JSONArray) {
                    JSONArray jsonArray1 = (JSONArray) jsonArray.get(6);
                    whiteBoardEventBean.setGraphId(jsonArray1.getString(0));
                }

                switch (actionName) {
                    // Records the file name and clears the repeat state, so the next !load-slides
                    // is accepted even for the same uid; the options go to SaveCoursewareData and
                    // null is returned, which both list builders skip.
                    case "!load-ppt":
                        if (options.length() >= 4) {
                            pptFileName.put(options.getString(0), options.getString(3));
                            switchPPTHash = "";
                            isSamePPT = false;
                        }

                        whiteBoardEventBean = null;
                        SaveCoursewareData.getInstance().addCourseware(options);
                        return null;
                    case "!load-slides":
                        // The cache is written before the repeat check, so it also holds loads
                        // that are dropped below.
                        dealSendSlidesWhiteboardDate(jsonArray, "!load-slides");
                        // Accepts a load when no hash is remembered or the uid differs. For
                        // example, two loads of "abc" in a row: the first returns a bean, the
                        // second sets isSamePPT and returns null.
                        if (TextUtils.isEmpty(switchPPTHash) || !switchPPTHash.equals(options.getString(0))) {
                            isSamePPT = false;
                            switchPPTHash = options.getString(0);

                            // The old switchPPTDocID is read here before the lines below overwrite
                            // it, which is how leaving the draft board is also caught.
                            if ("draftboard".equals(options.getString(0)) || "draftboard".equals(switchPPTDocID)) {
                                isSwitchWhiteBoard = true;
                            }
                            if ("draftboard".equals(options.getString(0))) {
                                switchPPTDocID = "draftboard";
                            } else if (options.length() >= 4) {
                                switchPPTDocID = options.getString(3);
                            }
                            LoadSlidesEventOptionsBean bean = new LoadSlidesEventOptionsBean();
                            // A missing ratio, or a JSON null that getString renders as "null",
                            // falls back to 1.3.
                            if (options.length() >= 3 && options.get(2) != null && !"null".equals(options.getString(2))) {
                                bean.setRatio(options.getDouble(2));
                            } else {
                                bean.setRatio(1.3d);
                            }
                            if (options.length() >= 2) {
                                bean.setShowIndex(options.getInt(1));
                            }
                            if (options.length() >= 1)
                                bean.setSlideUid(options.getString(0));
                            whiteBoardEventBean.setActionOptions(bean);
                            // getBoolean throws if index 5 is not a boolean; the outer catch then
                            // returns this bean, which has its options set but no end flag.
                            if (jsonArray.length() >= 6) {
                                whiteBoardEventBean.setIsEnd(jsonArray.getBoolean(5));
                            }
                            return whiteBoardEventBean;
                        }
                        // A repeated load is dropped, and the flag lets a following switch to the
                        // unchanged page be dropped too.
                        isSamePPT = true;
                        return null;

                    case "!switch-slide":
                        dealSendSlidesWhiteboardDate(jsonArray, "!switch-slide");
                        // After a new load (isSamePPT false), any switch passes. After a repeated
                        // load with page "3" stored, a switch to "3" returns null and a switch to
                        // "4" returns a bean.
                        if (!isSamePPT || TextUtils.isEmpty(switchPPTPage) || !switchPPTPage.equals(options.getString(0))) {
                            isSamePPT = false;
                            // The page is stored as a string via getString, so a numeric 3 and a
                            // string "3" compare equal.
                            switchPPTPage = options.getString(0);
                            SwitchSlideOptionsBean bean = new SwitchSlideOptionsBean();
                            // getInt throws on a non-numeric page; the outer catch then returns
                            // the bean with the factory options, and switchPPTPage has already
                            // been updated.
                            if (options.length() >= 1 && (options.getInt(0) != Integer.MAX_VALUE) && (options.getInt(0) != Integer.MIN_VALUE))
                                bean.setPageNum(options.getInt(0));
                            whiteBoardEventBean.setActionOptions(bean);
                            if (jsonArray.length() >= 6) {
                                whiteBoardEventBean.setIsEnd(jsonArray.getBoolean(5));
                            }
                            return whiteBoardEventBean;
                        }
                        isSamePPT = true;
                        return null;
                    // options[0] is the zml action name and options[1] its payload; the raw
                    // payload is always kept through setJsonObject, whatever the action.
                    case "zmlMessage":
                        ZmlActionBean zmlBean = new ZmlActionBean();
                        if (options.length() >= 2) {
                            String zmlActionName = options.getString(0);
                            zmlBean.setAction(zmlActionName);
                            zmlBean.setJsonObject(options.get(1));
                            // Each hash comparison is confirmed with equals, so only the exact
                            // names "setHeightRatio" and "scrollTop" reach cases 0 and 1; every
                            // other name gets -1 and leaves data unset.
                            int i = zmlActionName.hashCode();
                            if (i != 417780552) {
                                if (i == 838084962 && zmlActionName.equals("setHeightRatio")) {
                                    i = 0;
                                } else {
                                    i = -1;
                                }
                            } else if (zmlActionName.equals("scrollTop")) {
                                i = 1;
                            } else {
                                i = -1;
                            }
                            switch (i) {
                                case 0:
                                    // An Integer is widened so that data is always a Double for
                                    // setHeightRatio, for example 2 becomes 2.0; any other payload
                                    // type leaves data unset.
                                    if (options.get(1) instanceof Integer) {
                                        zmlBean.setData((double) (int) options.get(1));
                                    } else if (options.get(1) instanceof Double) {
                                        zmlBean.setData(options.get(1));
                                    }
                                    break;
                                case 1:
                                    // Only the scrollRatio and uid keys that are present are
                                    // copied; a payload that is not an object leaves data unset.
                                    if (options.get(1) instanceof JSONObject) {
                                        JSONObject jsonObject = (JSONObject) options.get(1);
                                        ScrollTopBean scrollTopBean = new ScrollTopBean();
                                        if (jsonObject.has("scrollRatio"))
                                            scrollTopBean.setScrollRatio(jsonObject.getDouble("scrollRatio"));
                                        if (jsonObject.has("uid"))
                                            scrollTopBean.setUid(jsonObject.getInt("uid"));
                                        zmlBean.setData(scrollTopBean);

                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Set even when options has fewer than two elements, in which case the
                        // bean carries no action name or payload.
                        whiteBoardEventBean.setActionOptions(zmlBean);
                        return whiteBoardEventBean;
                    case "!scroll-slide":
                        // Scroll distances are kept as a string exactly as received.
                        ScrollSlideOptionsBean bean = new ScrollSlideOptionsBean();
                        if (options.length() >= 1) {
                            bean.setScrollDistances(options.getString(0));
                        }
                        whiteBoardEventBean.setActionOptions(bean);
                        return whiteBoardEventBean;
                    // Both doc actions replace the factory options with the string at options[2]
                    // when it is present.
                    case "zmldoc":
                    case "zmgdoc":
                        if (options.length() >= 3) {
                            whiteBoardEventBean.setActionOptions(options.getString(2));
                        }
                        return whiteBoardEventBean;
                    case "!clear":
                        whiteBoardEventBean.setActionOptions(null);
                        if (jsonArray.length() >= 6) {
                            whiteBoardEventBean.setIsEnd(jsonArray.getBoolean(5));
                        }
                        return whiteBoardEventBean;
                    // Reached when index 3 held boolean true, which marks the end of a stroke; the
                    // name is cleared so the event is treated as a plain point.
                    case "true":
                        whiteBoardEventBean.setIsEnd(true);
                        whiteBoardEventBean.setActionName(null);
                        return whiteBoardEventBean;
                    case "texttool":
                        // The text to draw sits at index 6 as a string.
                        int length = jsonArray.length();
                        if (length >= 7) {
                            whiteBoardEventBean.setText(jsonArray.getString(6));
                        }
                        return whiteBoardEventBean;
                }
                // Drawing actions such as brush or line keep the options produced by the factory.
                return whiteBoardEventBean;
            }
            // Needs at least two elements; otherwise getDouble throws and the catch returns an
            // empty bean.
            whiteBoardEventBean.setX(jsonArray.getDouble(0));
            whiteBoardEventBean.setY(jsonArray.getDouble(1));
            if (jsonArray.length() >= 3) {
                whiteBoardEventBean.setActionId(jsonArray.getDouble(2));
            }
            return whiteBoardEventBean;
        } catch (Exception e) {
            e.printStackTrace();
            return whiteBoardEventBean;
        }
    }

    /**
     * 处理向服务器发送的数据
     */
    public static JSONArray dealSendWhiteData(SocketMsgBean bean) {
        // The inverse of dealWhiteBoardFromServer. The cast requires msgData to be a
        // WhiteBoardEventBean; a ClassCastException is not caught here.
        WhiteBoardEventBean whiteBoardEventBean = (WhiteBoardEventBean) bean.getMsgData();
        JSONArray jsonArray = new JSONArray();

        try {
            // Without an action name, a point is sent as [x, y, actionId], with true appended at
            // index 3 at the end of a stroke, which the parser reads back as the "true" case.
            if (whiteBoardEventBean.getActionName() == null || "".equals(whiteBoardEventBean.getActionName()) || !(whiteBoardEventBean.getActionName() instanceof String)) {
                jsonArray.put(0, whiteBoardEventBean.getX());
                jsonArray.put(1, whiteBoardEventBean.getY());
                jsonArray.put(2, whiteBoardEventBean.getActionId());

                if (whiteBoardEventBean.isEnd()) {
                    jsonArray.put(3, true);
                }

            } else {

                JSONArray options = new JSONArray();
                jsonArray.put(0, whiteBoardEventBean.getX());
                jsonArray.put(1, whiteBoardEventBean.getY());
                jsonArray.put(2, whiteBoardEventBean.getActionId());
                jsonArray.put(3, whiteBoardEventBean.getActionName());

                // Each case casts the action options to the bean type for that action; a bean of
                // the wrong type throws a ClassCastException that escapes the JSONException catch.
                switch (whiteBoardEventBean.getActionName()) {
                    // Sends [slideUid, showIndex, ratio], matching the indexes the parser reads,
                    // with the end flag true.
                    case "!load-slides":
                        LoadSlidesEventOptionsBean slidesOptionsBean = (LoadSlidesEventOptionsBean) whiteBoardEventBean.getActionOptions();
                        options.put(0, slidesOptionsBean.getSlideUid());
                        options.put(1, slidesOptionsBean.getShowIndex());
                        options.put(2, slidesOptionsBean.getRatio());
                        jsonArray.put(4, options);
                        jsonArray.put(5, true);
                        break;
                    case "!switch-slide":
                        SwitchSlideOptionsBean switchSlideOptionsBean = (SwitchSlideOptionsBean) whiteBoardEventBean.getActionOptions();
                        // The page number is sent at options[0], e.g. [3].
                        options.put(0, switchSlideOptionsBean.getPageNum());
                        jsonArray.put(4, options);
                        jsonArray.put(5, true);
                        break;
                    case "!scroll-slide":
                        ScrollSlideOptionsBean scrollSlideOptionsBean = (ScrollSlideOptionsBean) whiteBoardEventBean.getActionOptions();
                        options.put(0, scrollSlideOptionsBean.getScrollDistances());
                        jsonArray.put(4, options);
                        jsonArray.put(5, true);
                        break;
                    // Brush and eraser send only their options at index 4, with no end flag at
                    // index 5.
                    case "brush":
                        BrushOptionsBean brushOptionsBean = (BrushOptionsBean) whiteBoardEventBean.getActionOptions();
                        options.put(0, brushOptionsBean.getBrushRadius());
                        options.put(1, brushOptionsBean.getBrushColor());
                        jsonArray.put(4, options);
                        break;
                    case "eraser":
                        EraserOptionsBean eraserOptionsBean = (EraserOptionsBean) whiteBoardEventBean.getActionOptions();
                        options.put(0, eraserOptionsBean.getEraserRadius());
                        jsonArray.put(4, options);
                        break;
                    // Text goes at index 6, where the texttool case of the parser reads it.
                    case "texttool":
                        TextToolOptionsBean textToolOptionsBean = (TextToolOptionsBean) whiteBoardEventBean.getActionOptions();
                        options.put(0, textToolOptionsBean.getFirst());
                        options.put(1, textToolOptionsBean.getColor());
                        jsonArray.put(4, options);
                        jsonArray.put(5, true);
                        jsonArray.put(6, whiteBoardEventBean.getText());
                        break;
                    case "line":
                        LineSegment lineSegment = (LineSegment) whiteBoardEventBean.getActionOptions();
                        options.put(0, lineSegment.getId());
                        options.put(1, lineSegment.getColor());
                        options.put(2, lineSegment.getType());
                        jsonArray.put(4, options);
                        break;
                    case "eraserrectangle":
                        EraserRectangle eraserRectangle = (EraserRectangle) whiteBoardEventBean.getActionOptions();
                        options.put(0, eraserRectangle.getFirst());
                        jsonArray.put(4, options);
                        break;

                    case "zmlMessage":
                        ZmlActionBean zmlActionBean = (ZmlActionBean) whiteBoardEventBean.getActionOptions();
                        options.put(0, zmlActionBean.getAction());
                        // Parsed data is preferred; when it is null, the raw payload kept at parse
                        // time is sent back unchanged.
                        options.put(1, zmlActionBean.getData() == null ? zmlActionBean.getJsonObject() : zmlActionBean.getData());
                        jsonArray.put(4, options);
                        break;
                    case "linearrow":
                        LinearrowOptionBean linearrowOptionBean = (LinearrowOptionBean) whiteBoardEventBean.getActionOptions();
                        options.put(0, linearrowOptionBean.getWidth());
                        options.put(1, linearrowOptionBean.getColor());
                        options.put(2, linearrowOptionBean.getX2());
                        options.put(3, linearrowOptionBean.getY2());
                        jsonArray.put(4, options);
                        jsonArray.put(5, true);
                        break;
                    case "triangle":
                        TriangleOptionBean triangleOptionBean = (TriangleOptionBean) whiteBoardEventBean.getActionOptions();
                        options.put(0, triangleOptionBean.getWidth());
                        options.put(1, triangleOptionBean.getColor());
                        options.put(2, triangleOptionBean.getX2());
                        options.put(3, triangleOptionBean.getY2());
                        options.put(4, triangleOptionBean.getX3());
                        options.put(5, triangleOptionBean.getY3());
                        jsonArray.put(4, options);
                        jsonArray.put(5, true);
                        break;
                    case "rectangle":
                        RectangleOptionsBean rectangleOptionsBean = (RectangleOptionsBean) whiteBoardEventBean.getActionOptions();
                        options.put(0, rectangleOptionsBean.getFirst());
                        options.put(1, rectangleOptionsBean.getSecond());
                        options.put(2, rectangleOptionsBean.getColor());
                        options.put(3, rectangleOptionsBean.getThird());
                        jsonArray.put(4, options);
                        break;
                    case "ellipse":
                        EllipseOptionsBean ellipseOptionsBean = (EllipseOptionsBean) whiteBoardEventBean.getActionOptions();
                        options.put(0, ellipseOptionsBean.getFirst());
                        options.put(1, ellipseOptionsBean.getSecond());
                        options.put(2, ellipseOptionsBean.getThree());
                        options.put(3, ellipseOptionsBean.getThird());
                        jsonArray.put(4, options);
                        break;
                    // Any other action sends only the first four elements.
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSONException the partly built array is still returned.
        return jsonArray;
    }

    /**
     * 处理当前白板数据
     */
    public static List<WhiteBoardEventBean> dealWhiteboardCurrentData(JSONObject object) {
        // Clearing the repeat state ensures the load-slides event built below is not dropped as a
        // repeat of an earlier load.
        switchPPTHash = "";
        isSamePPT = false;
        List<JSONArray> jsonArrayList = new ArrayList<>();
        List<WhiteBoardEventBean> bean = new ArrayList<>();
        String uid = "";
        String page = "";

        try {
            // Without currentLoad, uid stays "" and the page is looked up under the key "".
            if (!object.isNull("currentLoad")) {
                uid = object.getString("currentLoad");
            }
            if (!object.isNull("sliderCurrentPage")) {
                JSONObject sliderCurrentPage = object.getJSONObject("sliderCurrentPage");
                if (!sliderCurrentPage.isNull(uid)) {
                    page = sliderCurrentPage.getString(uid);
                }
            }

            // The page is added to the list for uid only when it is new; the put on an existing
            // list stores the same list again.
            switchPPTDocID = uid;
            switchPPTPage = page;
            List<String> pages = switchPageList.get(uid);
            if (pages == null) {
                List<String> pageList = new ArrayList<>();
                pageList.add(switchPPTPage);
                switchPageList.put(switchPPTDocID, pageList);
            } else if (!pages.contains(switchPPTPage)) {
                pages.add(switchPPTPage);
                switchPageList.put(switchPPTDocID, pages);
            }


            // Each ppt entry becomes a synthetic event [0, 0, -1, "!load-ppt", entry, true], the
            // same shape the server sends.
            if (!object.isNull("ppts")) {

                JSONArray array = object.getJSONArray("ppts");
                for (int i = 0; i < array.length(); i++) {
                    JSONArray jsonArray = array.getJSONArray(i);


                    JSONArray pptArray = new JSONArray();
                    pptArray.put(0, 0);
                    pptArray.put(1, 0);
                    pptArray.put(2, -1);
                    pptArray.put(3, "!load-ppt");
                    pptArray.put(4, jsonArray);
                    pptArray.put(5, true);
                    jsonArrayList.add(pptArray);
                    // The entry whose index 4 or index 0 equals uid also gets a load-slides event
                    // with [e0, e1, e2, e4] as strings and a switch to page. For example, ["h", 1,
                    // 0.71, "n", "doc"] with uid "doc" gives ["h", "1", "0.71", "doc"].
                    if (jsonArray.length() >= 5 && (jsonArray.getString(4).equals(uid) || jsonArray.getString(0).equals(uid))) {
                        JSONArray slideOption = new JSONArray();
                        slideOption.put(0, jsonArray.getString(0));
                        slideOption.put(1, jsonArray.getString(1));
                        slideOption.put(2, jsonArray.getString(2));
                        slideOption.put(3, jsonArray.getString(4));
                        JSONArray slideArray = new JSONArray();
                        slideArray.put(0, 0);
                        slideArray.put(1, 0);
                        slideArray.put(2, -1);
                        slideArray.put(3, "!load-slides");
                        slideArray.put(4, slideOption);
                        slideArray.put(5, true);
                        jsonArrayList.add(slideArray);

                        JSONArray switchSlide = new JSONArray();
                        switchSlide.put(0, page);
                        JSONArray slideArray2 = new JSONArray();
                        slideArray2.put(0, 0);
                        slideArray2.put(1, 0);
                        slideArray2.put(2, -1);
                        slideArray2.put(3, "!switch-slide");
                        slideArray2.put(4, switchSlide);
                        slideArray2.put(5, true);
                        jsonArrayList.add(slideArray2);
                    }
                }
            }
            //如果切回白板视图
            if ("draftboard".equals(uid)) {
                JSONArray draftArray = new JSONArray();
                draftArray.put(0, "draftboard");
                draftArray.put(1, 1);
                draftArray.put(2, 1);

                JSONArray slideArray = new JSONArray();
                slideArray.put(0, 0);
                slideArray.put(1, 0);
                slideArray.put(2, -1);
                slideArray.put(3, "!load-slides");
                slideArray.put(4, draftArray);
                slideArray.put(5, true);
                jsonArrayList.add(slideArray);

                JSONArray switchSlide = new JSONArray();
                switchSlide.put(0, page);
                JSONArray slideArray2 = new JSONArray();
                slideArray2.put(0, 0);
                slideArray2.put(1, 0);
                slideArray2.put(2, -1);
                slideArray2.put(3, "!switch-slide");
                slideArray2.put(4, switchSlide);
                slideArray2.put(5, true);
                jsonArrayList.add(slideArray2);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parsed in order: load-ppt events return null and are skipped, the load-slides passes
        // because the hash was cleared, and the switch passes because isSamePPT is false after a
        // new load.
        for (JSONArray jsonArray : jsonArrayList) {
            WhiteBoardEventBean option = dealWhiteBoardFromServer(jsonArray);
            if (option != null) {
                bean.add(option);
            }
        }
        return bean;
    }


    /**
     * 处理聊天信息
     */
    public static ChatMessageBean dealChatMessage(JSONObject mChatJsonObject) {
        // Only keys that are present and non-null are copied; a JSONException, such as a
        // non-numeric timestamp, stops the remaining fields but still returns the bean.
        ChatMessageBean bean = new ChatMessageBean();
        try {
            if (!mChatJsonObject.isNull("nickname"))
                bean.setNickname(mChatJsonObject.getString("nickname"));
            if (!mChatJsonObject.isNull("mobile"))
                bean.setMobile(mChatJsonObject.getString("mobile"));
            if (!mChatJsonObject.isNull("text"))
                bean.setText(mChatJsonObject.getString("text"));
            if (!mChatJsonObject.isNull("roule"))
                bean.setRoule(mChatJsonObject.getString("roule"));
            if (!mChatJsonObject.isNull("roleName"))
                bean.setRoleName(mChatJsonObject.getString("roleName"));
            if (!mChatJsonObject.isNull("toMobile"))
                bean.setToMobile(mChatJsonObject.getString("toMobile"));
            if (!mChatJsonObject.isNull("toRoleName"))
                bean.setToRoleName(mChatJsonObject.getString("toRoleName"));
            if (!mChatJsonObject.isNull("timestamp"))
                bean.setTimestamp(mChatJsonObject.getLong("timestamp"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bean;
    }

    /**
     * 处理翻页数据
     * array[0]: 白板数据
     * array[1]: 页码
     */
    public static List<WhiteBoardEventBean> dealWhiteboardPage(Object[] array) {
        // Fewer than two elements gives null. A page string such as "abc.2" gives pageNum 2; a
        // string without a dot, or a value that is not a string, leaves -1 and adds no page
        // marker.
        if (array.length > 1) {
            List<JSONArray> jsonArrayList = new ArrayList<>();
            List<WhiteBoardEventBean> bean = new ArrayList<>();
            try {
                JSONArray jsonArray = (JSONArray) array[0];
                int pageNum = -1;
                if ((array[1] instanceof String)) {
                    String index = (String) array[1];
                    if (index.contains(".")) {
                        pageNum = Integer.parseInt(index.substring(index.indexOf(".") + 1));
                    }
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    // An element that is not a JSONObject throws a ClassCastException, and the
                    // catch then returns null for the whole page.
                    JSONObject mObject = (JSONObject) jsonArray.get(i);
                    if (mObject != null && !mObject.isNull("data")) {
                        JSONArray mJSONArray = mObject.getJSONArray("data");
                        jsonArrayList.add(mJSONArray);
                    }
                }
                for (JSONArray jsonArray2 : jsonArrayList) {
                    // Goes through the shared parser, so slide events here update and are filtered
                    // by the same repeat state.
                    WhiteBoardEventBean option = dealWhiteBoardFromServer(jsonArray2);
                    if (option != null) {
                        bean.add(option);
                    }
                }
                // The page marker is put first, so a consumer sees the page number before the
                // page's drawing events.
                if (pageNum != -1) {
                    WhiteBoardEventBean pageNUm = new WhiteBoardEventBean();
                    pageNUm.setActionName("whiteboard_page_num");
                    pageNUm.setActionOptions(pageNum);
                    bean.add(0, pageNUm);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return bean;
        }
        return null;
    }


    /**
     * 处理打开课件向服务器发送的数据
     */
    public static JSONArray dealSendOpenPPTDoc(String type, UploadPicEvent bean) {
        // Every type gets the header [0, 0, -1, type]; a type other than the three handled here
        // sends only that header.
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(0, 0);
            jsonArray.put(1, 0);
            jsonArray.put(2, -1);
            jsonArray.put(3, type);
            if ("!load-ppt".equals(type)) {
                // The slide hash is written at both index 0 and index 4, with a fixed show index
                // of 1 and ratio 0.71.
                JSONArray everything = new JSONArray();
                everything.put(0, bean.getSlideHash());
                everything.put(1, 1);
                everything.put(2, 0.71);
                everything.put(3, bean.getFileName());
                everything.put(4, bean.getSlideHash());
                JSONArray zone = new JSONArray();
                zone.put(0, "0");
                everything.put(5, zone);
                jsonArray.put(4, everything);
                jsonArray.put(5, null);

            } else if ("!load-slides".equals(type)) {
                JSONArray slideLoad = new JSONArray();
                slideLoad.put(0, bean.getSlideHash());
                slideLoad.put(1, 1);
                slideLoad.put(2, 0.71);
                slideLoad.put(3, bean.getSlideHash());
                jsonArray.put(4, slideLoad);

                jsonArray.put(5, true);
            } else if ("!switch-slide".equals(type)) {
                // A switch always targets page 0.
                JSONArray switchSlide = new JSONArray();
                switchSlide.put(0, 0);
                jsonArray.put(4, switchSlide);
                jsonArray.put(5, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 保存发送ppt和切换ppt的数据
     */
    public static void dealSendSlidesWhiteboardDate(JSONArray mJSONArray, String type) {
        // Only arrays with six or more elements are copied; a shorter array stores an empty array
        // in the cache for that type.
        JSONArray jsonArray = new JSONArray();
        try {
            if (mJSONArray.length() >= 6) {
                // x and y are replaced by 0.1; the action id, the name and the index 5 value are
                // copied.
                jsonArray.put(0, 0.1);
                jsonArray.put(1, 0.1);
                jsonArray.put(2, mJSONArray.get(2));
                jsonArray.put(3, mJSONArray.get(3));

                if ("!load-slides".equals(mJSONArray.getString(3))) {
                    JSONArray load = mJSONArray.getJSONArray(4);
                    JSONArray jsonArray1 = new JSONArray();
                    // The draft board keeps three options and needs at least three; other slides
                    // keep four and need at least four. A shorter options array becomes an empty
                    // array at index 4.
                    if ("draftboard".equals(load.get(0)) && load.length() >= 3) {
                        jsonArray1.put(0, load.get(0));//hash
                        jsonArray1.put(1, load.getInt(1));//index
                        jsonArray1.put(2, load.get(2));//宽高比
                    } else if (load.length() >= 4) {
                        jsonArray1.put(0, load.get(0));//hash
                        jsonArray1.put(1, load.getInt(1));//index
                        jsonArray1.put(2, load.get(2));//宽高比
                        jsonArray1.put(3, load.get(3));
                    }
                    jsonArray.put(4, jsonArray1);
                } else if ("!switch-slide".equals(mJSONArray.getString(3))) {
                    JSONArray switchS = mJSONArray.getJSONArray(4);
                    JSONArray jsonArray1 = new JSONArray();
                    if (switchS.length() >= 1)
                        jsonArray1.put(0, switchS.getInt(0));
                    jsonArray.put(4, jsonArray1);

                }
                jsonArray.put(5, mJSONArray.get(5));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The cache is chosen by the type argument, not by index 3; after a JSONException the
        // partly built array is still stored.
        if ("!load-slides".equals(type)) {
            loadSlidesJsonArray = jsonArray;
        } else if ("!switch-slide".equals(type)) {
            switchSlidesJsonArray = jsonArray;
        }
    }

    /**
     * Returns the live list, which reviewEvent replaces on each successful open; null before the
     * first call.
     */
    public static ArrayList getJsonInterList() {
        return intervallist;
    }

    public static long Jsonlength() {
        return Jsonlength;
    }

    /**
     * 生成 {type: {state: value}} 形式的状态数据
     */
    public static JSONObject dealSetState(String type, String state, boolean value) {
        // For example, dealSetState("audio", "mute", true) gives {"audio":{"mute":true}}; null is
        // returned when JSONObject rejects a key.
        try {
            JSONObject object = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(state, value);
            object.put(type, jsonObject);
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 切换前后置摄像头
     */
    public static JSONObject dealSetStateByFrontCam(String type, String key, boolean hasCamera, boolean videoFL) {
        // Result shape: {type: {key: {hasCamera: <hasCamera>, videoFL: {value: <videoFL>}}}}.
        try {
            // Returns null when JSONObject rejects a key.
            JSONObject mObject = new JSONObject();
            JSONObject object = new JSONObject();
            JSONObject object1 = new JSONObject();
            object1.put("value", videoFL);
            object.put("hasCamera", hasCamera);
            object.put("videoFL", object1);
            mObject.put(key, object);
            JSONObject result = new JSONObject();
            result.put(type, mObject);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads in 1024-byte chunks and decodes all of it as UTF-8 at the end, so a multibyte
     * character split across chunks still decodes; the stream is closed on every path, and null is
     * returned on a read error.
     */
    private static String inputStreamToString(InputStream in) {
        if (null == in) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len = -1;
        try {
            while ((len = in.read(buf, 0, buf.length)) != -1) {
                out.write(buf, 0, len);
            }
            byte[] data = out.toByteArray();
            return new String(data, Charset.forName("UTF-8"));

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Expects {duration, whiteboard: [[delta, event], ...]}. Returns null when the file cannot be
     * opened or the whiteboard array is not read.
     */
    public static CopyOnWriteArrayList reviewEvent(String filePath) {
        FileInputStream fis = null;
        JSONArray jsonArray = null;
        try {
            fis = new FileInputStream(new File(filePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        long starttime = System.currentTimeMillis();
        CopyOnWriteArrayList list = new CopyOnWriteArrayList<>();
        // Replaced only once the file is open, so a missing file leaves the previous offsets in
        // place.
        intervallist = new ArrayList<>();

        String json = inputStreamToString(fis);
        try {
            JSONObject Jsonuntimes = new JSONObject(json);
            // Duration is read first; if it is missing, the throw also skips the whiteboard read
            // and null is returned.
            Jsonlength = Jsonuntimes.getLong("duration");
            jsonArray = Jsonuntimes.getJSONArray("whiteboard");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray == null) {
            return null;
        }

        // Offsets add up. For example, deltas 100, 50 and 0 give 100, 150 and 150.
        int lastIntervals = 0;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONArray jsonArray2 = (JSONArray) jsonArray.get(i);
                // 解析超过60秒后跳过剩余事件
                if ((System.currentTimeMillis() - starttime) < 60000) {
                    WhiteBoardEventBean itemObject = new WhiteBoardEventBean();
                    // The offset is stored before the event is parsed, so an entry that later
                    // fails adds an offset without an event and puts the two lists out of step.
                    lastIntervals += (jsonArray2.getInt(0));
                    intervallist.add(lastIntervals);

                    JSONArray jsonArray1 = jsonArray2.getJSONArray(1);
                    // A null x or y becomes 0; index 2 is read as the end flag when boolean and as
                    // the action id otherwise.
                    if (jsonArray1.length() >= 3) {
                        if (jsonArray1.get(0) == null || "null".equals(jsonArray1.getString(0))) {
                            itemObject.setX(0);
                        } else {
                            itemObject.setX(jsonArray1.getDouble(0));
                        }
                        if (jsonArray1.get(1) == null || "null".equals(jsonArray1.getString(1))) {
                            itemObject.setY(0);
                        } else {
                            itemObject.setY(jsonArray1.getDouble(1));
                        }

                        if (jsonArray1.get(2) instanceof Boolean) {
                            itemObject.setIsEnd(jsonArray1.getBoolean(2));
                        } else {
                            itemObject.setActionId(jsonArray1.getDouble(2));
                        }
                    }
                    String actionName = "";
                    if (jsonArray1.length() >= 4) {
                        // A boolean at index 3 is an end flag and a string is the action name;
                        // otherwise actionName stays "".
                        if ((jsonArray1.get(3) instanceof Boolean)) {
                            itemObject.setIsEnd(jsonArray1.getBoolean(3));
                        } else if ((jsonArray1.get(3) instanceof String)) {
                            actionName = jsonArray1.getString(3);
                            itemObject.setActionName(actionName);
                        }

                    }

                    itemObject.setActionOptions(SocketEventFactory.INSTANCE.get(actionName, jsonArray1));
                    // Point events end with "" rather than null as the name, which
                    // dealSendWhiteData also treats as having no action.
                    itemObject.setActionName(actionName);
                    if (jsonArray1.length() >= 7 && jsonArray1.get(6) instanceof JSONArray) {
                        itemObject.setGraphId(((JSONArray) jsonArray1.get(6)).getString(0));
                    }
                    // At index 4, a boolean is another end flag and an array holds options parsed
                    // according to the action.
                    if (jsonArray1.length() >= 5)
                        if (jsonArray1.get(4) instanceof Boolean) {
                            itemObject.setIsEnd(jsonArray1.getBoolean(4));
                        } else if (jsonArray1.get(4) instanceof JSONArray) {
                            JSONArray options = jsonArray1.getJSONArray(4);
                            switch (actionName) {
                                case "!load-slides":

                                    LoadSlidesEventOptionsBean bean = new LoadSlidesEventOptionsBean();
                                    bean.setSlideUid(options.getString(0));
                                    bean.setShowIndex(options.getInt(1));
                                    // Uses the same 1.3 fallback ratio as the live parser.
                                    if (options.length() >= 3 && (options.get(2) != null && !"null".equals(options.getString(2)))) {
                                        bean.setRatio(options.getDouble(2));
                                    } else {
                                        bean.setRatio(1.3);
                                    }
                                    itemObject.setActionOptions(bean);
                                    break;
                                // Only registers the courseware; the options remain those given by
                                // the factory.
                                case "!load-ppt":
                                    SaveCoursewareData.getInstance().addCourseware(options);

                                    break;
                                case "!switch-slide":
                                    SwitchSlideOptionsBean switchSlideOptionsBean = new SwitchSlideOptionsBean();
                                    // A null page becomes page 0.
                                    if (options.isNull(0)) {
                                        switchSlideOptionsBean.setPageNum(0);
                                    } else {
                                        switchSlideOptionsBean.setPageNum(options.getInt(0));
                                    }
                                    itemObject.setActionOptions(switchSlideOptionsBean);
                                    break;
                                case "!scroll-slide":
                                    ScrollSlideOptionsBean scrollSlideOptionsBean = new ScrollSlideOptionsBean();
                                    String scrollDistances = options.getString(0);
                                    if (scrollDistances == null) {
                                        scrollDistances = "0";
                                    }
                                    scrollSlideOptionsBean.setScrollDistances(scrollDistances);
                                    itemObject.setActionName("!scroll-slide");
                                    itemObject.setActionOptions(scrollSlideOptionsBean);
                                    break;
                                case "zmlMessage":
                                    ZmlActionBean zmlActionBean = new ZmlActionBean();
                                    String zmlActionName = options.getString(0);
                                    zmlActionBean.setAction(zmlActionName);
                                    if (options.length() >= 2) {
                                        Object object = options.get(1);
                                        zmlActionBean.setJsonObject(object);
                                        // setHeightRatio and scrollTop are parsed as in the live
                                        // path. Unlike that path, any other name still gets a
                                        // JSONObject, Double or Integer payload as data.
                                        if ("setHeightRatio".equals(zmlActionName)) {
                                            zmlActionBean.setData(options.getDouble(1));
                                        } else if ("scrollTop".equals(zmlActionName)) {
                                            ScrollTopBean scrollTopBean = new ScrollTopBean();
                                            JSONObject jsonObject = options.getJSONObject(1);
                                            if (jsonObject.has("scrollRatio"))
                                                scrollTopBean.setScrollRatio(jsonObject.getDouble("scrollRatio"));
                                            if (jsonObject.has("uid"))
                                                scrollTopBean.setUid(jsonObject.getInt("uid"));
                                            zmlActionBean.setData(scrollTopBean);
                                        } else {
                                            if (object != null) {
                                                if (object instanceof JSONObject) {
                                                    zmlActionBean.setData(options.getJSONObject(1));
                                                } else if (object instanceof Double) {
                                                    zmlActionBean.setData(options.getDouble(1));
                                                } else if (object instanceof Integer) {
                                                    zmlActionBean.setData(options.getInt(1));
                                                }
                                            }
                                        }


                                    }
                                    itemObject.setActionOptions(zmlActionBean);
                                    break;
                                // Only zmldoc is handled here, so zmgdoc keeps the options given
                                // by the factory.
                                case "zmldoc":
                                    if (options.length() >= 3) {
                                        itemObject.setActionOptions(options.getString(2));
                                    }
                                    itemObject.setActionName(actionName);
                                    break;
                                case "!clear":
                                    itemObject.setActionOptions(null);
                                    if (jsonArray1.length() >= 6) {
                                        itemObject.setIsEnd(jsonArray1.getBoolean(5));
                                    }
                                    break;
                            }
                        }
                    // A boolean at index 5 overrides any end flag read earlier.
                    if (jsonArray1.length() >= 6) {
                        if (jsonArray1.get(5) instanceof Boolean) {
                            itemObject.setIsEnd(jsonArray1.getBoolean(5));
                        }
                    }
                    // A string at index 6 is text; an array there was already taken as the graph
                    // id above.
                    if (jsonArray1.length() >= 7) {
                        Object object = jsonArray1.get(6);
                        if (object != null) {
                            if (object instanceof String) {
                                itemObject.setText((String) object);
                            }
                        }
                    }
                    list.add(itemObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 处理上传的设备信息
     *
     * @param pingTime ping的时间
     * @return 设备信息json数据
     */
    public static JSONObject UploadDevice(Map map, long pingTime) {
        //添加voice
        JSONObject jsonObject = new JSONObject();
        // The voice part lists two placeholder devices with empty ids and a volume given as the
        // string "112".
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
            jsonObject.put("voice", jsonObject1);
            jsonObject.put("video", jsonObject2);
            jsonObject.put("pingtime", pingTime);

            jsonObject.put("name", map.get("name"));
            jsonObject.put("qq", "");
            // A missing lessondur turns into "null", and Integer.parseInt then throws a
            // NumberFormatException that this catch does not handle.
            jsonObject.put("min", Integer.parseInt(map.get("lessondur") + ""));// lesson时长
            JSONObject bak = new JSONObject();
            bak.put("lessonType", map.get("lessonType"));
            jsonObject.put("bak", bak);
            jsonObject.put("weixin", "");
            // 判断64cpu
            String cpu = Build.CPU_ABI;
            int SDK_INT = Build.VERSION.SDK_INT;
            if (SDK_INT >= 21) {
                cpu = Build.SUPPORTED_ABIS[0];
            }
            // Map values that are missing appear as the text "null" in the user agent.
            jsonObject.put("userAgent", " Android版本:" + map.get("clientVersion") + "(" + map.get("umengchannel") + ")" + ";android" + Build.VERSION.RELEASE + "(" + SDK_INT + ");mediaSDK" + ZMMediaEngine.getInstance().getSDKVersion() + ";" + Build.BRAND + "(" + android.os.Build.MODEL + ");cpu:" + cpu + ";MemoryFree:" + getRemory() + "GB" + ";Setting:" + map.get("channel"));
            Object objM = map.get("muteType");
            // isok is false only when muteType reads exactly "mute"; a missing key becomes "null"
            // and gives true.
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
     * Divides the available external bytes by 2^30 as a float and cuts the string one digit after
     * the point without rounding. For example, 3.456 GB gives "3.4" and 5 GB gives "5.0".
     */
    public static String getRemory() {
        long size = FileSizeUtil.getAvailableExternalMemorySize();
        String str = (size / (1024 * 1024 * 1024f)) + "";
        if (str.lastIndexOf(".") != -1) {
            str = str.substring(0, str.lastIndexOf(".") + 2);
        }
        return str;
    }
}
