/*
 * Turns protobuf whiteboard messages into WhiteBoardPortraitEventBean objects for drawing, and
 * keeps static state about the loaded courseware, the slide on show and strokes still being drawn.
 * dealWhiteBoardFromServer is the dispatcher. It stores load-ppt data in loadPPTMessages and
 * pptFileName, and it drops a load-slides that repeats the source held in switchPPTHash. It also
 * merges middleData fragments into the strokes parked in middleDatas. dealCurrentWhiteBoard
 * rebuilds a snapshot: it feeds the load-ppt messages first, so that getSource and getRatio can
 * find them, then builds load-slides and switch-slide messages. dealPageWhiteBoard converts one
 * page's message list. clearData resets most of the shared static state before the courseware
 * changes.
 */
package com.cyvozo.portrait.classroom.whiteboard;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.cyvozo.portrait.classroom.wb.pb.WhiteBoardMessagesPb;
import com.cyvozo.portrait.classroom.whiteboard.bean.LoadSlidesEventOptionsBean;
import com.cyvozo.portrait.classroom.whiteboard.bean.ScrollSlideOptionsBean;
import com.cyvozo.portrait.classroom.whiteboard.bean.ScrollTopBean;
import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEditBean;
import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEventBean;
import com.zenvevio.lib.analyes.course.ZmlActionBean;
import com.zenvevio.lib.analyes.course.SwitchSlideOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealSocketUtil {
    /**
     * Set true when a load-slides repeats the source on show, and false whenever a new source, a
     * load-ppt or a snapshot arrives.
     */
    private static boolean isSamePPT;
    /**
     * Serves both as the incoming source value that means "switch to the draft board" and as the
     * value stored in switchPPTHash after that switch.
     */
    public static final String DRAFTBOARD = "draftboard";
    public static boolean isTeacherOldVersion = false;
    public static boolean isSwitchWhiteBoard = false;

    /**
     * Every load-ppt message, appended in arrival order. The lookups below return the first entry
     * with a matching pptId, so for a duplicate id the earliest message wins.
     */
    public static ArrayList<WhiteBoardMessagesPb.LoadPPTMessage> loadPPTMessages = new ArrayList<>();
    public static ArrayMap<String, String> pptFileName = new ArrayMap<>();
    public static String switchPPTDocID = "";
    /**
     * Source of the deck on show. When empty, the next load-slides is never treated as a repeat,
     * so clearing it forces a reload.
     */
    private static String switchPPTHash = "";
    public static int switchPPTPage = 0;
    public static String buType = "";
    public static JSONArray loadSlidesJsonArray;
    public static JSONArray switchSlidesJsonArray;
    /**
     * Pages visited per document id, stored without duplicates; dealCurrentWhiteBoard adds the
     * page of each snapshot.
     */
    public static ArrayMap<String, List<Integer>> switchPageList = new ArrayMap<>();
    //图形分段显示
    public static ArrayMap<Double, WhiteBoardPortraitEventBean> middleDatas = new ArrayMap<Double, WhiteBoardPortraitEventBean>();
    public static final String TAG = "DealSocketUtil";

    /**
     * @param pptID
     * @return 获取指定PPT的数据源
     */
    public static String getSource(int pptID) {
        // Linear scan over loadPPTMessages; returns an empty string when no message has this id.
        for (WhiteBoardMessagesPb.LoadPPTMessage loadPPTMessage : loadPPTMessages) {
            if (pptID == loadPPTMessage.getPptId()) {
                return loadPPTMessage.getSource();
            }
        }
        return "";
    }

    /**
     * @param pptID
     * @return 获取指定PPT的ratio
     */
    public static float getRatio(int pptID) {
        // Returns 0 when the id is unknown; a load-slides with ratio 0 later falls back to 1.3.
        for (WhiteBoardMessagesPb.LoadPPTMessage loadPPTMessage : loadPPTMessages) {
            if (pptID == loadPPTMessage.getPptId()) {
                return loadPPTMessage.getRation();
            }
        }
        return 0;
    }

    /**
     * 检测指定PPTID的PPT是不是zml
     */
    public static boolean checkZml(int pptID) {
        // Also false for an id that was never loaded.
        for (WhiteBoardMessagesPb.LoadPPTMessage loadPPTMessage : loadPPTMessages) {
            if (pptID == loadPPTMessage.getPptId()) {
                return "zml".equals(loadPPTMessage.getPptType());
            }
        }
        return false;
    }

    /**
     * ppt切换前清除之前的数据 清除接收到的json 上一个文件的切页缓存集合
     */
    public static void clearData() {
        // intervallist has no initializer, hence the null check. buType and middleDatas are left
        // as they are.
        if (intervallist != null) intervallist.clear();
        Jsonlength = 0;
        if (pptFileName != null) pptFileName.clear();
        switchPPTDocID = "";
        switchPPTPage = 0;
        switchPPTHash = "";
        if (switchPageList != null) switchPageList.clear();
        if (loadPPTMessages != null) loadPPTMessages.clear();
        loadSlidesJsonArray = null;
        switchSlidesJsonArray = null;
        isSamePPT = false;
        isSwitchWhiteBoard = false;
        isTeacherOldVersion = false;
    }

    static ArrayList intervallist;
    static long Jsonlength;

    /**
     * 处理接口返回的数据
     */
    public static WhiteBoardPortraitEventBean dealWhiteBoardFromServer(WhiteBoardMessagesPb.WhiteBoardMessage whiteBoardMessage) {
        // Returns null for null input and for a load-slides that repeats the current source, so
        // callers must handle null.
        if (whiteBoardMessage == null) return null;
        WhiteBoardPortraitEventBean whiteBoardEventBean = new WhiteBoardPortraitEventBean();
        String action = whiteBoardMessage.getEvent();
        whiteBoardEventBean.setActionName(action);
        // The action id joins clientId and sequence as whole part and fraction, e.g. client 12
        // with sequence 7 gives 12.71, built like the pending-stroke key.
        if (whiteBoardMessage.getSequence() != -1) {
            whiteBoardEventBean.setActionId(middleDataKey(whiteBoardMessage));
        } else if (whiteBoardMessage.getClientId() != 0) {
            whiteBoardEventBean.setActionId(whiteBoardMessage.getSequence());
        }
        switch (action) {
            case "!load-ppt"://加载课件
                WhiteBoardMessagesPb.LoadPPTMessage loadPPT = whiteBoardMessage.getLoadPPT();
                // Appended without a duplicate check: a second load-ppt with the same id replaces
                // the name in pptFileName, but getSource still returns the first source.
                loadPPTMessages.add(loadPPT);
                pptFileName.put("" + loadPPT.getPptId(), loadPPT.getPptName());
                buType = loadPPT.getCourseWareBuType();
                // Clearing the hash means the next load-slides is processed even if it names the
                // deck shown before.
                switchPPTHash = "";
                isSamePPT = false;
                break;
            case "!load-slides"://切换课件
                WhiteBoardMessagesPb.LoadSlideMessage loadSlide = whiteBoardMessage.getLoadSlide();

                String loadSlideSource = loadSlide.getSource();
                // A pptId of 0 counts as the draft board whatever the source says. For example,
                // pptId 0 with source "abc" stores DRAFTBOARD as the hash and "0" as the doc id.
                if (DRAFTBOARD.equals(loadSlideSource) || loadSlide.getPptId() == 0) {//切换到草稿板
                    if (!TextUtils.isEmpty(switchPPTHash) && switchPPTHash.equals(loadSlideSource)) {
                        isSamePPT = true;
                        // Returns before any options are set; dealPageWhiteBoard skips this null.
                        return null;
                    }
                    isSamePPT = false;
                    isSwitchWhiteBoard = true;
                    switchPPTHash = DRAFTBOARD;
                    switchPPTDocID = "0";
                } else {//切换到课件
                    if (!TextUtils.isEmpty(switchPPTHash) && switchPPTHash.equals(loadSlideSource)) {
                        isSamePPT = true;
                        return null;
                    }
                    isSamePPT = false;
                    switchPPTHash = loadSlideSource;
                    switchPPTDocID = "" + loadSlide.getPptId();
                }
                LoadSlidesEventOptionsBean bean = new LoadSlidesEventOptionsBean();
                // A zero ratio means none was sent and becomes 1.3; a ratio of 1.78 is kept as it
                // is.
                bean.setRatio((double) loadSlide.getRatio() != 0 ? loadSlide.getRatio() : 1.3f);
                bean.setShowIndex(loadSlide.getPage());
                // slideUid is either the deck's source or DRAFTBOARD, as set just above.
                bean.setSlideUid(switchPPTHash);
                bean.setPptId(loadSlide.getPptId());
                bean.setBuType(loadSlide.getCourseWareBuType());
                whiteBoardEventBean.setActionOptions(bean);
                break;
            case "!switch-slide"://切换页面
                WhiteBoardMessagesPb.SwitchSlideMessage switchSlide = whiteBoardMessage.getSwitchSlide();
                SwitchSlideOptionsBean switchBean = new SwitchSlideOptionsBean();
                // Also kept in a static field, so dealCurrentWhiteBoard and other readers see the
                // latest page.
                switchPPTPage = switchSlide.getPage();
                switchBean.setPageNum(switchPPTPage);
                whiteBoardEventBean.setActionOptions(switchBean);
                break;
            case "!scroll-slide":
                WhiteBoardMessagesPb.ScrollSlideMessage scrollSlide = whiteBoardMessage.getScrollSlide();
                ScrollSlideOptionsBean scrollSlideOptionsBean = new ScrollSlideOptionsBean();
                // The move value is passed on as text, for example "-120.5".
                scrollSlideOptionsBean.setScrollDistances(scrollSlide.getMove() + "");
                whiteBoardEventBean.setActionOptions(scrollSlideOptionsBean);
                break;
            case "rotateSlide": //转屏
                whiteBoardEventBean.setActionOptions(whiteBoardMessage.getRotateSlide().getRotation());
                break;
            case "zmlDefaultMessage": //scrollTop
                WhiteBoardMessagesPb.ZMLDefaultMessage zmlDefault = whiteBoardMessage.getZmlDefaultMessage();
                ZmlActionBean zmlActionBean = new ZmlActionBean();
                String zmlType = zmlDefault.getAction();
                String zmlData = zmlDefault.getData();
                zmlActionBean.setAction(zmlType);
                // A parse failure is only logged: the action is still delivered, without a JSON
                // object.
                try {
                    zmlActionBean.setJsonObject(new JSONObject(zmlData));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The data is parsed a second time for scrollTop; a missing scrollRatio gives NaN,
                // because optDouble returns NaN for an absent key.
                if ("scrollTop".equals(zmlType)) {
                    try {
                        JSONObject scrollTopObj = new JSONObject(zmlData);
                        ScrollTopBean scrollTopBean = new ScrollTopBean();
                        scrollTopBean.setScrollRatio(scrollTopObj.optDouble("scrollRatio"));
                        zmlActionBean.setData(scrollTopBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("setHeightRatio".equals(zmlType)) {
                    // setHeightRatio carries the raw string as data; other zml actions carry only
                    // the JSON object.
                    zmlActionBean.setData(zmlData);
                }
                whiteBoardEventBean.setActionOptions(zmlActionBean);
                break;
            case "showPPT":
                WhiteBoardMessagesPb.ShowPPTMessage showPPT = whiteBoardMessage.getShowPPT();
                whiteBoardEventBean.setActionOptions(showPPT.getShow());
                break;
            case "zmlDocActive":
                WhiteBoardMessagesPb.ZMLDocActiveMessage zmlDocActive = whiteBoardMessage.getZmlDocActive();
                whiteBoardEventBean.setActionOptions(zmlDocActive.getActive());
                break;
            // All three stroke tools go through dealEditMoreMessage, which may park an unfinished
            // stroke for later fragments.
            case "eraser":
            case "brush":
            case "eraserRectangle":
                dealEditMoreMessage(whiteBoardMessage, whiteBoardEventBean);
                break;
            case "middleData":
                List<WhiteBoardMessagesPb.CoordinateIndexMessage> indexList = whiteBoardMessage.getMiddleData().getIndexList();
                // Built from this fragment's clientId and sequence, so it finds a stroke only if
                // the fragment carries the same pair as the message that started it.
                double key = middleDataKey(whiteBoardMessage);

                //找到发渐变笔迹信息，更新部分笔迹
                WhiteBoardPortraitEventBean middleBean = middleDatas.get(key);
                // For an unknown key, such as a stroke already finished or never received, control
                // reaches the break and a bare bean with only a name and an id is returned.
                if (middleBean != null && middleBean.getActionOptions() instanceof WhiteBoardPortraitEditBean) {
                    WhiteBoardPortraitEditBean editBean = (WhiteBoardPortraitEditBean) middleBean.getActionOptions();

                    float[] points = editBean.points;
                    if (points != null) {
                        int num = points.length;
                        // Grows the flat x,y array; for example, 4 existing floats plus 3 index
                        // entries give 10 floats.
                        float[] newPoints = new float[num + indexList.size() * 2];
                        for (int i = 0; i < num; i++) {
                            newPoints[i] = points[i];
                        }
                        for (int i = 0; i < indexList.size(); i++) {
                            WhiteBoardMessagesPb.CoordinateIndexMessage indexMessage = indexList.get(i);
                            newPoints[num] = indexMessage.getPointX();
                            newPoints[num + 1] = indexMessage.getPointY();
                            num += 2;
                            // Designator "1" ends the stroke. The entry is removed at once, but
                            // the loop still appends any points that follow in the same fragment.
                            if ("1".equals(indexMessage.getDesignator())) {
                                editBean.isEnd = true;
                                middleDatas.remove(key);
                            }
                        }
                        // When points is null the fragment is dropped, yet the stored bean is
                        // still returned.
                        editBean.points = newPoints;
                    }
                    // Returns the same instance delivered earlier, now with more points, so the
                    // receiver sees one object updated over and over.
                    return middleBean;
                }
                break;
            case "textEdit"://文字
                // Shape edits set graphId from the shape's own id; SocketEventFactory builds the
                // options.
                dealEditMessage(whiteBoardMessage, whiteBoardEventBean, whiteBoardMessage.getTextEdit().getId());
                break;
            case "polygonEdit":
                dealEditMessage(whiteBoardMessage, whiteBoardEventBean, whiteBoardMessage.getPolygonEdit().getId());
                break;
            case "lineEdit"://直线
                dealEditMessage(whiteBoardMessage, whiteBoardEventBean, whiteBoardMessage.getLineEdit().getId());
                break;
            case "ellipseEdit"://椭圆
                dealEditMessage(whiteBoardMessage, whiteBoardEventBean, whiteBoardMessage.getEllipseEdit().getId());
                break;
            case "sTriangleEdit":
                dealEditMessage(whiteBoardMessage, whiteBoardEventBean, whiteBoardMessage.getSTriangleEdit().getId());
                break;
            case "sEllipseEditMessage":
                dealEditMessage(whiteBoardMessage, whiteBoardEventBean, whiteBoardMessage.getSEllipseEditMessage().getId());
                break;
            case "rectangleEdit"://矩形
                dealEditMessage(whiteBoardMessage, whiteBoardEventBean, whiteBoardMessage.getRectangleEdit().getId());
                break;
            case "circleEdit"://圆
                dealEditMessage(whiteBoardMessage, whiteBoardEventBean, whiteBoardMessage.getCircleEdit().getId());
                break;
            case "coordSys"://坐标系
                dealEditMessage(whiteBoardMessage, whiteBoardEventBean, whiteBoardMessage.getCoordSys().getId());
                break;
            case "editDelete":
                // Delete and regularize use operateId in place of a shape id.
                dealEditMessage(whiteBoardMessage, whiteBoardEventBean, whiteBoardMessage.getEditDelete().getOperateId());
                break;
            case "editRegular":
                dealEditMessage(whiteBoardMessage, whiteBoardEventBean, whiteBoardMessage.getEditRegular().getOperateId());
                break;
            // Unknown actions are returned with only a name and, where set, an action id.
            default:
                break;
        }
        return whiteBoardEventBean;
    }

    /**
     * The cast requires SocketEventFactory to return a WhiteBoardPortraitEditBean for eraser,
     * brush and eraserRectangle. An unfinished stroke is stored so that middleData fragments can
     * find and extend it.
     */
    private static void dealEditMoreMessage(WhiteBoardMessagesPb.WhiteBoardMessage whiteBoardMessage, WhiteBoardPortraitEventBean whiteBoardEventBean) {
        WhiteBoardPortraitEditBean bean = (WhiteBoardPortraitEditBean) SocketEventFactory.getInstance().get(whiteBoardMessage);
        whiteBoardEventBean.setActionOptions(bean);
        if (!bean.isEnd) {
            double key = middleDataKey(whiteBoardMessage);
            middleDatas.put(key, whiteBoardEventBean);
        }
    }

    /**
     * The string is parsed back as a decimal made of the clientId digits, then the sequence
     * digits, then 1; for example, client 0 with sequence 5 gives 0.51.
     */
    private static double middleDataKey(WhiteBoardMessagesPb.WhiteBoardMessage whiteBoardMessage) {
        // A trailing 1 keeps sequences such as 1 and 10 apart (12.11 and 12.101).
        return Double.parseDouble(whiteBoardMessage.getClientId() + "." + whiteBoardMessage.getSequence() + "1");
    }

    /**
     * Tags the event with the shape id so the drawing side can match later edits or deletes to the
     * same graph.
     */
    private static void dealEditMessage(WhiteBoardMessagesPb.WhiteBoardMessage whiteBoardMessage, WhiteBoardPortraitEventBean whiteBoardEventBean, String id) {
        whiteBoardEventBean.setGraphId(id);
        whiteBoardEventBean.setActionOptions(SocketEventFactory.getInstance().get(whiteBoardMessage));
    }


    /**
     * 处理网络接口返回的数据  返回当前白板数据
     */
    public static ArrayList<WhiteBoardPortraitEventBean> dealCurrentWhiteBoard(WhiteBoardMessagesPb.WhiteBoardCurrentPageResponse currentWhiteBoardResponse) {
        switchPPTHash = ""; //置空ppthash 否则重复同一课件不会加载
        // Without this reset, a repeated source would make the load-slides below return null.
        isSamePPT = false;
        ArrayList<WhiteBoardPortraitEventBean> whiteBoardEventBeans = new ArrayList<>();

        List<WhiteBoardMessagesPb.WhiteBoardMessage> loadPPTInfoList = currentWhiteBoardResponse.getLoadPPTInfoList();
        WhiteBoardMessagesPb.WhiteBoardPageDataResponse pageDataResponse = currentWhiteBoardResponse.getData();
        // Load-ppt data must be stored before the lookups below, or getSource and getRatio would
        // find nothing and return "" and 0.
        for (WhiteBoardMessagesPb.WhiteBoardMessage loadPPTInfo : loadPPTInfoList) {
            dealWhiteBoardFromServer(loadPPTInfo); //解析loadPPT，存入数据
        }
        // The id is parsed as an int, so an empty or non-numeric pptId throws
        // NumberFormatException.
        switchPPTDocID = pageDataResponse.getPptId();
        WhiteBoardMessagesPb.LoadSlideMessage loadSlideMessage = WhiteBoardMessagesPb.LoadSlideMessage.newBuilder().setPptId(Integer.parseInt(switchPPTDocID)).setCourseWareBuType(buType).setSource(getSource(Integer.parseInt(switchPPTDocID))).setRatio(getRatio(Integer.parseInt(switchPPTDocID))).build();
        // Sequence -1 and clientId 0 mean this built event has no action id. Because the hash was
        // cleared, the last shown deck still produces an event.
        WhiteBoardPortraitEventBean loadSlideEvent = dealWhiteBoardFromServer(WhiteBoardMessagesPb.WhiteBoardMessage.newBuilder().setEvent("!load-slides").setSequence(-1).setLoadSlide(loadSlideMessage).build()); //解析切换PPT，切换进房间第一个PPT，要先拼出loadslide
        whiteBoardEventBeans.add(loadSlideEvent);

        // Builds a switch-slide message so the page goes through the same path as a live page
        // change.
        switchPPTPage = pageDataResponse.getPage();
        WhiteBoardMessagesPb.SwitchSlideMessage switchSlideMessage = WhiteBoardMessagesPb.SwitchSlideMessage.newBuilder().setPage(switchPPTPage).build();
        WhiteBoardPortraitEventBean switchSlideEvent = dealWhiteBoardFromServer(WhiteBoardMessagesPb.WhiteBoardMessage.newBuilder().setEvent("!switch-slide").setSequence(-1).setSwitchSlide(switchSlideMessage).build());
        whiteBoardEventBeans.add(switchSlideEvent);

        // Records the page once per document; for example, [1,3] with page 3 stays as it is, and
        // with page 5 becomes [1,3,5].
        List<Integer> pages = switchPageList.get(switchPPTDocID);
        if (pages == null) {
            List<Integer> newPages = new ArrayList<>();
            newPages.add(switchPPTPage);
            switchPageList.put(switchPPTDocID, newPages);
        } else if (!pages.contains(switchPPTPage)) {
            pages.add(switchPPTPage);
            switchPageList.put(switchPPTDocID, pages);
        }
        return whiteBoardEventBeans;
    }

    /**
     * The first element is always a page-number event that carries the page. Each message then
     * passes through dealWhiteBoardFromServer, which updates the shared state, and null results
     * are dropped.
     */
    public static ArrayList<WhiteBoardPortraitEventBean> dealPageWhiteBoard(WhiteBoardMessagesPb.WhiteBoardPageDataResponse data) {
        ArrayList<WhiteBoardPortraitEventBean> list = new ArrayList<>();
        // Declared as the base type but created as the portrait subclass, so the cast below holds.
        WhiteBoardEventBean pageNumEvent = new WhiteBoardPortraitEventBean();
        pageNumEvent.setActionName("whiteboard_page_num");
        pageNumEvent.setActionOptions(data.getPage());
        list.add((WhiteBoardPortraitEventBean) pageNumEvent);

        List<WhiteBoardMessagesPb.WhiteBoardMessage> pageDataList = data.getPageDataList();
        for (WhiteBoardMessagesPb.WhiteBoardMessage bean : pageDataList) {
            WhiteBoardPortraitEventBean eventBean = DealSocketUtil.dealWhiteBoardFromServer(bean);
            if (eventBean != null) {
                list.add(eventBean);
            }
        }
        return list;
    }
}
