/*
 * Holds the homework id and question index taken from a scanned code. It is serializable so it can
 * travel in a result Intent under CaptureActivity.CAPTURE_RESULT.
 */
package com.zenvevio.course.am.scancode;

import java.io.Serializable;

public class QRCodeInfoBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -8853695406368631953L;
    private String homeworkId;
    /**
     * Stays 0 when the scanned text has no questionIndex or a non-numeric one.
     */
    private int questionIndex;

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }
}
