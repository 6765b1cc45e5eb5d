/*
 * Routes whiteboard events by action name, either to a native drawing view or to a web courseware
 * listener. Slide loads and page switches first pass loadSlide or switchSlide, which update the
 * current courseware, page and redraw flags. Edit actions and ordinary strokes are handed to a
 * LessonHistoryActionManager, which keeps per-courseware, per-page history. Live events, catch-up
 * lists and review playback all use the same dispatch; they differ in when history is redrawn and
 * which slide events reach the web side. Review catch-up is queued on a LooperExecutor and
 * finished on the main looper.
 */
package com.zenvevio.lib.analyes;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenvevio.lib.analyes.course.CoursewareSignalBean;
import com.zenvevio.lib.analyes.course.CoursewareSignalListener;
import com.zenvevio.lib.analyes.course.LoadSlidesEventOptionsBean;
import com.zenvevio.lib.analyes.course.SaveCoursewareData;
import com.zenvevio.lib.analyes.course.ScrollSlideOptionsBean;
import com.zenvevio.lib.analyes.course.ScrollTopBean;
import com.zenvevio.lib.analyes.course.SwitchSlideOptionsBean;
import com.zenvevio.lib.analyes.course.ZmlActionBean;
import com.zenvevio.lib.analyes.utils.LooperExecutor;
import com.zenvevio.lib.analyes.whiteboard.IDealWhiteBoardDataListener;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

/**
 * description：处理whiteBoardEventBean数据
 */

public class WhiteBoardDataManager {
    public static  final String TAG = "WhiteBoardDataManager";

    /**
     * Receives native draws, resets, bitmap restores and size queries; when null, loadSlide and
     * switchSlide reject every event and parseWhiteBoardBean does nothing.
     */
    private IDealWhiteBoardDataListener whiteBoardView;
    /**
     * Created only by the two-argument constructor, which is why most calls on it are
     * null-checked.
     */
    private LessonHistoryActionManager historyActionManager;//保存白板操作的数据
    /**
     * Action name of a catch-up list's first element whose options carry the page the rest of the
     * list belongs to.
     */
    public static final String WHITEBOARD_PAGE_NUM = "whiteboard_page_num";// 对应的json中不同type
    /**
     * Message types compared in reviewCallback to choose the batch or the single-event branch.
     */
    public final String WHITEBOARD_CATCH_UP_DATA = "whiteboard catch up data";
    public final String WHITEBOARD_DATA = "whiteboard data";
    /**
     * Web courseware side; parseBeanForWeb returns at once when it is null.
     */
    private CoursewareSignalListener signalListener;

    /**
     * Replaced from the options of each forwarded load-slides and passed to both setControlViewWH
     * and the load signal.
     */
    private double ratio = 1.30d;//比例
    /**
     * Height returned by setControlViewWH for the current courseware; setWhiteBoardHeght scales
     * it.
     */
    private int defaultHeight;
    private boolean isOnlyDrawWhiteBoard;//是否只绘制白板
    /**
     * Last height applied by setWhiteBoardHeght, also used to turn scrollTop ratios into pixels;
     * reset to 0 when a load reports courseware type 0.
     */
    private int zmlCurrentHeight;
    /**
     * Slide uid of the current courseware, set when a load is accepted; it keys the history cache
     * and the SaveCoursewareData lookups in parseBeanForWeb.
     */
    private String imgHashCode;
    /**
     * Page of the last accepted switch; catch-up drawing and zml history replay happen only for
     * this page.
     */
    public int nowPage = 0;
    /**
     * Last accepted page number, -1 before any switch and after clear(true).
     */
    private int switchPPTPage = -1;
    /**
     * Set by an accepted switch and cleared by drawHistoryAction; live events redraw history only
     * while it is set.
     */
    private boolean isSwitchSlide = false;
    /**
     * Set by an accepted load and cleared by drawHistoryAction; while it is set on a zml lesson,
     * history drawing is skipped until drawHistoryAction runs, for example through
     * drawZmlHistoryAction.
     */
    private boolean isLoadSlide = false;
    /**
     * Set in parseBeanForWeb from SaveCoursewareData.checkZml for the current imgHashCode.
     */
    private boolean isZmlLesson = false;//是否是zml课程
    /**
     * Accepted slide events of a review batch, kept only until the main-looper runnable forwards
     * them.
     */
    private volatile WhiteBoardEventBean lastHistoryLoadSlides;
    private volatile WhiteBoardEventBean lastHistorySwitchSlide;
    /**
     * Set when a switch is forwarded and passed to the next effective setZmlControlViewWH call,
     * then cleared; a height request that changes nothing leaves it set.
     */
    private boolean isSetWebViewHeight;
    /**
     * False after a new courseware is loaded or after clear(true), which lets switchSlide accept a
     * page number equal to the previous one.
     */
    private boolean isSamePPT = true;
    /**
     * Uid of the last forwarded load; the value "draftboard" makes zmldoc events show the control.
     */
    private String slideUid = "";
    /**
     * Uid of the last accepted load, empty at start and after clear(true); loadSlide ignores a
     * load whose uid equals it.
     */
    private String switchPPTHash = "";// 用于切换PPT时，判断是否是同一个ppt
    private boolean isGetlastHistoryZmlDoc;

    /**
     * Leaves the view, the signal listener and the history manager null.
     */
    public WhiteBoardDataManager(){};

    /**
     * The history manager is given this instance and the same view.
     */
    public WhiteBoardDataManager(IDealWhiteBoardDataListener whiteBoardView, CoursewareSignalListener signalListener){
        this.whiteBoardView=whiteBoardView;
        this.signalListener=signalListener;
        historyActionManager = new LessonHistoryActionManager(this,whiteBoardView);
    }

    /**
     * Handles a catch-up list. Accepted loads and switches are forwarded to the web one by one,
     * and edits are applied without an immediate draw. Other actions are saved under the page
     * given by a leading page-number element, or under the manager's current page when there is
     * none. History is drawn once at the end, and only when that page is the one shown. Example:
     * [page_num 3, stroke, stroke] with nowPage 3 saves both strokes and draws; with nowPage 2
     * they are only saved.
     */
    public  void dealWhiteBoardCatchData(List<WhiteBoardEventBean> list){
        int pageNum = -1;
        for (int i = 0; i < list.size(); i++) {//切换到不同页数需要存不同的集合
            WhiteBoardEventBean bean=list.get(i);
            String actionName = getActionName(bean);
            if(i==0 && WHITEBOARD_PAGE_NUM.equals(actionName)){
                // Only index 0 is checked for the page marker, and its options must unbox to an
                // int; a later page-number element falls to the default branch and is saved like a
                // stroke.
                pageNum = (int) bean.getActionOptions();
                continue;
            }
            switch (actionName){
                case "!load-slides":
                    if(loadSlide(bean)){
                        parseBeanForWeb(bean);
                    }
                    break;
                case "!switch-slide":
                    if(switchSlide(bean)){
                        parseBeanForWeb(bean);
                    }
                    break;
                case "edit_regular"://增量更新
                    historyActionManager.dealEditAction(bean, false);
                    break;
                case "edit_delete":
                case "edit_recover":
                case "edit_delete_page":
                    historyActionManager.dealEditDeleteAction(bean, false);
                    break;
                default:
                    if(pageNum!=-1){
                        if(historyActionManager!=null)
                            historyActionManager.saveWhiteBoardAction(bean,pageNum);
                    }else{
                        saveHistoryAction(bean);
                    }
                    break;

            }
        }
        isOnlyDrawWhiteBoard = false;
        if(pageNum!=-1 && pageNum==nowPage){
            if(!isZmlLesson || !isLoadSlide){//不是zml课件，或者不是刚刚加载过ppt，才绘制白板
                drawHistoryAction(false);
            }

        }
    }

    /**
     * Handles one live event. A rejected load or switch stops here, and edit actions are applied
     * with the flag true and return. Everything else is saved, then drawn natively or forwarded to
     * the web by parseWhiteBoardBean.
     */
    public void dealWhiteBoradData(WhiteBoardEventBean bean){
        String actionName = getActionName(bean);
        switch (actionName){
            case "!load-slides":
                if(!loadSlide(bean)){
                    return;
                }
                break;
            case "!switch-slide":
                if(!switchSlide(bean)){
                    return;
                }
                break;
            case "edit_regular":
                historyActionManager.dealEditAction(bean, true);
                return;
            case "edit_delete":
            case "edit_recover":
            case "edit_delete_page":
                historyActionManager.dealEditDeleteAction(bean, true);
                return;
            default:
                saveHistoryAction(bean);
                break;
        }
        // getClientId picks the route: an action id of 12.5 gives 12 and is drawn natively, while
        // -1 gives -1 and is forwarded to the web.
        parseWhiteBoardBean(bean, this.getClientId(bean));
        // After an accepted switch the history of the new page is replayed, except on a zml lesson
        // whose courseware has just loaded.
        if (isSwitchSlide) {
            if (!isZmlLesson || !isLoadSlide) {
                drawHistoryAction(isZmlLesson);
            }
        }
    }

    private void drawHistoryAction() {
    }

    /**
     * 回看场景中 加速操作，需要处理数据后再通知白板绘制
     * @param startSeek
     * @param endSeek
     * @param mReviewMsgList
     * @param listener
     */
    public void reviewFastCallback(int startSeek, int endSeek, List<WhiteBoardEventBean> mReviewMsgList, AnalyesListener listener) {
        // The range is filtered by getPlayFastData, which also applies the range to history, and
        // the result is then fed through the catch-up branch.
        SocketMsgBean msgBean = new SocketMsgBean();
        msgBean.setMsgData(getPlayFastData(startSeek, endSeek, mReviewMsgList));
        msgBean.setMsgType(WhiteBoardDataManager.this.WHITEBOARD_CATCH_UP_DATA);
        reviewCallback(msgBean, listener);
    }

    /**
     * 回看场景回调，回放白板数据
     * @param sockbean
     */
    public void reviewCallback(SocketMsgBean sockbean) {
        reviewCallback(sockbean, null);
    }

    /**
     * 回看场景回调，回放白板数据
     * @param sockbean
     */
    public void reviewCallback(SocketMsgBean sockbean,final AnalyesListener listener) {
        // One executor is created on first use and reused by later calls until onDestory stops it.
        if(looperExecutor == null){
            looperExecutor = new LooperExecutor();
            looperExecutor.requestStart();
        }

        // The message type must be non-null because equals is called on it.
        String msgType = sockbean.getMsgType();
        if(msgType.equals(WHITEBOARD_CATCH_UP_DATA)){
            looperExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // start runs on the executor thread, while end runs later on the main looper.
                    if(listener != null)
                        listener.start();
                    // Created lazily from the executor thread but bound to the main looper.
                    if(reviewHandler == null){
                        reviewHandler = new Handler(Looper.getMainLooper());
                    }
                    // The list is read on the main looper, so loadSlide, switchSlide and the
                    // history manager are updated on the same thread as live events, followed by
                    // the final replay.
                    reviewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                    // Message data must be a List of WhiteBoardEventBean for this unchecked cast.
                    List<WhiteBoardEventBean> list = (List<WhiteBoardEventBean>) sockbean.getMsgData();
                    for (int i = 0; i < list.size(); i++) {
                        WhiteBoardEventBean bean=list.get(i);
                        String actionName = getActionName(bean);
                        switch (actionName){
                            case "!load-slides":
                                if(loadSlide(bean)){
                                    lastHistoryLoadSlides = bean;
                                }
                                break;
                            case "!switch-slide":
                                if(switchSlide(bean)){
                                    lastHistorySwitchSlide = bean;
                                }
                                break;
                            case "edit_regular"://增量更新
                                if(historyActionManager!=null)
                                    historyActionManager.dealEditAction(bean,false);
                                break;
                            case "edit_delete":
                            case "edit_recover":
                            case "edit_delete_page":
                                if(historyActionManager!=null)
                                    historyActionManager.dealEditDeleteAction(bean,false);
                                break;
                            default:
                                saveHistoryAction(bean);
                                break;
                        }
                    }
                    // Only the last accepted load-slides and switch-slide of the batch are
                    // replayed to the web side, so a catch-up of many page turns produces one
                    // courseware load and one page switch instead of one per event.
                            // The fields are written in the loop above and read and cleared
                            // here; load must be replayed before switch so the page number
                            // applies to the newly loaded courseware.
                            if(lastHistoryLoadSlides != null){
                                parseBeanForWeb(lastHistoryLoadSlides);
                                lastHistoryLoadSlides = null;
                            }
                            if(lastHistorySwitchSlide != null){
                                parseBeanForWeb(lastHistorySwitchSlide);
                                lastHistorySwitchSlide = null;
                            }

                            if(!isZmlLesson || !isLoadSlide){//不是zml课件，或者不是刚刚加载过ppt，才绘制白板
                                drawHistoryAction(false);
                            }
                            // Called on the main looper only after forwarding and drawing have
                            // finished.
                            if (listener != null)
                                listener.end();
                        }
                    });
                }
            });
        }else if(msgType.equals(WHITEBOARD_DATA)){
            // Mirrors dealWhiteBoradData but runs synchronously on the caller's thread.
            WhiteBoardEventBean bean = (WhiteBoardEventBean) sockbean.getMsgData();
            String actionName = getActionName(bean);
            switch (actionName){
                case "!load-slides":
                    if(!loadSlide(bean)){
                        return;
                    }
                    break;
                case "!switch-slide":
                    if(!switchSlide(bean)){
                        return;
                    }
                    break;
                case "edit_regular":
                    if(historyActionManager!=null)
                        historyActionManager.dealEditAction(bean,true);
                    return;
                case "edit_delete":
                case "edit_recover":
                case "edit_delete_page":
                    if(historyActionManager!=null)
                        historyActionManager.dealEditDeleteAction(bean, true);
                    return;
                default:
                    saveHistoryAction(bean);
                    break;
            }
            // Unlike the live path, the raw double id decides the route: 0.5 is above 0 and is
            // drawn natively, whereas getClientId would turn it into 0 and forward it to the web.
            parseWhiteBoardBean(bean,bean.getActionId());
            if (isSwitchSlide) {
                if (!isZmlLesson || !isLoadSlide) {
                    drawHistoryAction(isZmlLesson);
                }

            }

        }
    }

    /**
     * 将当前时间加速的部分放到ArrayList中
     * 根据seekTime 将之前的不需要数据删除掉
     * @param startTime
     * @param endTime
     * @param mAllHistoryMsgList
     * @return
     */
    private List getPlayFastData(int startTime, int endTime, List<WhiteBoardEventBean> mAllHistoryMsgList) {
        // The range is start inclusive and end exclusive, and end must be below the list size; a
        // start greater than end makes subList throw.
        if(mAllHistoryMsgList == null || startTime < 0 || endTime < 0 || endTime >= mAllHistoryMsgList.size()) {
            return new ArrayList();
        }

        List data = new ArrayList<>();
        // History, page and courseware state are updated from the whole range first; the loop
        // below then collects only the web-side events.
        dealReviewActionCach(mAllHistoryMsgList.subList(startTime, endTime));

        for (int i = startTime; i < endTime; i++) {
            WhiteBoardEventBean eventBean = mAllHistoryMsgList.get(i);
            String actionName = eventBean.getActionName();
            // Only events whose action id is exactly -1 are collected; positive ids were saved by
            // dealReviewActionCach.
            if (eventBean.getActionId() != -1) {
                continue;
            }
            // A load clears what was collected before it, so the list starts at the latest
            // courseware load. Example: [-1 switch p2, 5 stroke, -1 load A, -1 switch p1] yields
            // [load A, switch p1].
            if ("!load-slides".equals(actionName) && eventBean.getActionOptions() instanceof LoadSlidesEventOptionsBean) {
                data.clear();
                data.add(eventBean);
            } else {
                data.add(eventBean);
            }
        }
        return data;
    }

    /**
     * Applies a review range straight to history without forwarding anything to the web. Loads
     * switch the history cache and switches change the page. Edits are applied without a draw, and
     * one restoreBitmap at the end covers all of them.
     */
    public void dealReviewActionCach(List mAllHistoryMsgList){
        boolean restoreBitmap = false;
        for (int i = 0; i < mAllHistoryMsgList.size(); i++) {
            WhiteBoardEventBean bean = (WhiteBoardEventBean) mAllHistoryMsgList.get(i);
            String actionName = getActionName(bean);
            switch (actionName){
                case "!load-slides":
                    if(historyActionManager!=null) {
                        // History so far is stored under the previous courseware before the cache
                        // switches to the new uid; the options must be a
                        // LoadSlidesEventOptionsBean.
                        historyActionManager.saveActionIdById(imgHashCode);
                        String hashCode= ((LoadSlidesEventOptionsBean) bean.getActionOptions()).getSlideUid();
                        imgHashCode = hashCode;
                        historyActionManager.setActionIdCachById(hashCode);
                    }
                    break;
                case "!switch-slide":
                    // The mark index is saved before the page changes so it belongs to the page
                    // being left.
                    historyActionManager.saveMarkIndex();
                    nowPage =((SwitchSlideOptionsBean)bean.getActionOptions()).getPageNum();
                    historyActionManager.setNowPage(nowPage);
                    break;
                  case "edit_regular":
                    if(historyActionManager!=null) {
                        historyActionManager.dealEditAction(bean,false);
                        restoreBitmap = true;
                    }
                    break;

                case "edit_delete":
                case "edit_recover":
                case "edit_delete_page":
                    if(historyActionManager!=null) {
                        historyActionManager.dealEditDeleteAction(bean,false);
                        restoreBitmap = true;
                    }
                    break;
                default:
                    // Only natively drawn actions with positive ids are saved; ids of -1 are left
                    // for getPlayFastData.
                    if (bean.getActionId() > 0) {
                        saveHistoryAction(bean);
                    }
            }
        }
        if(restoreBitmap){
            if(this.whiteBoardView!=null)
                whiteBoardView.restoreBitmap();
        }
    }

    /**
     * Positive ids go to the native view and all others to the web; nothing happens at all when
     * the view is null.
     */
    private void parseWhiteBoardBean(WhiteBoardEventBean bean,double id) {
        if(whiteBoardView==null){
            return;
        }
        if(id>0) whiteBoardView.draw(bean);
        else {
            parseBeanForWeb(bean);
        }
    }
    
    /**
     * Translates one event into web courseware signals; unknown action names are ignored.
     */
    public void parseBeanForWeb(WhiteBoardEventBean bean){
        String actionName = bean.getActionName();
        if(signalListener==null || TextUtils.isEmpty(actionName)){
            return;
        }
        switch (actionName){
            case "!load-slides":
                LoadSlidesEventOptionsBean loadSlidesEventOption = (LoadSlidesEventOptionsBean) bean.getActionOptions();
                signalListener.setPptName(DealSocketUtil.pptFileName.get(loadSlidesEventOption.getSlideUid()));
                boolean isWhiteboard = true;
                // imgHashCode here is the value set by the preceding loadSlide or
                // dealReviewActionCach, not read from this bean, so the load must be accepted
                // first.
                if(TextUtils.isEmpty(imgHashCode) || "none".equals(imgHashCode)){
                    isWhiteboard = false;
                    whiteBoardView.restoreBitmap();
                }
                signalListener.setLessonType(isWhiteboard);
                // The courseware type is looked up before isZmlLesson and the view size are
                // updated from the same hash.
                int coursewareType = SaveCoursewareData.getInstance().getCoursewareType(imgHashCode);
                slideUid = loadSlidesEventOption.getSlideUid();
                ratio = loadSlidesEventOption.getRatio();
                isZmlLesson = SaveCoursewareData.getInstance().checkZml(imgHashCode);
                defaultHeight = whiteBoardView.setControlViewWH(ratio,isZmlLesson,slideUid);
                int width = whiteBoardView.getViewWidth();
                // Clearing the stored height makes the next setHeightRatio apply even if it
                // produces the old value.
                if(coursewareType==0){
                    zmlCurrentHeight = 0;
                }
                signalListener.loadSlides(new CoursewareSignalBean(ratio, imgHashCode, width, defaultHeight,coursewareType));
                break;
            case "!switch-slide":
                // The next height change also tells the view to resize its web view.
                isSetWebViewHeight = true;
                SwitchSlideOptionsBean switchSlideOptionsBean=(SwitchSlideOptionsBean) bean.getActionOptions();
                signalListener.swithSlides(new CoursewareSignalBean(switchSlideOptionsBean.getPageNum(),switchSlideOptionsBean.getLocalPath()));
                whiteBoardView.restoreBitmap();
                break;
            case "zmldoc":
                boolean isVisibility = false;
                // The options are converted with toString, so they must be non-null here.
                if("draftboard".equals(slideUid) || "0".equals(bean.getActionOptions().toString()))
                   isVisibility = true;
                signalListener.controlVisible(isVisibility);
                break;
            case "!scroll-slide":
                String distances = ((ScrollSlideOptionsBean) bean.getActionOptions()).getScrollDistances();
                if (!TextUtils.isEmpty(distances)) {
                    // The distance string is scaled to this view: "100" with a height scale of 1.5
                    // scrolls 150; a non-numeric string makes parseDouble throw.
                    signalListener.scrollSlide(Double.parseDouble(distances) * whiteBoardView.getHeightScale());
                }
                break;
            case "zmlMessage":
                ZmlActionBean zmlActionBean = (ZmlActionBean) bean.getActionOptions();
                Object jsonObject = zmlActionBean.getJsonObject();
                if(jsonObject==null){
                    return;
                }
                String action = zmlActionBean.getAction();
                // setHeightRatio data must be a Double; the native view is resized before the
                // ratio is forwarded.
                if("setHeightRatio".equals(action)){
                    Double xdouble=(Double)zmlActionBean.getData();
                    setWhiteBoardHeght(xdouble);
                    signalListener.sendDataToWeb(action,xdouble);
                }else if("scrollTop".equals(action)){
                    // Pixel offset is the absolute scroll ratio times the current height,
                    // truncated: -0.25 with height 2000 gives 500.
                    signalListener.zmlScroll((int)Math.abs(((ScrollTopBean)zmlActionBean.getData()).getScrollRatio()*zmlCurrentHeight));
                    signalListener.sendDataToWeb(action,jsonObject);
                }else if("sendPageInfo".equals(action)){
                    signalListener.sendDataToWeb(action,jsonObject);
                }else if("setMediaModal".equals(action)){
                    signalListener.sendDataToWeb(action,jsonObject);
                } else {
                    // Actions not named above go through sendDataToWebImme instead of
                    // sendDataToWeb.
                    signalListener.sendDataToWebImme(action,jsonObject);
                }
                break;
            case "!rotate-slide":
                if (bean.getActionOptions() instanceof ScrollSlideOptionsBean) {
                    ScrollSlideOptionsBean scrollSlideOptionsBean = (ScrollSlideOptionsBean) bean.getActionOptions();
                    signalListener.pptRotation(scrollSlideOptionsBean.orientation);
                }

                break;
        }
    }

    /**
     * Accepts a load only when its uid differs from the last accepted one. It then resets the
     * view, stores the old courseware's history and switches the cache to the new uid. A repeated
     * load of the same uid returns false, so it is neither forwarded nor drawn.
     */
    private Boolean loadSlide(WhiteBoardEventBean bean) {
        if(bean.getActionOptions()==null){
            return false;
        }
        LoadSlidesEventOptionsBean loadSlidesEventOptionsBean=(LoadSlidesEventOptionsBean) bean.getActionOptions();

        if(switchPPTHash != null && !switchPPTHash.equals(loadSlidesEventOptionsBean.getSlideUid())){//判断是否是新的ppt
            isSamePPT = false;
            if (whiteBoardView == null) {
                return false;
            }
            whiteBoardView.reset();
            if(historyActionManager!=null) {
                historyActionManager.saveActionIdById(imgHashCode);
                switchPPTHash = loadSlidesEventOptionsBean.getSlideUid();
                String hashCode= loadSlidesEventOptionsBean.getSlideUid();
                imgHashCode = hashCode;
                historyActionManager.setActionIdCachById(hashCode);
            }
            // Marks a fresh load so that zml lessons skip history drawing until drawHistoryAction
            // runs.
            isLoadSlide = true;
            return true;

        }
        return false;
    }

    private boolean switchSlide(WhiteBoardEventBean bean) {
        if(whiteBoardView==null){
            return false;
        }
        if(bean.getActionOptions()==null){
            return false;
        }

        SwitchSlideOptionsBean switchSlideOptionsBean=(SwitchSlideOptionsBean) bean.getActionOptions();
        // Example: load A and switch to 2 is accepted; a load of B followed by a switch to 2 is
        // accepted because isSamePPT is false; a second switch to 2 is then rejected.
        if(isSamePPT && switchPPTPage == switchSlideOptionsBean.getPageNum()){//防止在ppt翻页的时候，重复绘制问题
            return false;
        }
        isSamePPT = true;
        // The mark index is saved and the view reset before nowPage changes, so both apply to the
        // page being left.
        historyActionManager.saveMarkIndex();
        whiteBoardView.reset();
        switchPPTPage = switchSlideOptionsBean.getPageNum();
        nowPage =((SwitchSlideOptionsBean)bean.getActionOptions()).getPageNum();
        historyActionManager.setNowPage(nowPage);
        isSwitchSlide = true;
        return true;
    }

    public void drawZmlHistoryAction(){
        drawHistoryAction(false);
    }

    public void drawHistoryAction(boolean isZmlLesson){
        // Both pending flags are cleared before drawing, so later live events do not redraw again
        // until the next switch.
        isLoadSlide = false;
        isSwitchSlide = false;
        if(historyActionManager!=null){
            historyActionManager.draw();
        }
        drawZmlHistoryAction(nowPage);
    }

    /**
     * Runs only on a zml lesson and for the shown page. A non-empty history is sent between
     * historyStart and historyEnd markers, and an empty one sends nothing.
     */
    public void drawZmlHistoryAction(int pageNum) {
        if(isZmlLesson && historyActionManager != null && pageNum == nowPage) {
            JSONArray jsonArray = historyActionManager.getZmlHistoryAction();
            log("组装历史zml数据;"+"jsonArray.length():"+jsonArray.length());
            if(jsonArray.length() > 0){
                signalListener.sendDataToWeb("historyStart",null);
                signalListener.sendDataToWeb("history",jsonArray);
                signalListener.sendDataToWeb("historyEnd",null);
            }
        }

    }

    public  int getClientId(WhiteBoardEventBean bean){
        int clientId;
        double xdouble=bean.getActionId();
        // The client id is the integer part of the action id; for 12.5 the result is 12, and ids
        // printed in scientific notation keep all their digits. String.valueOf of a double always
        // contains a dot, so -99 is reached only for values such as NaN or Infinity.
        if(String.valueOf(xdouble).contains(".")){
            clientId = (int) xdouble;
        }else{
            clientId = -99;
        }
        return clientId;
    }

    /**
     * A null name becomes empty so that the string switches do not throw and fall to their default
     * branches.
     */
    private @NotNull String getActionName(WhiteBoardEventBean bean){
        String actionName = bean.getActionName();
        return actionName==null?"":actionName;
    }

    private void setWhiteBoardHeght(double ratio){
        // Example: default height 800 and ratio 2.5 give 2000; the result is truncated to an int.
        int current = (int) (defaultHeight*ratio);//设置当前高度
        // A height equal to the stored one returns before the view call and leaves
        // isSetWebViewHeight unchanged.
        if(zmlCurrentHeight==current) return;
        zmlCurrentHeight = current;
        whiteBoardView.setZmlControlViewWH(current, isSetWebViewHeight);
        isSetWebViewHeight = false;
    }

    /**
     * Saved under the history manager's current page, which switchSlide and dealReviewActionCach
     * keep up to date.
     */
    public void saveHistoryAction(WhiteBoardEventBean bean){
        if(historyActionManager!=null)
            historyActionManager.saveWhiteBoardAction(bean);

    }

    /**
     * Drops the cached history kept for the given courseware hash.
     */
    public void closePPTDoc(String hashCode){
        if(historyActionManager!=null){
            historyActionManager.clearWhiteBoardCach(hashCode);
        }
    }


    /***
     * 线程池相关
     **/
    private LooperExecutor looperExecutor;
    private Handler reviewHandler;//用与处理当前线程执行完后发送的Runnable

    /***
     * 结束线程池的looperExecutor
     **/
    public void onDestory(){
        // The history manager is destroyed after the executor is asked to stop.
        if(looperExecutor!=null) looperExecutor.requestStop();
        historyActionManager.destory();

    }

    /**
     * 清空相关数据
     */
    public void clear(boolean needDraw){
        // Only a true argument does anything: resetting the hash, the page and isSamePPT lets the
        // next load and the next switch be accepted whatever came before.
        if(needDraw){//所有数据都需要清空状态
            switchPPTHash = "";
            switchPPTPage = -1;
            isSamePPT = false;
            if(whiteBoardView!=null)
                whiteBoardView.restoreBitmap();
            if(historyActionManager != null){
                historyActionManager.clear();
            }
        }
    }

    private void log(String logInfo) {
    }
}
