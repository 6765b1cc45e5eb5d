/*
 * Keeps whiteboard action history in memory as courseware id, then page, then action id, then an
 * ordered set of events, and replays the current page's history onto the view.
 * saveWhiteBoardAction fills the active courseware's page maps and also records which action id
 * each graph id was last saved under. draw walks the current page in insertion order: positive
 * action ids are drawn, and the -1 bucket of page-state messages is filtered and passed to
 * parseBeanForWeb. Edit and delete events change the stored history and can redraw it with
 * draw(true). setActionIdCachById picks the active courseware and saveActionIdById registers it,
 * while MarkUtils keeps mark indexes in step through the same ids and pages.
 */
package com.cyvozo.portrait.classroom.whiteboard;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitChangeBean;
import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEditBean;
import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEventBean;
import com.zenvevio.lib.analyes.course.ZmlActionBean;
import com.zenvevio.lib.analyes.utils.MarkUtils;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolChangeBean;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LessonHistoryActionManager {

    /**
     * Courseware id to its page map; the value stored for the active id is the same object as
     * singleAllHistory, so saves made through either reference are seen by both.
     */
    private ArrayMap<String, SparseArray<LinkedHashMap<Double, LinkedHashSet<WhiteBoardPortraitEventBean>>>> allHistoryMap = new ArrayMap<>();
    /**
     * Page number to action id to events for the active courseware; LinkedHashMap keeps the order
     * in which action ids were first saved, which is the order draw replays them in.
     */
    private SparseArray<LinkedHashMap<Double, LinkedHashSet<WhiteBoardPortraitEventBean>>> singleAllHistory = new SparseArray<>();
    private WhiteBoardDataPortraitManager whiteBoardDataManager;
    private String courseWareId;
    private IDealWhiteBoardDataListener whiteBoardView;
    private MarkUtils markUtils;
    /**
     * Page used by draw, the edit handlers, getZmlHistoryAction and saveWhiteBoardAction without a
     * page; draw stops if it changes during a replay.
     */
    int nowPage;
    /**
     * Graph id to the action id of its latest save, kept across pages and coursewares and emptied
     * only by clear or destroy.
     */
    private ArrayMap<String, Double> allGraphIdMap = new ArrayMap<>();
    private Handler drawHandler;
    private Runnable drawRunnable;
    private long delayTime = 500;
    private long startTime;

    public LessonHistoryActionManager(WhiteBoardDataPortraitManager whiteBoardDataManager, IDealWhiteBoardDataListener whiteBoardView) {
        this.whiteBoardDataManager = whiteBoardDataManager;
        this.whiteBoardView = whiteBoardView;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    /**
     * 画历史活动数据
     */
    public void draw() {
        // Not an edit redraw, so the -1 bucket is also sent to parseBeanForWeb.
        draw(false);
    }

    /**
     * 画历史活动数据
     */
    private void draw(boolean isEdit) {
        // Nothing is drawn when no courseware map or no history exists for the current page.
        if (singleAllHistory != null) {
            LinkedHashMap<Double, LinkedHashSet<WhiteBoardPortraitEventBean>> pageAllHistory = singleAllHistory.get(nowPage);
            if (pageAllHistory != null) {
                final int pageNo = nowPage;
                // Shallow copy of the page map, so removals or new action ids in the stored map do
                // not disturb this loop; the event sets themselves are still shared.
                LinkedHashMap pageHistory = new LinkedHashMap(pageAllHistory);
                for (Double key : (Set<Double>) pageHistory.keySet()) {
                    // pageNo holds the page at the start, so if nowPage changes while events are
                    // being drawn, the rest of the old page is not drawn onto the new one.
                    if (pageNo != nowPage) {
                        return;
                    }
                    //过滤

                    for (final WhiteBoardPortraitEventBean eventBean : filterCachData(key, (LinkedHashSet<WhiteBoardPortraitEventBean>) pageHistory.get(key))) {
                        if (pageNo != nowPage) {
                            return;
                        }
                        // Only positive ids are strokes; 0 and negative ids, such as the -1
                        // preload bucket, skip drawing, and on edit redraws they are skipped
                        // entirely.
                        if (key > 0) {
                            whiteBoardView.draw(eventBean);
                        } else {
                            if (!isEdit) {
                                //进行解析预加载
                                whiteBoardDataManager.parseBeanForWeb(eventBean);
                            }
                        }
                    }
                }
                //更新标记对应的笔迹坐标index
                getMarkUtils().updateMarkIndex(nowPage);
            }
        }
    }

    /**
     * 将笔迹添加到预加载缓存中
     *
     * @param actionId
     * @param value
     * @return 返回过滤后的所有action
     */
    private LinkedHashSet<WhiteBoardPortraitEventBean> filterCachData(Double actionId, LinkedHashSet<WhiteBoardPortraitEventBean> value) {
        // For the -1 bucket, only the last event of each page-state kind survives, because later
        // matches overwrite the locals; every other action id is returned untouched.
        if (actionId == -1) {
            LinkedHashSet<WhiteBoardPortraitEventBean> valueNew = new LinkedHashSet<>(value.size());
            LinkedHashSet<WhiteBoardPortraitEventBean> drawValue = new LinkedHashSet<>(value);
            //过滤
            WhiteBoardPortraitEventBean scrollSlideBean = null;
            WhiteBoardPortraitEventBean docActiveBean = null;
            WhiteBoardPortraitEventBean rotateSlideBean = null;
            WhiteBoardPortraitEventBean localHeightRatio = null;
            WhiteBoardPortraitEventBean localScrollTop = null;
            WhiteBoardPortraitEventBean localPageInfo = null;
            WhiteBoardPortraitEventBean localMediaModalCover = null;
            for (WhiteBoardEventBean eventBean : drawValue) {
                String actionName = eventBean.getActionName();
                if ("!scroll-slide".equals(actionName)) {
                    scrollSlideBean = (WhiteBoardPortraitEventBean) eventBean;
                } else if ("zmlDocActive".equals(actionName)) {
                    docActiveBean = (WhiteBoardPortraitEventBean) eventBean;
                } else if ("rotateSlide".equals(actionName)) {
                    rotateSlideBean = (WhiteBoardPortraitEventBean) eventBean;
                } else if ("zmlDefaultMessage".equals(actionName)) {
                    // Options of zmlDefaultMessage events are cast to ZmlActionBean here without
                    // the instanceof check that getZmlHistoryAction makes.
                    ZmlActionBean zmlActionBean = (ZmlActionBean) eventBean.getActionOptions();
                    if ("setHeightRatio".equals(zmlActionBean.getAction())) {
                        localHeightRatio = (WhiteBoardPortraitEventBean) eventBean;
                    } else if ("scrollTop".equals(zmlActionBean.getAction())) {
                        localScrollTop = (WhiteBoardPortraitEventBean) eventBean;
                    } else if ("sendPageInfo".equals(zmlActionBean.getAction())) {
                        localPageInfo = (WhiteBoardPortraitEventBean) eventBean;
                    } else if ("setMediaModal".equals(zmlActionBean.getAction())) {
                        localMediaModalCover = (WhiteBoardPortraitEventBean) eventBean;
                    } else {
                        valueNew.add((WhiteBoardPortraitEventBean) eventBean);
                    }
                } else {
                    valueNew.add((WhiteBoardPortraitEventBean) eventBean);
                }
            }
            // drawValue is reused as the result, filled in a fixed order: height ratio,
            // scroll-slide, scrollTop, docActive, rotateSlide, page info, media modal.
            drawValue.clear();
            if (localHeightRatio != null) {
                drawValue.add(localHeightRatio);
            }
            if (scrollSlideBean != null) {
                drawValue.add(scrollSlideBean);
            }
            if (localScrollTop != null) {
                drawValue.add(localScrollTop);
            }
            // The result always holds a docActive entry; with none stored, a new bean with options
            // "0" stands in.
            if (docActiveBean != null) {
                drawValue.add(docActiveBean);
            } else {
                WhiteBoardPortraitEventBean defaultDocActiveBean = new WhiteBoardPortraitEventBean();
                defaultDocActiveBean.setActionOptions("0");
                drawValue.add(defaultDocActiveBean);
            }
            if (rotateSlideBean != null) {
                drawValue.add(rotateSlideBean);
            }
            if (localPageInfo != null) {
                drawValue.add(localPageInfo);
            }
            if (localMediaModalCover != null) {
                drawValue.add(localMediaModalCover);
            }
            // value is the stored set, so history is rewritten in place: the state events first,
            // then the rest. Example: [scrollTop A, X, scrollTop B] becomes [B, default docActive,
            // X], and [B, default docActive] is returned.
            value.clear();
            if (drawValue.size() > 0) {
                value.addAll(drawValue);
            }
            if (valueNew.size() > 0) {
                value.addAll(valueNew);
            }
            // Only the state events go back to draw, so other events in the bucket stay stored but
            // are not parsed.
            return drawValue;
        } else {
            return value;
        }
    }

    public void dealEditDeleteAction(WhiteBoardPortraitEventBean eventBean, boolean isDraw) {
        // editDelete removes whole action-id buckets from the current page, and editDeletePage
        // empties the page but keeps its -1 preload bucket. With isDraw set, the canvas is
        // restored and the page is replayed without re-parsing preload events.
        switch (eventBean.getActionName()) {
            case "editDelete":
                WhiteBoardPortraitChangeBean changeBean = (WhiteBoardPortraitChangeBean) eventBean.getActionOptions();
                if (changeBean.deleteIds != null) {
                    if (singleAllHistory != null && allGraphIdMap != null) {
                        // The page map can be null when the page has no history yet.
                        LinkedHashMap<Double, LinkedHashSet<WhiteBoardPortraitEventBean>> pageAllHistory = singleAllHistory.get(nowPage);
                        String[] strings = changeBean.deleteIds;
                        for (String graphId : strings) {
                            if (allGraphIdMap.containsKey(graphId)) {
                                // The graph id mapping is dropped even when the action id is not
                                // on the current page; removing a missing key from the page map
                                // does nothing. Example: deleteIds ["g1"] with g1 → 12.0 removes
                                // bucket 12.0, including every other event saved under action id
                                // 12.
                                Double removedActionId = allGraphIdMap.remove(graphId);
                                if (pageAllHistory != null) {
                                    pageAllHistory.remove(removedActionId);
                                }
                            }
                        }
                    }
                }
                break;
            case "editDeletePage":
                if (singleAllHistory != null) {
                    LinkedHashMap<Double, LinkedHashSet<WhiteBoardPortraitEventBean>> pageAllHistory = singleAllHistory.get(nowPage);
                    if (pageAllHistory != null) {
                        // The -1d key matches the preload bucket because boxed Double keys compare
                        // by value.
                        LinkedHashSet preloadSet = pageAllHistory.get(-1d);
                        pageAllHistory.clear();
                        if (preloadSet != null) {
                            pageAllHistory.put(-1d, preloadSet);
                        }
                    }
                }
                break;
            default:
        }
        // With isDraw false, history changes but the canvas is left as it was.
        if (isDraw) {
            if (this.whiteBoardView != null) {
                this.whiteBoardView.restoreBitmap();
            }
            draw(true);
        }
    }

    /**
     * 处理编辑事件
     */
    public void dealEditAction(WhiteBoardPortraitEventBean eventBean, boolean isDraw) {
        // Only graph ids already recorded by saveWhiteBoardAction are edited; any other edit event
        // is ignored, with no redraw either.
        if (singleAllHistory == null || allGraphIdMap == null || !allGraphIdMap.containsKey(eventBean.getGraphId())) {
            return;
        }
        LinkedHashMap<Double, LinkedHashSet<WhiteBoardPortraitEventBean>> pageAllHistory = singleAllHistory.get(nowPage);
        Double cacheActionId = allGraphIdMap.get(eventBean.getGraphId());
        if (pageAllHistory != null) {
            if (pageAllHistory.containsKey(cacheActionId)) {
                LinkedHashSet pageSetHistory = pageAllHistory.get(cacheActionId);
                WhiteBoardEventBean cacheEventBean = null;
                String orginalActionName = "";
                Iterator iterator = pageSetHistory.iterator();
                // After the loop, cacheEventBean is the last event in the bucket and
                // orginalActionName is the last non-empty name. Example: [e1 "lineDraw", e2 ""]
                // gives e2 and "lineDraw".
                while (iterator.hasNext()) {
                    cacheEventBean = (WhiteBoardEventBean) iterator.next();
                    //原始数据的ActionName用于处理编辑逻辑
                    if (!TextUtils.isEmpty(cacheEventBean.getActionName())) {
                        orginalActionName = cacheEventBean.getActionName();
                    }
                }
                WhiteBoardToolChangeBean cacheOptionsBean = (WhiteBoardToolChangeBean) eventBean.getActionOptions();
                // The edit options and the last cached event go to WhiteBoardEditUtil.dealEditData
                // along with the original name.
                WhiteBoardEditUtil.dealEditData(orginalActionName, cacheEventBean, cacheOptionsBean);
            }
        }
        if (isDraw) {
            if (this.whiteBoardView != null) {
                this.whiteBoardView.restoreBitmap();
            }
            draw(true);
        }
    }

    /**
     * 临时缓存
     */
    public void saveActionIdById(String actionId) {
        // Registers the active page map under actionId so that a later setActionIdCachById with
        // the same id gets this history back; mark indexes are saved for the current page.
        if (singleAllHistory != null) {
            if (actionId != null) {
                allHistoryMap.put(actionId, singleAllHistory);
            }
        }
        getMarkUtils().saveMarkIndexById(nowPage, actionId);
    }

    /**
     * 清楚缓存
     */
    public void clearWhiteBoardCach(String actionId) {
        if (allHistoryMap != null) {
            // If actionId is the active courseware, singleAllHistory still points to the removed
            // map.
            allHistoryMap.remove(actionId);
        }
        getMarkUtils().clearWhiteBoardCach(actionId);
    }

    public void setActionIdCachById(String actionId) {
        // Switches the active courseware, reusing its stored map or creating and registering an
        // empty one. After destroy, allHistoryMap is null, so singleAllHistory stays null and
        // later saves and draws do nothing.
        if (allHistoryMap != null) {
            courseWareId = actionId;
            singleAllHistory = allHistoryMap.get(actionId);
            if (singleAllHistory == null) {
                singleAllHistory = new SparseArray<>();
                allHistoryMap.put(courseWareId, singleAllHistory);
            }

        }
        getMarkUtils().setMarkIndexCachById(actionId);
    }

    public void saveMarkIndex() {
        getMarkUtils().saveMarkIndex(nowPage);
    }

    private MarkUtils getMarkUtils() {
        // Created lazily, so clear and destroy create an instance even if marks were never used.
        if (markUtils == null) {
            markUtils = new MarkUtils();
        }
        return markUtils;
    }

    /**
     * 保存历史点
     *
     * @param eventBean
     */
    public void saveWhiteBoardAction(WhiteBoardPortraitEventBean eventBean) {
        // Saves to the current page.
        saveWhiteBoardAction(eventBean, nowPage);
    }

    /**
     * 保存笔迹
     *
     * @param eventBean
     * @param page
     */
    public void saveWhiteBoardAction(WhiteBoardPortraitEventBean eventBean, int page) {
        // Events with the same action id share one set and are drawn together; duplicates are
        // dropped according to the bean's equals and hashCode.
        if (singleAllHistory != null) {
            String actionName = eventBean.getActionName();
            // A null name becomes empty, so it matches none of the edit names below.
            if (actionName == null) {
                actionName = "";
            }

            LinkedHashMap<Double, LinkedHashSet<WhiteBoardPortraitEventBean>> pageAllHistory = singleAllHistory.get(page);
            Double actionId = eventBean.getActionId();
            if (!TextUtils.isEmpty(eventBean.getGraphId())) {
                // Last save wins, so a graph id later saved under a new action id points only to
                // the new one.
                allGraphIdMap.put(eventBean.getGraphId(), actionId);
            }
            if (eventBean.getActionOptions() instanceof WhiteBoardPortraitEditBean) {
                // For circle, ellipse, polygon and line edits, MarkUtils builds mark info from the
                // points, and it is stored on the options before the event is saved.
                if ("circleEdit".equals(actionName) ||
                        "ellipseEdit".equals(actionName) ||
                        "polygonEdit".equals(actionName) ||
                        "lineEdit".equals(actionName)) {
                    WhiteBoardToolEditBean options = (WhiteBoardPortraitEditBean) eventBean.getActionOptions();
                    ((WhiteBoardPortraitEditBean) eventBean.getActionOptions())
                            .setMarkInfoList(getMarkUtils().setMarkInfo(options.points));
                }
            }
            if (pageAllHistory == null) {
                pageAllHistory = new LinkedHashMap<>();
                singleAllHistory.put(page, pageAllHistory);
            }
            // A known action id keeps its position in the map and gains the event; a new id is
            // appended at the end of the replay order.
            if (pageAllHistory.containsKey(actionId)) {
                pageAllHistory.get(actionId).add(eventBean);
            } else {
                LinkedHashSet<WhiteBoardPortraitEventBean> eventBeans = new LinkedHashSet<>();
                eventBeans.add(eventBean);
                pageAllHistory.put(actionId, eventBeans);
            }
        }
    }

    /**
     * 获取已发送的笔迹历史，转为Zml事件
     */
    public JSONArray getZmlHistoryAction() {
        // Builds [{action, data}] from zmlDefaultMessage events in the current page's -1 bucket,
        // in set order, which after a draw is the filtered order. An empty array is returned when
        // nothing is stored.
        JSONArray historyJsonArray = new JSONArray();
        if (singleAllHistory != null) {
            LinkedHashMap<Double, LinkedHashSet<WhiteBoardPortraitEventBean>> pageAllHistory = singleAllHistory.get(nowPage);
            if (pageAllHistory != null && pageAllHistory.containsKey(-1d)) {
                LinkedHashSet<WhiteBoardPortraitEventBean> setValue = pageAllHistory.get(-1d);
                try {
                    for (WhiteBoardPortraitEventBean eventBean : setValue) {
                        if("zmlDefaultMessage".equals(eventBean.getActionName())) {
                            if (eventBean.getActionOptions() instanceof ZmlActionBean) {
                                ZmlActionBean zml = (ZmlActionBean) eventBean.getActionOptions();
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("action", zml.getAction());
                                jsonObject.put("data", zml.getJsonObject());
                                historyJsonArray.put(jsonObject);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException stops the loop, but entries already built are still
                    // returned.
                    e.printStackTrace();
                }
            }
        }
        return historyJsonArray;
    }


    public void destroy() {
        // Nulls every map, so afterwards the null-guarded methods do nothing, and dealEditAction
        // returns at once.
        if (allHistoryMap != null) {
            allHistoryMap.clear();
            allHistoryMap = null;
        }
        if (singleAllHistory != null) {
            singleAllHistory.clear();
            singleAllHistory = null;
        }
        if (allGraphIdMap != null) {
            allGraphIdMap.clear();
            allGraphIdMap = null;
        }
        getMarkUtils().clear(true);
    }

    /**
     * 清除数据，为下一课时做准备
     */
    public void clear() {
        // Empties the maps but keeps them, so the active page map is no longer registered until
        // saveActionIdById or setActionIdCachById runs again.
        getMarkUtils().clear(false);
        if (allHistoryMap != null) {
            allHistoryMap.clear();
        }
        if (singleAllHistory != null) {
            singleAllHistory.clear();
        }
        if (allGraphIdMap != null) {
            allGraphIdMap.clear();
        }

    }
}
