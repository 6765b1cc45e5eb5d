/*
 * Carries one bridge message in a single shape. The type string says what the message means, and
 * the other fields hold whatever that type needs: a URL, a token, an event with label and params,
 * exam timings, submit results, homework details, position counters or a list of images. Only
 * type, token and data can be set from inside the class. The constructors fill either type alone
 * or type together with data, and every other field keeps its default unless it is filled from
 * outside the class.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.List;
import java.util.Map;

/**
 * Message exchanged with the H5 pages over the JS bridge ("appToH5Action" from the app, the
 * page's own handlers back): a type plus the fields that type carries.
 */
public class InteractionBean {

    private String type;
    /** A string or a number (e.g. the question index for "move"). */
    private Object data;
    private String url;
    private String token;
    private String event;
    private String label;
    private Map<String, Object> params;
    private String count;
    private String examTime;
    private String allTime;
    /**
     * Both flags are primitives, so they read false when they are never set.
     */
    private boolean hasSubmitted;
    private boolean hasOverTime;
    private String success;
    private String force;
    private String message;
    private String homeworkName;
    private String homeworkSubject;
    private String questionId;
    /**
     * total, current and active are primitives, so an absent value reads as 0 rather than null.
     */
    private int total;
    private int current;
    private int active;
    private List<ImagesBean> images;

    public InteractionBean() {
    }

    public InteractionBean(String type) {
        this.type = type;
    }

    public InteractionBean(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Turns whatever object data holds into text with String.valueOf, so an Integer 3 comes back
     * as "3"; a null data returns null rather than the string "null".
     */
    public String getData() {
        return data == null ? null : String.valueOf(data);
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEvent() {
        return event;
    }

    public String getLabel() {
        return label;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getCount() {
        return count;
    }

    public String getExamTime() {
        return examTime;
    }

    public String getAllTime() {
        return allTime;
    }

    public boolean isHasSubmitted() {
        return hasSubmitted;
    }

    public boolean isHasOverTime() {
        return hasOverTime;
    }

    public String getSuccess() {
        return success;
    }

    public String getForce() {
        return force;
    }

    public String getMessage() {
        return message;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public String getHomeworkSubject() {
        return homeworkSubject;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getTotal() {
        return total;
    }

    public int getCurrent() {
        return current;
    }

    public int getActive() {
        return active;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    /** One answer picture and its corrected version, for the image browser. */
    public static class ImagesBean {
        /**
         * Both picture fields have getters only, so they stay null unless they are filled from
         * outside the class.
         */
        private String stuAnswer;
        private String teaCorrect;

        public String getStuAnswer() {
            return stuAnswer;
        }

        public String getTeaCorrect() {
            return teaCorrect;
        }
    }
}
