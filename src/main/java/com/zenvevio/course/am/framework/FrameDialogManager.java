/*
 * Shows startup popups one at a time, in ascending key order, through one shared instance. Callers
 * register a function under a fixed key. Nothing runs until seven keys have been added and
 * setCanInvoke(true) has been called. next then invokes the function with the smallest key and
 * passes it this manager. That popup must call completeOne with its key, which removes it and
 * moves on, or tryAgainOne, which only clears the running flag. reStart wipes all state for a new
 * run.
 */
package com.zenvevio.course.am.framework;

import android.util.SparseArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * @file  管理 app 启动时的 弹窗。
 * **/
public class FrameDialogManager {
    //内部真实 dialog 持有
    private SparseArray<Function1<FrameDialogManager,Unit>> dialogs = new SparseArray<>();
    private boolean isInvoking = false;//是否正在执行携带的 function
    private boolean isStart = false;//是否开始了
    private boolean canInvoke = false;//是否允许执行 function
    //阶段的唯一 key
    public static final int STEP_CHECk_IP = 0;
    public static final int STEP_CHECK_UPDATE = 22;
    public static final int STEP_GIFT_AND_POSTER = 33;
    public static final int STEP_AI_TEST = 44;
    public static final int CALENDAR_PERMISSION = 55;
    public static final int STEP_CHECK_WECHAT = 66;
    public static final int COMPLETE_INFO_POP = 77;//完善信息 pop

    /**
     * Keys live in a SparseArray, so adding the same key twice replaces the entry and does not
     * bring the start any closer.
     */
    public static final int TOTAL_FUNCTION = 7;//总的 function 数量

    public void setCanInvoke(boolean can) {
        canInvoke = can;
        // Setting false stops later steps from starting, but a popup already running is not
        // interrupted.
        if (canInvoke) next();//当可以执行的时候 尝试执行一次
    }

    private static FrameDialogManager INSTANCE;

    private FrameDialogManager() {

    }

    public static FrameDialogManager getInstance() {
        if (INSTANCE == null) {
            synchronized(FrameDialogManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FrameDialogManager();
                }
            }
        }

        return INSTANCE;
    }

    public void reStart() {
        isInvoking = false;
        isStart = false;
        canInvoke = false;
        dialogs.clear();
    }

    /**
     * Once started, every add calls next, which does nothing while a popup is still running.
     */
    public void addFunction(int key, Function1<FrameDialogManager, Unit> f) {
        dialogs.put(key, f);
        if (isStart) {
            next();
        } else {
            //当没有开始的时候，判定是否全 弹窗调用类都添加上了，添加上了就开始执行
            if (dialogs.size() >= TOTAL_FUNCTION) {
                isStart = true;
                next();
            }
        }
    }

    public void next() {
        // All three conditions must hold. Otherwise the call returns and is not remembered, so
        // another next call is needed later.
        if (!(isStart && !isInvoking && canInvoke)) return;
        if (dialogs.size() >= 1) {
            // SparseArray keeps keys in ascending order, so index 0 is the smallest key; with all
            // keys present, STEP_CHECk_IP (0) runs first and COMPLETE_INFO_POP (77) last.
            Function1<FrameDialogManager, Unit> dialogFunction = dialogs.valueAt(0);

            //如果没有需要携带的 方法，直接进入下一深层判断
            if (dialogFunction != null) {
                isInvoking = true;
                dialogFunction.invoke(this);
            } else {
                // A null function counts as a popup that finished at once, and the chain moves
                // straight to the next key.
                isInvoking = true;
                completeOne(dialogs.keyAt(0));
            }
        }
    }

    /**
     * 从携带的方法中 完成一个方法
     * @param key 是 add方法中的 key【从SparseArray中拿到的 function携带着】
     * **/
    public void completeOne(int key) {
        //弹窗完成后 回调
        if (isInvoking) {
            // Any key is removed, not only the first one. If another key is passed, the first
            // entry stays and next invokes it again.
            isInvoking = false;
            //我允许弹窗类在调用 function后 不删除 key，自行管理完成的时机
            if (dialogs.size() >= 1) {
                dialogs.remove(key);
                next();
            }
        }
    }

    /**弹窗 弹错了 重新弹，只重置执行状态，不删除 key
     * @param key  add方法中的 key
     * ***/
    public void tryAgainOne(int key) {
        // The key is not used and nothing is called; the same function runs again only on the next
        // call to next.
        if (isInvoking) {
          isInvoking = false;
        }
    }
}
