/*
 * Plain data holder for one subject card, filled from the homeWorkIndex response and read by
 * DoSubjectAdapter when it binds a row.
 */
package com.zenvevio.course.am.afterwork.bean;

public class DoSubjectBean {
    private String title;
    /**
     * The adapter compares this to 1 to block opening the first row.
     */
    private int statusId;
    /**
     * Only tested for emptiness, together with remind, to decide whether the detail line shows.
     */
    private String status;
    /**
     * Non-empty makes the wrong label visible on the card.
     */
    private String wrongSubject;
    private String pic;
    /**
     * Shown as the card's detail text, and as the toast when entry is blocked.
     */
    private String remind;
    /**
     * Forwarded as the "tag" extra when row 1 is tapped.
     */
    private int tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWrongSubject() {
        return wrongSubject;
    }

    public void setWrongSubject(String wrongSubject) {
        this.wrongSubject = wrongSubject;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }
}
