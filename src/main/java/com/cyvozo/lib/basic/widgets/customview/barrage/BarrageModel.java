/*
 * One timed barrage entry: its text and the playback time, in milliseconds, at which it shows.
 */
package com.cyvozo.lib.basic.widgets.customview.barrage;

public abstract class BarrageModel {

    abstract public String getText();

    public abstract long showTime();
}
