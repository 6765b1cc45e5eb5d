/*
 * Records, per type, a detection rectangle and a callback, and reports exposure data when a view's
 * rectangle in the window overlaps the rectangle stored for its type. The static trigger posts an
 * ExposureEvent on RxBus, and listening views reply through onExposure, which runs the overlap
 * test and then calls the callback for that type. A range and a callback must both be registered
 * for a type, or nothing is reported; release drops both.
 */
package com.cyvozo.lib.basic.widgets.exposure;

import android.util.SparseArray;

import androidx.annotation.Size;

import com.cyvozo.lib.basic.RxBus;

import java.util.Map;

/**
 * 用于回传曝光数据
 */
public class ExposureManager {

    public static final int TYPE_TEST_LIST_HOT      = 1;
    public static final int TYPE_HOME_TOPIC         = 2;
    public static final int TYPE_HOME_TEST          = 3;
    public static final int TYPE_LEARN_DATA         = 4;

    /**
     * Volatile, so the double-checked locking below never hands out a partly built instance.
     */
    private static volatile ExposureManager instance;
    private ExposureManager() {}
    public static ExposureManager getInstance() {
        if (instance == null) {
            synchronized (ExposureManager.class) {
                if (instance == null) {
                    instance = new ExposureManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keyed by type; each array holds left, top, right and bottom, and SparseArray keeps the
     * caller's array itself.
     */
    private SparseArray<int[]> exposureRange = new SparseArray<>();
    private SparseArray<ExposureCallBack> exposureCallBackSparseArray = new SparseArray<>();

    /**
     * 每个页面加载数据,或者view初始化时,都需要预先设置可检查的曝光回传的范围
     */
    public void putExposureRange(int type, @Size(4) int[] range) {
        // A wrong-sized array is ignored, so any earlier range for this type stays in force.
        if (range.length != 4) {
            return;
        }
        exposureRange.put(type, range);
    }

    /**
     * 可见范围与预设的曝光范围重合时,回调曝光数据
     * @param range 可见范围的矩阵,里面依次放入了view左、上、右、下的坐标
     */
    public void onExposure(int type, @Size(4) int[] range, Map data) {
        if (checkExposure(type, range)) {
            ExposureCallBack exposureCallBack = exposureCallBackSparseArray.get(type);
            if (exposureCallBack != null) {
                exposureCallBack.onExposure(data);
            }
        }
    }

    /**
     * 计算某个区域面  是否 和 被检测的范围重合
     * @param range 曝光范围
     * @return 是否重合
     */
    private boolean checkExposure(int type, int[] range) {
        if (range.length != 4) {
            return false;
        }
        int[] checkRange = exposureRange.get(type);
        // The inequalities are strict, so rectangles that only share an edge do not overlap: with
        // a stored {0,0,100,100} and a view at {100,50,200,150}, 100 < 100 fails. The test is also
        // false when no range is stored for the type.
        return checkRange != null && checkRange[0] < range[2]
                && range[0] < checkRange[2]
                && checkRange[1] < range[3]
                && range[1] < checkRange[3];
    }

    /**
     * 一次检测的触发
     */
    public static void exposure(int type) {
        // Every subscribed ExposureView receives the event, but only views whose type matches go
        // on to report.
        RxBus.getInstance().send(new ExposureEvent(type));
    }

    public void putExposureCallBack(int type, ExposureCallBack exposureCallBack) {
        exposureCallBackSparseArray.put(type, exposureCallBack);
    }

    public void removeExposureCallBack(int type) {
        exposureCallBackSparseArray.remove(type);
    }

    public void release(int type) {
        exposureCallBackSparseArray.remove(type);
        exposureRange.remove(type);
    }

    public interface ExposureCallBack {
        void onExposure(Map<String, String> data);
    }
}
