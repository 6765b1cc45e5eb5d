/*
 * Routes whiteboard action events by action name, either as a catch-up batch or one live event at
 * a time. Slide loads and page switches update the current document and page and forward signals
 * to the courseware listener. Edit actions go to the LessonHistoryActionManager, and other actions
 * are stored as history or drawn on the view. Flags such as isLoadSlide, isSwitchSlide,
 * isZmlLesson and isSamePPT, together with nowPage, carry state between calls. After a batch or an
 * accepted switch, stored history is redrawn, and for the current page the ZML history is sent to
 * the web side between start and end markers. The two-argument constructor wires the view, the
 * listener and the history manager, while the no-argument one leaves all three null.
 */
package com.cyvozo.portrait.classroom.whiteboard;

import android.os.Handler;
import android.text.TextUtils;

import com.cyvozo.portrait.classroom.whiteboard.bean.LoadSlidesEventOptionsBean;
import com.cyvozo.portrait.classroom.whiteboard.bean.ScrollSlideOptionsBean;
import com.cyvozo.portrait.classroom.whiteboard.bean.ScrollTopBean;
import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEventBean;
import com.zenvevio.lib.analyes.course.ZmlActionBean;
import com.cyvozo.portrait.classroom.whiteboard.listener.CoursewareSignalListener;
import com.zenvevio.lib.analyes.course.CoursewareSignalBean;
import com.zenvevio.lib.analyes.course.SwitchSlideOptionsBean;
import com.zenvevio.lib.analyes.utils.LooperExecutor;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

public class WhiteBoardDataPortraitManager {

    public static final String TAG = "WhiteBoardDataPortraitManager";
    private IDealWhiteBoardDataListener whiteBoardView;
    private CoursewareSignalListener signalListener;
    private LessonHistoryActionManager historyActionManager;
    private boolean isGetlastHistoryZmlDoc;
    private LooperExecutor looperExecutor;
    private Handler reviewHandler;
    /**
     * Last height applied by setWhiteBoardHeight; it also turns the ratio of a scrollTop message
     * into a pixel offset.
     */
    private int zmlCurrentHeight;

    public final String WHITEBOARD_CATCH_UP_DATA = "whiteboard catch up data";
    public final String WHITEBOARD_DATA = "whiteboard data";

    private boolean isSetWebViewHeight;

    /**
     * Height the view returns when a slide load is forwarded; setWhiteBoardHeight scales it.
     */
    private int defaultHeight;

    /**
     * Replaced by the ratio of each forwarded slide load and passed on to both the view and the
     * listener.
     */
    private double ratio = 1.3;     //默认高是3/4

    /**
     * Page of the latest applied switch; ZML history is sent only when the requested page equals
     * it.
     */
    public int nowPage = 0;

    /**
     * -1 means no page yet, so the first switch is never treated as a repeat; clear(true) resets
     * it.
     */
    private int switchPPTPage = -1;

    private boolean isSwitchSlide = false;
    /**
     * Set by an accepted load and reset by every history redraw; while both this and isZmlLesson
     * are true, the redraw after a batch or a switch is skipped.
     */
    private boolean isLoadSlide = false;
    private boolean isZmlLesson = false;
    /**
     * Set false when a different document loads, so the next switch is applied even if its page
     * number equals the previous one.
     */
    private boolean isSamePPT = true;
    private String slideUid = "";
    /**
     * Slide uid of the last accepted load; a later load with the same uid is ignored.
     */
    private String switchPPTHash = "";
    /**
     * Key under which the history manager caches action ids; on each load the old key's ids are
     * saved before it is replaced.
     */
    private String imgHashCode;
    private volatile WhiteBoardPortraitEventBean lastHistorySwitchSlide;
    private volatile WhiteBoardPortraitEventBean lastHistoryLoadSlides;
    /**
     * Action name that, when it comes first in a catch-up batch, carries the page that the batch's
     * plain actions belong to.
     */
    public static final String WHITEBOARD_PAGE_NUM = "whiteboard_page_num";


    public WhiteBoardDataPortraitManager() {
    }

    public WhiteBoardDataPortraitManager(IDealWhiteBoardDataListener whiteBoardView,
                                         CoursewareSignalListener signalListener) {
        this.whiteBoardView = whiteBoardView;
        this.signalListener = signalListener;
        historyActionManager = new LessonHistoryActionManager(this, whiteBoardView);
    }


    //追课的历史数据
    public void dealWhiteBoardCatchData(List<WhiteBoardPortraitEventBean> mDataList) {
        // Stays -1 unless index 0 is the page-number marker. For example, [page-num 3, draw A,
        // draw B] saves A and B against page 3 instead of the current page.
        int historyPage = -1;
        String actionName;
        for (int i = 0; i < mDataList.size(); i++) {
            WhiteBoardPortraitEventBean actionEventBean = mDataList.get(i);
            actionName = getActionName(actionEventBean);
            if (i == 0 && WHITEBOARD_PAGE_NUM.equals(actionName)) {
                historyPage = (int) actionEventBean.getActionOptions();
            } else {
                // Accepted switches and loads go straight to the web side; edits are applied
                // without the live flag.
                switch (actionName) {
                    default:
                        if (historyPage != -1) {
                            if (historyActionManager != null) {
                                historyActionManager.saveWhiteBoardAction(actionEventBean, historyPage);
                            }
                        } else {
                            //履历信息
                            saveHistoryAction(actionEventBean);
                        }
                        break;
                    case "!switch-slide":
                        boolean switched = switchSlide(actionEventBean);
                        if (switched)
                            parseBeanForWeb(actionEventBean);
                        break;
                    case "!load-slides":
                        boolean loaded = loadSlide(actionEventBean);
                        if (loaded)
                            parseBeanForWeb(actionEventBean);
                        break;

                    case "editRegular":
                        historyActionManager.dealEditAction(actionEventBean, false);
                        break;

                    case "editDelete":
                    case "editDeletePage":
                        historyActionManager.dealEditDeleteAction(actionEventBean, false);
                        break;
                }
            }

        }
        // A single redraw covers the whole batch and also sends ZML history for nowPage; it is
        // skipped when the batch loaded a ZML lesson.
        if (!isZmlLesson || !isLoadSlide)
            drawZmlHistoryAction(nowPage);
    }


    //实时数据
    public void dealWhiteBoardData(WhiteBoardPortraitEventBean actionEventBean) {
        String actionName = getActionName(actionEventBean);
        switch (actionName) {
            default:
                saveHistoryAction(actionEventBean);
                break;
            // A rejected switch or load, such as a repeated page, the same document or missing
            // options, ends handling here.
            case "!switch-slide":
                if (!switchSlide(actionEventBean))
                    return;
                break;
            case "!load-slides":
                if (!loadSlide(actionEventBean))
                    return;
                break;
            // Edits are applied with the live flag and never reach the drawing step below.
            case "editRegular":
                historyActionManager.dealEditAction(actionEventBean, true);
                return;
            case "editDelete":
            case "editDeletePage":
                historyActionManager.dealEditDeleteAction(actionEventBean, true);
                return;
        }
        // Positive action ids are drawn on the view and all others go to the web side, so a plain
        // action with a positive id is both saved and drawn.
        parseWhiteBoardBean(actionEventBean, (int) actionEventBean.getActionId());
        // Only a switch triggers this redraw, and not while a ZML load is pending; a load on its
        // own leaves isLoadSlide set until the next redraw.
        if (isSwitchSlide && (!isZmlLesson || !isLoadSlide))
            drawZmlHistoryAction();
    }

    /**
     * Replays the events from currentIndex up to, but not including, nextIndex into the history
     * cache. It returns those with action id -1 and drops everything collected so far at each
     * slide load. For example, over 2..6, with -1 events at 2 (switch), 4 (load) and 5, it yields
     * [load, event 5]. Out-of-range indices give an empty list.
     */
    private List getPlayFastData(int currentIndex, int nextIndex, List<WhiteBoardPortraitEventBean> mReviewDataList) {
        if (mReviewDataList == null || currentIndex < 0 || nextIndex < 0 || nextIndex >= mReviewDataList.size()) {
            return new ArrayList<WhiteBoardPortraitEventBean>();
        }
        List<WhiteBoardPortraitEventBean> resultBeans = new ArrayList<>();
        List<WhiteBoardPortraitEventBean> needFastData = mReviewDataList.subList(currentIndex, nextIndex);
        dealReviewActionCache(needFastData);
        for (int i = currentIndex; i < nextIndex; i++) {
            WhiteBoardPortraitEventBean wbeb = mReviewDataList.get(i);
            String actionName = wbeb.getActionName();
            double actionId = wbeb.getActionId();
            if (actionId == -1) {
                if ("!load-slides".equals(actionName) && wbeb.getActionOptions() instanceof LoadSlidesEventOptionsBean)
                    resultBeans.clear();
                resultBeans.add(wbeb);
            }
        }
        return resultBeans;
    }

    //处理回放视屏过程中的涂鸦缓存数据
    public void dealReviewActionCache(List mDataList) {
        // Set when any edit is applied, so the bitmap is restored once after the loop rather than
        // once per edit.
        boolean isNeedRestoreBitmap = false;
        String actionName;
        for (int i = 0; i < mDataList.size(); i++) {
            WhiteBoardPortraitEventBean actionEventBean = (WhiteBoardPortraitEventBean) mDataList.get(i);
            actionName = getActionName(actionEventBean);

            switch (actionName) {
                // Unlike switchSlide, this case neither checks for repeats nor resets the view; it
                // only marks the index and moves the page.
                case "!switch-slide":
                    historyActionManager.saveMarkIndex();
                    nowPage = ((SwitchSlideOptionsBean) actionEventBean.getActionOptions()).getPageNum();
                    historyActionManager.setNowPage(nowPage);
                    continue;
                case "!load-slides":
                    if (historyActionManager != null) {
                        // Ids cached under the old hash are saved first, then the new slide uid
                        // becomes the key and its cache is loaded.
                        historyActionManager.saveActionIdById(imgHashCode);
                        imgHashCode = ((LoadSlidesEventOptionsBean) actionEventBean.getActionOptions()).getSlideUid();
                        historyActionManager.setActionIdCachById(imgHashCode);
                    }

                    continue;
                case "editRegular":
                    if (historyActionManager != null)
                        historyActionManager.dealEditAction(actionEventBean, false);
                    else
                        continue;
                    isNeedRestoreBitmap = true;
                    break;
                case "editDelete":
                case "editDeletePage":
                    if (historyActionManager != null)
                        historyActionManager.dealEditDeleteAction(actionEventBean, false);
                    else
                        continue;
                    isNeedRestoreBitmap = true;
                    break;
                // Other actions are kept only when their sequence is positive.
                default:
                    //履历信息
                    if (actionEventBean.getSequence() > 0)
                        saveHistoryAction(actionEventBean);
                    break;
            }
        }
        if (isNeedRestoreBitmap && whiteBoardView != null)
            whiteBoardView.restoreBitmap();
    }


    /**
     * Needs the view; without one the event is dropped.
     */
    private void parseWhiteBoardBean(WhiteBoardPortraitEventBean actionEventBean, int actionId) {
        if (whiteBoardView == null)
            return;

        if (actionId > 0) {
            whiteBoardView.draw(actionEventBean);
        } else {
            parseBeanForWeb(actionEventBean);
        }
    }


    /**
     * Turns one action into listener calls. A missing listener or an empty name does nothing, and
     * unknown names fall through. Options are cast to the type the name implies, so a mismatched
     * payload throws ClassCastException.
     */
    public void parseBeanForWeb(WhiteBoardPortraitEventBean wbeb) {
        String actionName = wbeb.getActionName();

        if (signalListener == null || TextUtils.isEmpty(actionName))
            return;

        switch (actionName) {
            case "!load-slides":
                LoadSlidesEventOptionsBean loadSlidesEventOptionsBean = (LoadSlidesEventOptionsBean) wbeb.getActionOptions();
                slideUid = loadSlidesEventOptionsBean.getSlideUid();
                ratio = loadSlidesEventOptionsBean.getRatio();
                String pptId = loadSlidesEventOptionsBean.getPptId() + "";
                // The document name is looked up in DealSocketUtil.pptFileName by the string form
                // of the ppt id.
                signalListener.zmlInfo(pptId, DealSocketUtil.pptFileName.get(pptId), loadSlidesEventOptionsBean.getBuType());
                // The draft board is never a ZML lesson; any other slide asks DealSocketUtil by
                // ppt id.
                if ("draftboard".equals(slideUid))
                    isZmlLesson = false;
                else
                    isZmlLesson = DealSocketUtil.checkZml(loadSlidesEventOptionsBean.getPptId());
                // The view sizes itself from the ratio and returns the base height; the last
                // CoursewareSignalBean argument is 1 for a ZML lesson and 0 otherwise.
                defaultHeight = whiteBoardView.setControlViewWH(ratio, isZmlLesson, slideUid);
                int defaultWidth = whiteBoardView.getViewWidth();
                signalListener.loadSlides(new CoursewareSignalBean(ratio, slideUid, defaultWidth, defaultHeight, isZmlLesson ? 1 : 0));
                break;

            case "!switch-slide":
                // Makes the next setWhiteBoardHeight pass true to the view once.
                isSetWebViewHeight = true;
                SwitchSlideOptionsBean switchSlideOptionsBean = (SwitchSlideOptionsBean) wbeb.getActionOptions();
                signalListener.swithSlides(new CoursewareSignalBean(switchSlideOptionsBean.getPageNum(),
                        switchSlideOptionsBean.getLocalPath()));
                whiteBoardView.restoreBitmap();
                break;
            case "zmlDefaultMessage":
                ZmlActionBean zmlActionBean = (ZmlActionBean) wbeb.getActionOptions();
                Object jsonObject = zmlActionBean.getJsonObject();
                String action = zmlActionBean.getAction();
                if ("scrollTop".equals(action)) {
                    ScrollTopBean data = (ScrollTopBean) zmlActionBean.getData();
                    // The offset is the absolute ratio times the current height, so -0.25 with a
                    // height of 800 gives 200; it is sent before the raw message.
                    signalListener.zmlScroll((int) Math.abs(data.getScrollRatio() * zmlCurrentHeight));
                    signalListener.sendDataToWeb(action, jsonObject);
                } else {
                    // All other ZML actions go through the immediate send.
                    signalListener.sendDataToWebImme(action, jsonObject);
                }

                break;
            case "rotateSlide":
                Integer rotation = (Integer) wbeb.getActionOptions();
                signalListener.pptRotation(rotation != null ? rotation : 0);
                break;

            case "!scroll-slide":
                ScrollSlideOptionsBean scrollSlideOptionsBean = (ScrollSlideOptionsBean) wbeb.getActionOptions();
                String scrollDistances = scrollSlideOptionsBean.getScrollDistances();
                if (!TextUtils.isEmpty(scrollDistances)) {
                    // The distance string is parsed as a double and scaled by the view's height
                    // scale; a non-numeric string throws NumberFormatException.
                    signalListener.scrollSlide(Double.parseDouble(scrollDistances) * whiteBoardView.getHeightScale());
                }
                break;

            case "zmlDocActive":
                // Controls are shown on the draft board, or when the option's text is "0", and
                // hidden otherwise.
                boolean visible = "draftboard".equals(slideUid) || "0".equals(wbeb.getActionOptions().toString()) ? true : false;
                signalListener.controlVisible(visible);
                break;
            case "showPPT":
                Boolean aBoolean = (Boolean) wbeb.getActionOptions();
                signalListener.showPPT(aBoolean != null ? aBoolean : false);
                break;
            default:
        }
    }

    /**
     * @return java.lang.Boolean
     * @Descrip 加载pptdoc页
     **/
    private Boolean loadSlide(WhiteBoardPortraitEventBean mData) {

        // Missing options reject the load.
        if (mData.getActionOptions() == null) {
            return false;
        }

        LoadSlidesEventOptionsBean loadSlidesEventOptionsBean = (LoadSlidesEventOptionsBean) mData.getActionOptions();
        // Accepted only when the slide uid differs from the last accepted one; for loads A, A, B
        // only the first and third pass.
        if (switchPPTHash != null && !switchPPTHash.equals(loadSlidesEventOptionsBean.getSlideUid())) {
            isSamePPT = false;
            if (whiteBoardView == null) {
                return false;
            }
            // The view is cleared before the cached ids are swapped.
            whiteBoardView.reset();

            if (historyActionManager != null) {
                historyActionManager.saveActionIdById(imgHashCode);
                switchPPTHash = loadSlidesEventOptionsBean.getSlideUid();
                imgHashCode = loadSlidesEventOptionsBean.getSlideUid();
                historyActionManager.setActionIdCachById(imgHashCode);
            }
            isLoadSlide = true;
            return true;
        }
        return false;
    }

    /**
     * @return boolean
     * @Descrip 切换ppt页
     **/

    private boolean switchSlide(WhiteBoardPortraitEventBean mData) {

        if (whiteBoardView == null || mData.getActionOptions() == null) {
            return false;
        }
        SwitchSlideOptionsBean switchSlideOptionsBean = (SwitchSlideOptionsBean) mData.getActionOptions();
        //切到同一页的时候
        if (isSamePPT && switchPPTPage == switchSlideOptionsBean.getPageNum()) {
            return false;
        }

        // Order matters: the mark index is saved for the old page before the view is reset and the
        // manager is moved to the new page.
        isSamePPT = true;
        historyActionManager.saveMarkIndex();
        whiteBoardView.reset();
        switchPPTPage = switchSlideOptionsBean.getPageNum();
        nowPage = switchSlideOptionsBean.getPageNum();
        historyActionManager.setNowPage(nowPage);
        // Tells dealWhiteBoardData to redraw history for the new page.
        isSwitchSlide = true;
        return true;
    }

    public void drawZmlHistoryAction() {
        drawZmlHistoryAction(nowPage);
    }

    /**
     * Always redraws stored history and clears both pending flags; ZML history is sent only when
     * page equals nowPage. The batch path passes nowPage, so the check passes there.
     */
    public void drawZmlHistoryAction(int page) {
        //历史数据
        drawHistoryAction();
        //乳滑的历史数据
        if (historyActionManager == null || page != nowPage)
            return;
        // An empty array sends nothing, not even the markers.
        JSONArray jsonArray = historyActionManager.getZmlHistoryAction();
        if (jsonArray.length() > 0) {
            log("组装历史zml数据;jsonArray.length():" + jsonArray.length());

            signalListener.sendDataToWeb("historyStart", null);
            signalListener.sendDataToWeb("history", jsonArray);
            signalListener.sendDataToWeb("historyEnd", null);
        }
    }

    private void drawHistoryAction() {
        isLoadSlide = false;
        isSwitchSlide = false;
        if (historyActionManager != null)
            historyActionManager.draw();
    }

    /**
     * Maps a null event or name to "" so that the string switches elsewhere never receive null,
     * which would throw.
     */
    @NotNull
    private String getActionName(WhiteBoardPortraitEventBean actionEventBean) {
        if (actionEventBean == null)
            return "";

        String actionName = actionEventBean.getActionName();
        if (actionName == null)
            actionName = "";

        return actionName;
    }


    /**
     * Scales the base height by the factor and truncates it, so 1200 * 0.75 gives 900; an
     * unchanged result skips the view call. The pending flag from a switch is cleared afterwards,
     * so only the first resize after a switch carries true.
     */
    public void setWhiteBoardHeight(float wdivh) {

        int currentHeight = (int) (defaultHeight * wdivh);
        if (zmlCurrentHeight == currentHeight)
            return;

        zmlCurrentHeight = currentHeight;

        whiteBoardView.setZmlControlViewWH(currentHeight, isSetWebViewHeight);

        isSetWebViewHeight = false;

    }

    /**
     * @return void
     * @Descrip 保存履历信息
     * @Param [actionEventBean]
     **/
    public void saveHistoryAction(WhiteBoardPortraitEventBean actionEventBean) {
        if (historyActionManager != null)
            historyActionManager.saveWhiteBoardAction(actionEventBean);
    }

    /**
     * Passes the slide uid to the history manager so it can clear that document's cache.
     */
    public void closePPTDoc(String slideUid) {
        if (historyActionManager != null)
            historyActionManager.clearWhiteBoardCach(slideUid);
    }

    public void onDestroy() {
        if (looperExecutor != null)
            looperExecutor.requestStop();
        historyActionManager.destroy();
    }

    /**
     * Only a new user resets state. The last document and page are forgotten so the next load and
     * switch are accepted, then the bitmap is restored and history is cleared. Passing false does
     * nothing.
     */
    public void clear(boolean isNewUser) {
        if (isNewUser) {
            switchPPTHash = "";
            switchPPTPage = -1;
            isSamePPT = false;

            if (whiteBoardView != null)
                whiteBoardView.restoreBitmap();

            if (historyActionManager != null)
                historyActionManager.clear();

        }
    }

    private void log(String mess) {
    }
}
