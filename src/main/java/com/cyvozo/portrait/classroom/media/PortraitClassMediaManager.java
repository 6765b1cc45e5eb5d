/*
 * Places the teacher's and the local user's video in a large and a small panel, following a layout
 * state and the teacher's status. Callers hand over the surface map with setSurfaceViews, then
 * trigger redraws through the state setters, the teacher-status setters or notifyMediaState. Each
 * of these ends in notifySurfaceChange, which empties both panels and rebuilds them. When no video
 * can be shown, a panel shows a holder, or a loading state that starts a 10-second timer and
 * switches to a problem state when it fires. The small panel's size and position are kept as
 * fractions of the screen.
 */
package com.cyvozo.portrait.classroom.media;

import android.view.View;

import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.media.base.ZMSurfaceView;
import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.media.view.PortraitClassBigMediaView;
import com.cyvozo.portrait.classroom.media.view.PortraitClassMiniMediaView;

import java.util.HashMap;

public class PortraitClassMediaManager {

    private PortraitClassBigMediaView bigMedia;
    private PortraitClassMiniMediaView miniMedia;

    /**
     * Surface views keyed by user id. This is null until setSurfaceViews and again after
     * clearMedia, and notifySurfaceChange does nothing while it is null.
     */
    private HashMap<String, ZMSurfaceView> surfaceViews;

    /**
     * 老师大图
     */
    public static final int STATE_TEACHER_BIG = 1;
    /**
     * 老师小图
     */
    public static final int STATE_TEACHER_MINI = 2;
    /**
     * 没有老师的模式
     */
    public static final int STATE_TEACHER_NONE = 0;
    /**
     * 教室状态
     **/
    private int state = STATE_TEACHER_BIG;

    /**
     * 自己的的界面
     **/
    private String surfaceIdOfMe = null;
    /**
     * 老师的界面
     **/
    private String surfaceIdOfTeacher = null;

    /**
     * 老师是否在线
     **/
    private boolean isTeacherOnline = false;
    /**
     * 老师摄像头是否正常
     **/
    private boolean isTeacherCameraGood = true;
    /**
     * 礼物的个数
     **/
    private int giftNum;

    /**
     * Mini panel width and height as fractions of the screen; changeMiniMedia updates them.
     */
    private float miniWPresent = 0.2f;
    private float miniHPresent = 0.2f;
    /**
     * Default mini-panel corner, top right with an 8dp inset, as screen fractions. These are
     * static, so every instance's constructor and changeMiniMedia overwrite the values that all
     * instances read.
     */
    public static float X_DEFAULT_FLOAT = 1;
    public static float Y_DEFAULT_FLOAT = 0;
    /**
     * The 8dp margin as a fraction of screen width and height.
     */
    private final float xDpPercent;
    private final float yDpPercent;
    /**
     * Last mini-panel position stored by moveMiniMedia, reused when the teacher is shown small.
     */
    private float miniXPresent = X_DEFAULT_FLOAT;
    private float miniYPresent = Y_DEFAULT_FLOAT;

    /**
     * Created on first use and then reused, so removeCallbacks can cancel the pending timer.
     */
    private Runnable miniDelayAction;
    private Runnable bigDelayAction;
    public static final int DELAY_MILLIS = 10 * 1000;

    /**
     * Set by onFirstRemoteVideoFrame and reset by beginJoin; while it is false, the problem states
     * remove the teacher's media view.
     */
    private boolean isFirstRemoteVideoFrame;

    public PortraitClassMediaManager(PortraitClassBigMediaView bigMedia, PortraitClassMiniMediaView miniMedia
            , PortraitClassMediaInterface refreshInterface) {
        this.bigMedia = bigMedia;
        this.miniMedia = miniMedia;

        bigMedia.setCallBack(refreshInterface);
        miniMedia.setCallBack(refreshInterface);

        // Both panels start on the not-in-classroom holder before any media exists.
        showBigHolder();
        showMiniHolder();

        // Example: if 8dp is 24px on a 1080px-wide screen, xDpPercent is about 0.022 and
        // X_DEFAULT_FLOAT becomes 1 - 0.2 - 0.022 ≈ 0.778, which leaves the panel's right edge 8dp
        // from the screen edge.
        xDpPercent = ScreenUtils.dp2px(8f) * 1.0f / ScreenUtils.getScreenWidth() * 1.0f;
        yDpPercent = ScreenUtils.dp2px(8f) * 1.0f / ScreenUtils.getScreenHeight() * 1.0f;

        X_DEFAULT_FLOAT = 1 - miniWPresent - xDpPercent;
        Y_DEFAULT_FLOAT = yDpPercent;

        miniXPresent = X_DEFAULT_FLOAT;
        miniYPresent = Y_DEFAULT_FLOAT;
    }

    private void showMiniHolder() {
        if (miniMedia == null)
            return;
        miniMedia.setHolderText("老师暂时不在教室");
        miniMedia.changeRefreshState(false);
        miniMedia.setHolderImaRes(R.mipmap.portrait_media_holder_mini);
        if (miniDelayAction != null)
            miniMedia.removeCallbacks(miniDelayAction);
    }


    private void showMiniRefresh() {
        if (miniMedia == null)
            return;
        miniMedia.setHolderText("连接中");
        // The refresh control shows only while the teacher occupies the mini panel.
        miniMedia.changeRefreshState(state == STATE_TEACHER_MINI);
        miniMedia.setHolderImaRes(R.mipmap.portrait_media_holder_mini);
        // Cancelling before reposting keeps at most one pending timeout, so repeated calls restart
        // the 10-second countdown instead of stacking.
        if (miniDelayAction == null) {
            miniDelayAction = new Runnable() {
                @Override
                public void run() {
                    showMiniPromble();
                }
            };
        } else {
            miniMedia.removeCallbacks(miniDelayAction);
        }

        miniMedia.postDelayed(miniDelayAction, DELAY_MILLIS);
    }

    private void showMiniPromble() {
        if (miniMedia == null)
            return;
        boolean isTeacher = state == STATE_TEACHER_MINI;
        // The text depends on whose view the mini panel holds: the teacher's in mini state,
        // otherwise the local user's.
        miniMedia.setHolderText(!isTeacher ? "摄像头有问题?" : "老师摄像头有问题");
        miniMedia.changeRefreshState(isTeacher);
        miniMedia.setHolderImaRes(R.mipmap.portrait_media_refresh_mini);
        //当前老师在小屏的时候 是刷新
        if (isTeacher) {
            // If no remote frame has arrived since beginJoin, or the camera is reported bad, the
            // teacher's view is removed so the problem holder is visible.
            if (!isFirstRemoteVideoFrame || !isTeacherCameraGood) {
                miniMedia.removeMediaView();
            }
        }
    }

    private void showBigHolder() {
        if (bigMedia == null)
            return;
        bigMedia.showAnimationHolder(false);
        bigMedia.setHolderText("老师暂时不在教室");
        bigMedia.changeRefreshState(false);
        bigMedia.setHolderImaRes(R.mipmap.portrait_media_holder_big);
        if (bigDelayAction != null)
            bigMedia.removeCallbacks(bigDelayAction);
    }

    private void showBigRefresh() {
        if (bigMedia == null)
            return;
        bigMedia.setHolderText("加载中...");
        bigMedia.showAnimationHolder(true);
        // The refresh control is shown only when state is STATE_TEACHER_MINI.
        bigMedia.changeRefreshState(state == STATE_TEACHER_MINI);
        bigMedia.setHolderImaRes(R.mipmap.portrait_media_holder_big);
        if (bigDelayAction == null) {
            bigDelayAction = new Runnable() {
                @Override
                public void run() {
                    showBigPromblem();
                }
            };
        } else {
            bigMedia.removeCallbacks(bigDelayAction);
        }
        bigMedia.postDelayed(bigDelayAction, DELAY_MILLIS);
    }


    private void showBigPromblem() {
        if (bigMedia == null)
            return;
        bigMedia.showAnimationHolder(false);
        bigMedia.setHolderText("老师摄像头有问题");
        // The refresh control and the view removal apply only when the teacher is in the big
        // panel.
        boolean isTeacher = state == STATE_TEACHER_BIG;
        bigMedia.changeRefreshState(isTeacher);
        bigMedia.setHolderImaRes(R.mipmap.portrait_media_refresh_big);

        if (isTeacher) {
            if (!isFirstRemoteVideoFrame || !isTeacherCameraGood) {
                bigMedia.removeMediaView();
            }
        }
    }

    /**
     * Drops all media and puts both panels back into loading, which restarts both timeouts;
     * setSurfaceViews followed by a redraw trigger is needed to show video again.
     */
    public void refreshMedia() {
        clearMedia();
        showBigRefresh();
        showMiniRefresh();
    }

    /**
     * 清除界面媒体
     **/
    public void clearMedia() {
        // Clearing also empties the caller's map object, because setSurfaceViews keeps the passed
        // reference.
        if (surfaceViews != null) {
            surfaceViews.clear();
            surfaceViews = null;
        }

        surfaceIdOfMe = null;
        surfaceIdOfTeacher = null;
        if (bigMedia != null) {
            bigMedia.removeMediaView();
            bigMedia.removeCallbacks(bigDelayAction);
        }
        if (miniMedia != null) {
            miniMedia.removeMediaView();
            miniMedia.removeCallbacks(miniDelayAction);
        }
    }

    /**
     * Drops the panels for good; afterwards the methods that use them return early.
     */
    public void destroyMedia() {
        clearMedia();
        bigMedia = null;
        miniMedia = null;
    }

    /**
     * @param zmSurfaceViews 媒体界面
     * @param uidOfMe        自己的uuid
     * @param uidOfTeacher   老师的uuid
     **/
    public void setSurfaceViews(HashMap<String, ZMSurfaceView> zmSurfaceViews, String uidOfMe, String uidOfTeacher) {
        surfaceViews = zmSurfaceViews;
        surfaceIdOfMe = uidOfMe;
        surfaceIdOfTeacher = uidOfTeacher;
    }

    /**
     * 主动调用一次这个方法
     **/
    public void notifyMediaState() {
        notifySurfaceChange();
    }

    /**
     * Each state setter ignores a repeat of the current state; in STATE_TEACHER_NONE,
     * notifySurfaceChange leaves both panels hidden.
     */
    public void removeAllView() {
        if (state == STATE_TEACHER_NONE)
            return;

        state = STATE_TEACHER_NONE;
        notifySurfaceChange();
    }

    public void setTeacherBig() {
        if (state == STATE_TEACHER_BIG)
            return;

        state = STATE_TEACHER_BIG;
        notifySurfaceChange();
    }

    public void setTeacherMini() {
        if (state == STATE_TEACHER_MINI)
            return;

        state = STATE_TEACHER_MINI;
        notifySurfaceChange();
    }

    /**
     * 进房间的时候调用一次
     **/
    public void beginJoin() {
        // Resetting the first-frame flag means a timeout before video arrives removes the
        // teacher's view.
        isFirstRemoteVideoFrame = false;
        if (bigMedia == null || miniMedia == null)
            return;
        showBigRefresh();
        showMiniRefresh();
    }

    /**
     * Unchanged values are skipped so the panels are not rebuilt needlessly.
     */
    public void setTeacherOnline(boolean teacherOnline) {
        if (this.isTeacherOnline == teacherOnline)
            return;

        this.isTeacherOnline = teacherOnline;
        notifySurfaceChange();
    }

    public void setTeacherCameraGood(boolean teacherCameraGood) {
        if (this.isTeacherCameraGood == teacherCameraGood)
            return;

        this.isTeacherCameraGood = teacherCameraGood;
        notifySurfaceChange();
    }

    /**
     * 通知界面更改
     **/
    private void notifySurfaceChange() {
        // Both panels and the surface map must exist; otherwise nothing changes until a later
        // call.
        if (bigMedia == null || miniMedia == null)
            return;

        if (surfaceViews == null)
            return;

        // A null id, or a map without that key, gives null, which sends the panel to a holder
        // state below.
        ZMSurfaceView zmTeacherSurfaceView = surfaceViews.get(surfaceIdOfTeacher);
        ZMSurfaceView zmMeSurfaceView = surfaceViews.get(surfaceIdOfMe);
        // Both panels are emptied and hidden first, so each branch only adds what it shows.
        bigMedia.removeMediaView();
        miniMedia.removeMediaView();
        bigMedia.setVisibility(View.GONE);
        miniMedia.setVisibility(View.GONE);

        LogUtils.i("PortraitClassMediaManager  notifySurfaceChange  \n" +
                " state : " + state + "\n" +
                " zmTeacherSurfaceView : " + (zmTeacherSurfaceView == null) + "\n" +
                " zmMeSurfaceView : " + (zmMeSurfaceView == null) + "\n" +
                " isTeacherOnline : " + isTeacherOnline + "\n" +
                " isTeacherCameraGood : " + isTeacherCameraGood);

        if (state == STATE_TEACHER_BIG) {
            bigMedia.setVisibility(View.VISIBLE);
            miniMedia.setVisibility(View.VISIBLE);

            // When the teacher cannot be shown, the order is: camera problem first, then the
            // offline holder, then loading with its timeout.
            if (zmTeacherSurfaceView != null && isTeacherOnline && isTeacherCameraGood) {
                bigMedia.setMediaView(zmTeacherSurfaceView.getSurfaceView());
            } else {
                if (!isTeacherCameraGood)
                    showBigPromblem();
                else if (!isTeacherOnline)
                    showBigHolder();
                else {
                    showBigRefresh();
                }
            }

            // In this layout the mini panel holds the local user's own view.
            if (zmMeSurfaceView == null) {
                showMiniRefresh();
            } else {
                miniMedia.setMediaView(zmMeSurfaceView.getSurfaceView());
            }
            if (miniMedia.getVisibility() == View.VISIBLE) {
                // The big layout pins the mini panel to the default corner without overwriting the
                // stored position, because noNotifyX is true.
                moveMiniMedia(X_DEFAULT_FLOAT, Y_DEFAULT_FLOAT, true);
                miniMedia.setSendGiftNum(giftNum, false);
            }
        } else if (state == STATE_TEACHER_MINI) {
            miniMedia.setVisibility(View.VISIBLE);

            if (zmTeacherSurfaceView != null && isTeacherOnline && isTeacherCameraGood) {
                miniMedia.setMediaView(zmTeacherSurfaceView.getSurfaceView());
            } else {
                if (!isTeacherCameraGood)
                    showMiniPromble();
                else if (!isTeacherOnline)
                    showMiniHolder();
                else {
                    showMiniRefresh();
                }
            }
            if (miniMedia.getVisibility() == View.VISIBLE) {
                // Teacher-in-mini reuses the last stored position, which starts at the default
                // corner.
                moveMiniMedia(miniXPresent, miniYPresent, false);
                miniMedia.setSendGiftNum(giftNum, true);
            }
        }
    }


    public void changeMiniMedia(float miniW, float miniH) {
        // Uses exact float comparison. Any other pair updates the size and recomputes the default
        // corner, but the current position is not moved.
        if (miniWPresent == miniW && miniHPresent == miniH)
            return;
        miniWPresent = miniW;
        miniHPresent = miniH;

        X_DEFAULT_FLOAT = 1 - miniWPresent - xDpPercent;
        Y_DEFAULT_FLOAT = yDpPercent;

        if (miniMedia == null)
            return;

        miniMedia.changeMiniMedieSize(miniW, miniH);
    }

    /**
     * Positions arrive as fractions of the screen; passing noNotifyX as true moves the panel
     * without storing the position.
     */
    public void moveMiniMedia(float miniX, float miniY, boolean noNotifyX) {
        if (!noNotifyX) {
            miniXPresent = miniX;
            miniYPresent = miniY;
        }

        if (miniMedia == null)
            return;

        // Dividing by the free space turns a screen fraction into a fraction of the panel's travel
        // range: with width 0.2, x 0.778 becomes 0.778 / 0.8 ≈ 0.972.
        miniMedia.moveMiniMedia(miniX / (1 - miniWPresent), miniY / (1 - miniHPresent), false);
    }

    public View getGiftTagView() {
        // Returns null once destroyMedia has run.
        if (miniMedia == null)
            return null;

        return miniMedia.getGiftView();
    }

    /**
     * Stored so notifySurfaceChange can reapply it after a rebuild; the flag passed is true only
     * while the teacher is in the mini panel.
     */
    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
        if (miniMedia != null) {
            miniMedia.setSendGiftNum(giftNum, state == STATE_TEACHER_MINI);
        }
    }

    public boolean isTeacherFullScreen() {
        return state == STATE_TEACHER_BIG;
    }

    /**
     * Only sets the flag, which takes effect at the next problem-state check.
     */
    public void onFirstRemoteVideoFrame() {
        isFirstRemoteVideoFrame = true;
    }
}
