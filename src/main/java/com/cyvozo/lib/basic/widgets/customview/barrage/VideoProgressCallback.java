/*
 * Reports the playback position in milliseconds; BarrageView implements it to time barrages.
 */
package com.cyvozo.lib.basic.widgets.customview.barrage;

public interface VideoProgressCallback {
    void onProgress(long milliSeconds);

}
