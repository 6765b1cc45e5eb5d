/*
 * Mutable holder of five public string fields and one boolean flag, without any logic.
 */
package com.zenvevio.lib.play.bean;

/*
 *used about play
 */
public class ReviewPlayBean {
    public String lessonUid;
    public boolean hasalready;
    public String filestate;
    public String percent;
    public String mp3dur;
    public String filestarttime;
}
