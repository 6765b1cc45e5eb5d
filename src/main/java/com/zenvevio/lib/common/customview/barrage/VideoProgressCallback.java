/*
 * Delivers the playback time that BarrageView compares with each model's showTime.
 */
package com.zenvevio.lib.common.customview.barrage;

public interface  VideoProgressCallback {
    void onProgress(long time);
}
