/*
 * Plain data holder that links a numeric id and a lesson uid with an integer file type and a
 * string client state. Its values are read and written only through its getters and setters.
 */
package com.zenvevio.course.am.download.bean;

public class LessonStateBean {
    private long id;
    private String lessonUid;
    private int fileType;
    private String clientState;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getClientState() {
        return clientState;
    }

    public void setClientState(String clientState) {
        this.clientState = clientState;
    }
}
