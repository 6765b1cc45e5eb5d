/*
 * Holds one list item's media URL, its times in milliseconds and its playback state, which
 * MediaTimerManger reads and updates while that item owns the player.
 */
package com.zenvevio.course.am.afterwork.widget.listmediaplay;

public class TimerMediaBean {
    // 播放时间,单位ms
    private long timerMedia_totalTime = 0;
    /**
     * Elapsed playback in ms, overwritten from the player position on each one-second tick and
     * reset to 0 when playback begins.
     */
    private long timerMedia_usedTime = 0;
    // 资源路径
    private String timerMedia_url = null;

    // 播放类型或阶段;1为正在播放,2为停止,3为暂停,4为缓冲中,5为出错,0为播放结束
    public final static Integer TYPE_LIFE_END = 0;
    public final static Integer TYPE_LIFE_RUNNING = 1;
    public final static Integer TYPE_LIFE_STOP = 2;
    public final static Integer TYPE_LIFE_PAUSE = 3;
    public final static Integer TYPE_LIFE_BUFFERING = 4;
    public final static Integer TYPE_LIFE_ERROR = 5;
    /**
     * Stored as long although the constants are Integer: assigning unboxes and widens them, and a
     * comparison such as lifeType == TYPE_LIFE_STOP unboxes the Integer and compares numbers, not
     * references. A new bean starts in the ended state.
     */
    private long timerMedia_lifeType = TYPE_LIFE_END;

    public String getTimerMedia_url() {
        return timerMedia_url;
    }

    public void setTimerMedia_url(String timerMedia_url) {
        this.timerMedia_url = timerMedia_url;
    }

    public long getTimerMedia_lifeType() {
        return timerMedia_lifeType;
    }

    public void setTimerMedia_lifeType(long timerMedia_lifeType) {
        this.timerMedia_lifeType = timerMedia_lifeType;
    }

    public long getTimerMedia_totalTime() {
        return timerMedia_totalTime;
    }

    public void setTimerMedia_totalTime(long timerMedia_totalTime) {
        this.timerMedia_totalTime = timerMedia_totalTime;
    }

    public long getTimerMedia_usedTime() {
        return timerMedia_usedTime;
    }

    public void setTimerMedia_usedTime(long timerMedia_usedTime) {
        this.timerMedia_usedTime = timerMedia_usedTime;
    }
}
