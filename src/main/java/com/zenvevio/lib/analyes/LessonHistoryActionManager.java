/*
 * Keeps per-page replay history of whiteboard and web-page events for each courseware id and can
 * redraw the current page from it. Events enter through `saveWhiteBoardAction` into the active
 * page map `singleAllHistory`, grouped by action id. Action ids above 0 are drawn on
 * `whiteBoardView`; the others are sent to `whiteBoardDataManager`. `setActionIdCachById` picks
 * the active id and must come before saves, or these land in the initial unkeyed map. Graph ids
 * are mapped to action ids in one map shared by all courseware ids, which the erase, recover and
 * edit paths use to find stored sets. Mark indexes are kept in step through a lazily created
 * `MarkUtils`.
 */
package com.zenvevio.lib.analyes;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import com.zenvevio.lib.analyes.course.ZmlActionBean;
import com.zenvevio.lib.analyes.utils.MarkUtils;
import com.zenvevio.lib.analyes.whiteboard.IDealWhiteBoardDataListener;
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

    /*key ：每一个课件或真题id ；每一个id历史数据保存的map
     *
     *  map key: 页码，保存每一页的历史数据。
     *
     * map value：保存每一页的历史数据，key：操作id。
     * value：保存 本页内该操作id下的所有历史action
     *
     * */
    int nowPage;//正在展示的页码
    /**
     * `setActionIdCachById` puts into this map the very instance it makes active, so changes to
     * `singleAllHistory` also show in that id's entry.
     */
    private ArrayMap<String, SparseArray<LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>>>> allHistoryMap = new ArrayMap<>();
    private SparseArray<LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>>> singleAllHistory = new SparseArray<>();//保存当前课件的历史记录
    /**
     * Not split by page or courseware id, and only emptied by `clear` or `destory`. A later save
     * with the same graph id replaces the action id.
     */
    private ArrayMap<String, Double> allGraphIdMap = new ArrayMap<>();//保存所有已有图形Id及其对应的操作id

    /**
     * Set by `setActionIdCachById`. When it is "draftboard", `saveWhiteBoardAction` drops events
     * whose action id is -1.
     */
    private String courseWareId;
    private WhiteBoardDataManager whiteBoardDataManager;
    private IDealWhiteBoardDataListener whiteBoardView;
    private long startTime;
    private Handler drawHandler;
    private Runnable drawRunnable;
    private long delayTime = 500;

    public LessonHistoryActionManager(WhiteBoardDataManager whiteBoardDataManager, IDealWhiteBoardDataListener whiteBoardView) {
        this.whiteBoardDataManager = whiteBoardDataManager;
        this.whiteBoardView = whiteBoardView;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    public void draw() {
        draw(false);
    }

    /**
     * Replays the current page in stored order. Each action's set goes through `filterCachData`
     * first. Replay stops without updating the mark index if `nowPage` changes while it runs, for
     * example from a callback. When `noNeedDealWeb` is true, only positive action ids are
     * replayed.
     */
    public void draw(boolean noNeedDealWeb) {
        if (singleAllHistory != null) {
            LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>> nowPageHistory = singleAllHistory.get(nowPage);
            if (nowPageHistory != null) {
                    int nowPageNumber = nowPage;
                    // The map is copied shallowly, so iteration survives changes to the page map,
                    // but the sets are still shared. `filterCachData` therefore rewrites the
                    // stored -1 set itself.
                    LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>> nowPageHistoryTemp = new LinkedHashMap<>(nowPageHistory);
                    Set<Double> actionIdSetTemp = nowPageHistoryTemp.keySet();
                    for (Double actionId : actionIdSetTemp) {
                        if (nowPageNumber != nowPage) {
                            return;
                        }
                        LinkedHashSet<WhiteBoardEventBean> actionSetTemp = nowPageHistoryTemp.get(actionId);
                        LinkedHashSet<WhiteBoardEventBean> actionSet = filterCachData(actionId, actionSetTemp);
                        Iterator iterator = actionSet.iterator();
                        while (iterator.hasNext()) {
                            if (nowPageNumber != nowPage) {
                                return;
                            }
                            WhiteBoardEventBean whiteBoardEventBean = (WhiteBoardEventBean) iterator.next();
                            // Any id of 0 or below, not only -1, is routed to the web side.
                            if (actionId > 0) {
                                //说明是白板操作
                                whiteBoardView.draw(whiteBoardEventBean);
                            } else {
                                if (!noNeedDealWeb)
                                    whiteBoardDataManager.parseBeanForWeb(whiteBoardEventBean);
                            }
                        }
                }
                // Reached only when the whole page was replayed with no page change.
                getMarkUtils().updateMarkIndex(nowPage);
            }
        }

    }


    /*
     * 过滤掉重复的zmlAction数据，每类只保留最后一条；原set被重新排序，返回保留下来的这些数据
     * */
    private LinkedHashSet<WhiteBoardEventBean> filterCachData(Double actionMid, LinkedHashSet<WhiteBoardEventBean> actionSet) {
        // Only the -1 (web) set is reduced. For it, the last event of each state kind is kept.
        // "!scroll-slide" and a zmlMessage "scrollTop" share one scroll slot. The kept events are
        // placed in a fixed order: height ratio, scroll, document, rotate, page info, media modal.
        // Example: [scroll A, zmlMessage foo, scroll B] returns [scroll B, placeholder doc], and
        // the stored set becomes [scroll B, placeholder doc, foo]. Events outside these kinds stay
        // stored but are not returned, so they are not replayed.
        if (actionMid == -1) {

            LinkedHashSet<WhiteBoardEventBean> actionSetSort = new LinkedHashSet<>(actionSet.size());

            // A copy is iterated so that `actionSet` can be cleared and refilled afterwards.
            LinkedHashSet<WhiteBoardEventBean> zmlAction = new LinkedHashSet<>(actionSet);

            WhiteBoardEventBean heightAvg = null, scroll = null, rotateAvg = null, openFormula = null, sendPage = null, showVideo = null;

            for (WhiteBoardEventBean messageBean : zmlAction) {
                String actionTemp = messageBean.getActionName();
                if (("!scroll-slide".equals(actionTemp))) {
                    scroll = messageBean;
                } else if (("zmldoc".equals(actionTemp) || "zmgdoc".equals(actionTemp))) {
                    openFormula = messageBean;
                } else if (("!rotate-slide".equals(actionTemp))) {
                    rotateAvg = messageBean;
                } else if ("zmlMessage".equals(actionTemp)) {
                    // zmlMessage events are expected to carry a `ZmlActionBean`, since the cast is
                    // unchecked.
                    ZmlActionBean zmlActionBean = (ZmlActionBean) messageBean.getActionOptions();
                    if ("setHeightRatio".equals(zmlActionBean.getAction())) {
                        heightAvg = messageBean;
                    } else if ("scrollTop".equals(zmlActionBean.getAction())) {
                        scroll = messageBean;
                    } else if ("sendPageInfo".equals(zmlActionBean.getAction())) {
                        sendPage = messageBean;
                    } else if ("setMediaModal".equals(zmlActionBean.getAction())) {
                        showVideo = messageBean;
                    } else {
                        actionSetSort.add(messageBean);
                    }
                } else {
                    actionSetSort.add(messageBean);
                }

            }

            // The copy is reused as the returned set of kept state events.
            zmlAction.clear();
            if (heightAvg != null)
                zmlAction.add(heightAvg);
            if (scroll != null)
                zmlAction.add(scroll);
            if (openFormula != null)
                zmlAction.add(openFormula);
            else {
                // With no document event, a new bean whose options are "0" takes the document
                // slot.
                WhiteBoardEventBean bootDoc = new WhiteBoardEventBean();
                bootDoc.setActionOptions("0");
                zmlAction.add(bootDoc);
            }

            if (rotateAvg != null)
                zmlAction.add(rotateAvg);
            if (sendPage != null)
                zmlAction.add(sendPage);
            if (showVideo != null)
                zmlAction.add(showVideo);

            // Rewrites the caller's set in place, which is the stored set for the page.
            actionSet.clear();
            if (zmlAction.size() > 0) {
                actionSet.addAll(zmlAction);
            }
            if (actionSetSort.size() > 0) {
                actionSet.addAll(actionSetSort);
            }

            return zmlAction;

        }
        return actionSet;
    }

    /**
     * 处理擦除，删除逻辑
     */
    public void dealEditDeleteAction(WhiteBoardEventBean whiteBoardEventBean, boolean isDraw) {
        // The action name must be non-null, because a switch on a null String throws
        // NullPointerException.
        String action = whiteBoardEventBean.getActionName();
        switch (action) {

            // Empties the current page except its -1 web-state set.
            case "edit_delete_page":
                if (singleAllHistory != null) {
                    LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>> nowPageHistory = singleAllHistory.get(nowPage);
                    if (nowPageHistory != null) {
                        LinkedHashSet temp = nowPageHistory.get(-1.0);
                        nowPageHistory.clear();
                        if (temp != null)
                            nowPageHistory.put(-1.0, temp);
                    }
                }
                break;
            // For each graph id found in `allGraphIdMap`, the mapping is dropped and the whole set
            // for its action id is removed from the current page, taking every event of that
            // action with it. A recover also restores marks from the first removed bean when its
            // options are a `WhiteBoardToolEditBean`.
            case "edit_recover":
            case "edit_delete":
                WhiteBoardToolChangeBean whiteBoardToolChangeBean = (WhiteBoardToolChangeBean) whiteBoardEventBean.getActionOptions();
                String[] graphIds = whiteBoardToolChangeBean.deleteIds;
                if (graphIds != null && singleAllHistory != null && allGraphIdMap != null) {
                    // This is null when the current page has no history yet.
                    LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>> nowPageHistory = singleAllHistory.get(nowPage);
                    int length = graphIds.length;
                    for (int i = 0; i < length; i++) {
                        String graphId = graphIds[i];
                        if (allGraphIdMap.containsKey(graphId)) {
                            Double actionId = allGraphIdMap.remove(graphId);
                            // The graph mapping is removed even when the page has no history.
                            LinkedHashSet oldSet = nowPageHistory == null ? null : nowPageHistory.remove(actionId);
                            if ("edit_recover".equals(whiteBoardEventBean.getActionName())) {
                                if (oldSet != null && oldSet.size() > 0) {
                                    Iterator<WhiteBoardEventBean> oldBeanAction = oldSet.iterator();

                                    WhiteBoardEventBean oldWhiteBoardEventBean = oldBeanAction.next();

                                    Object action1 = oldWhiteBoardEventBean.getActionOptions();
                                    if (action1 instanceof WhiteBoardToolEditBean) {
                                        // Read through getMarkUtils, which creates the utility on
                                        // first use.
                                        getMarkUtils().recoverMrak(((WhiteBoardToolEditBean) action1).getMarkInfoList());
                                    }

                                }
                            }
                        }
                    }
                }
                break;
        }
        // Restores the bitmap and then replays with `noNeedDealWeb` true, so web state is not sent
        // again.
        if (isDraw) {
            if (whiteBoardView != null) {
                whiteBoardView.restoreBitmap();
            }
            draw(true);
        }
    }

    /**
     * Finds the stored set for the graph's action id on the current page. It passes the set's last
     * bean, the last non-empty action name in the set, and the new edit bean to
     * `WhiteBoardEditUtil.dealEditData`. Nothing happens, not even a redraw, when the graph id is
     * unknown.
     */
    public void dealEditAction(WhiteBoardEventBean whiteBoardEventBean, boolean isDraw) {
        if (singleAllHistory == null || allGraphIdMap == null) return;
        if (allGraphIdMap.containsKey(whiteBoardEventBean.getGraphId())) {
            LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>> nowPageHistory = singleAllHistory.get(nowPage);
            Double actionId = this.allGraphIdMap.get(whiteBoardEventBean.getGraphId());
            if (nowPageHistory != null && nowPageHistory.containsKey(actionId)) {
                LinkedHashSet oldSet = nowPageHistory.get(actionId);

                // The loop leaves the last element in the temp bean, and the latest non-empty
                // action name in `actionName`.
                Iterator<WhiteBoardEventBean> oldBean = oldSet.iterator();
                String actionName = "";
                WhiteBoardEventBean whiteBoardEventBeanTemp = null;
                while (oldBean.hasNext()) {
                    whiteBoardEventBeanTemp = oldBean.next();
                    if (!TextUtils.isEmpty(whiteBoardEventBeanTemp.getActionName()))
                        actionName = whiteBoardEventBeanTemp.getActionName();
                }
                WhiteBoardToolChangeBean editBean = (WhiteBoardToolChangeBean) whiteBoardEventBean.getActionOptions();
                WhiteBoardEditUtil.dealEditData(actionName, whiteBoardEventBeanTemp, editBean);
            }
            // The redraw runs even when the page has no set for that action id.
            if (isDraw) {
                if (whiteBoardView != null) {
                    whiteBoardView.restoreBitmap();
                }
                draw(true);
            }
        }

    }

    /*
    按id保存当前课件的历史记录
    **/
    public void saveActionIdById(String pageFloat) {
        // The active map is stored under the given id, so one instance can end up reachable under
        // more than one id. The mark index is saved for `nowPage` in every case.
        if (singleAllHistory != null && pageFloat != null) {
            allHistoryMap.put(pageFloat, singleAllHistory);
        }

        getMarkUtils().saveMarkIndexById(nowPage, pageFloat);
    }

    /*
    清除指定id的白板历史记录
     **/
    public void clearWhiteBoardCach(String pageFloat) {
        // If the removed entry is the active one, `singleAllHistory` still refers to it and
        // further saves keep working on it.
        if (allHistoryMap != null) {
            allHistoryMap.remove(pageFloat);
        }
        getMarkUtils().clearWhiteBoardCach(pageFloat);

    }

    /*
    切换到指定id的白板操作历史，没有则新建
    **/
    public void setActionIdCachById(String pageFloat) {
        // After `destory`, `allHistoryMap` is null, so the active id and map stay unchanged and
        // only the mark cache is switched.
        if (allHistoryMap != null) {
            courseWareId = pageFloat;
            SparseArray<LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>>> singleAllHistory = allHistoryMap.get(pageFloat);
            if (singleAllHistory == null) {
                singleAllHistory = new SparseArray<>();
                allHistoryMap.put(pageFloat, singleAllHistory);
            }
            this.singleAllHistory = singleAllHistory;
        }
        getMarkUtils().setMarkIndexCachById(pageFloat);
    }

    public void saveMarkIndex() {
        getMarkUtils().saveMarkIndex(nowPage);
    }

    private MarkUtils markUtils;

    /**
     * Created on first use, so `clear` and `destory` also leave a `MarkUtils` in place.
     */
    private MarkUtils getMarkUtils() {
        if (markUtils == null)
            markUtils = new MarkUtils();
        return markUtils;
    }

    public void saveWhiteBoardAction(WhiteBoardEventBean whiteBoardEventBean) {
        saveWhiteBoardAction(whiteBoardEventBean, nowPage);
    }

    /**
     * The explicit page lets callers save into a page other than the one displayed.
     */
    public void saveWhiteBoardAction(WhiteBoardEventBean whiteBoardEventBean, int nowPage) {
        if (singleAllHistory == null) {
            return;
        }
        LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>> nowPageHistory = singleAllHistory.get(nowPage);
        // Becomes a Double map key. -1 marks web-state events that `filterCachData` and
        // `getZmlHistoryAction` treat specially.
        double actionId = whiteBoardEventBean.getActionId();

        // The graph id is recorded before the draftboard check, so even dropped events register
        // it.
        if (!TextUtils.isEmpty(whiteBoardEventBean.getGraphId())) {
            allGraphIdMap.put(whiteBoardEventBean.getGraphId(), actionId);
        }
        String action = whiteBoardEventBean.getActionName();
        if (action == null)
            action = "";
        // Shape edits get mark info computed from their points. `edit_recover` later restores
        // marks from it.
        if (whiteBoardEventBean.getActionOptions() instanceof WhiteBoardToolEditBean) {
            switch (action) {
                case "circle_edit":
                case "ellipse_edit":
                case "polygon_edit":
                case "line_edit":
                case "linearrow_edit":
                case "linedash_edit":
                    WhiteBoardToolEditBean editData = (WhiteBoardToolEditBean) whiteBoardEventBean.getActionOptions();
                    editData.setMarkInfoList(getMarkUtils().setMarkInfo(editData.points));
                    break;

            }
        }

        if ("draftboard".equals(courseWareId)) {
            if (actionId == -1)
                return;
        }
        if (nowPageHistory == null) {
            nowPageHistory = new LinkedHashMap<>();
            singleAllHistory.put(nowPage, nowPageHistory);
        }
        // Appends in insertion order; a bean that is already present is not added again.
        if (nowPageHistory.containsKey(actionId)) {
            LinkedHashSet oldSet = nowPageHistory.get(actionId);
            oldSet.add(whiteBoardEventBean);
        } else {
            LinkedHashSet set = new LinkedHashSet();
            set.add(whiteBoardEventBean);
            nowPageHistory.put(actionId, set);
        }
    }

    /**
     * Returns {action, data} objects for zmlMessage entries in the page's -1 set, in stored order,
     * which `draw` may have rearranged. The array is empty when there are none. A JSONException
     * ends the loop and returns what was built so far.
     */
    public JSONArray getZmlHistoryAction() {
        JSONArray jsonArray = new JSONArray();
        if (singleAllHistory != null) {
            LinkedHashMap<Double, LinkedHashSet<WhiteBoardEventBean>> nowPageHistory = singleAllHistory.get(nowPage);
            if (nowPageHistory != null && nowPageHistory.containsKey(-1.0d)) {
                LinkedHashSet<WhiteBoardEventBean> zmlHistorySet = nowPageHistory.get(-1.0d);
                try {
                    for (WhiteBoardEventBean messageBean : zmlHistorySet) {
                        if (("zmlMessage").equals(messageBean.getActionName()) && messageBean.getActionOptions() instanceof ZmlActionBean) {
                            ZmlActionBean zmlActionBean = (ZmlActionBean) messageBean.getActionOptions();
                            JSONObject jsonTemp = new JSONObject();
                            jsonTemp.put("action", zmlActionBean.getAction());
                            jsonTemp.put("data", zmlActionBean.getJsonObject());
                            jsonArray.put(jsonTemp);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonArray;
    }

    /*
        清除所有白板历史记录
         **/
    public void destory() {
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

    /*
        清除所有白板历史记录
         **/
    public void clear() {
        // Unlike `destory`, the maps stay usable. The active map is emptied but is no longer in
        // `allHistoryMap` until `saveActionIdById` stores it again.
        getMarkUtils().clear(false);
        if (allHistoryMap != null)
            allHistoryMap.clear();
        if (singleAllHistory != null)
            singleAllHistory.clear();
        if (allGraphIdMap != null)
            allGraphIdMap.clear();
    }

}
