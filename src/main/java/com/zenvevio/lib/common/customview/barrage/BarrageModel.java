/*
 * Supplies a barrage's text and the playback time at which it should appear.
 */
package com.zenvevio.lib.common.customview.barrage;

public abstract class BarrageModel {

  public abstract String getText();
  public abstract long showTime();


}
