/*
 * Process-wide store for the courseware list, held as a JSONArray of rows. Each row is itself a
 * JSONArray whose index 0 is the id and index 6 the type string. Callers get the store through
 * getInstance, fill it with setCoursewareArray or addCourseware, and ask for a row's kind with
 * checkZml or getCoursewareType. Only instance creation is locked; reads and writes of the array
 * are not.
 */
package com.zenvevio.lib.analyes.course;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 单例，用于存储课件数据
 */
public class SaveCoursewareData {
    private static volatile SaveCoursewareData instance;
    private JSONArray coursewareArray;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance. The second check inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static SaveCoursewareData getInstance() {
        if (instance == null) {
            synchronized (SaveCoursewareData.class) {
                if (instance == null) {
                    instance = new SaveCoursewareData();
                }
            }
        }
        return instance;
    }

    public JSONArray getCoursewareArray() {
        return coursewareArray;
    }

    public void setCoursewareArray(JSONArray coursewareArray) {
        this.coursewareArray = coursewareArray;
    }

    /**
     * 添加课件
     *
     * @param obj
     */
    public void addCourseware(Object obj) {
        // Creates the array lazily, so adding works before any set and after a null was set.
        if (coursewareArray == null) coursewareArray = new JSONArray();
        coursewareArray.put(obj);
    }

    /**
     * 是否是网页课件
     *
     * @param aaid 课件的aaid
     * @return true为网页课件
     */
    public boolean checkZml(String aaid) {
        boolean isZml = false;
        if (coursewareArray != null) {
            for (int i = 0; i < coursewareArray.length(); i++) {
                try {
                    // Each row must be a JSONArray. A row with fewer than seven entries makes
                    // getString throw JSONException, which is logged, and the loop then moves on
                    // to the next row.
                    JSONArray courseware = (JSONArray) coursewareArray.get(i);
                    if (aaid.equals(courseware.getString(0))) {
                        String type = courseware.getString(6);
                        // The loop does not stop at a match. If an id appears in several rows, any
                        // one of them typed zml or zmg makes the result true.
                        if ("zml".equals(type) || "zmg".equals(type)) isZml = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return isZml;
    }

    /**
     * 根据课件的uid查找课件类型
     *
     * @param uid 课件的uid
     * @return 课件的类型
     * 0:普通课件
     * 1:网页课件 zml
     * 2:网页课件 zmg
     */
    public int getCoursewareType(String uid) {
        if (coursewareArray != null) {
            for (int i = 0; i < coursewareArray.length(); i++) {
                try {
                    JSONArray courseware = (JSONArray) coursewareArray.get(i);
                    // Unlike checkZml, this returns at the first row whose id matches. For
                    // example, type "zmg" gives 2 and any other string gives 0; no match, or an
                    // empty or null store, also gives 0.
                    if (uid.equals(courseware.getString(0))) {
                        String type = courseware.getString(6);
                        if ("zml".equals(type)) return 1;
                        if ("zmg".equals(type)) return 2;
                        return 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return 0;
    }

    /**
     * Swaps in a new empty array rather than null, so later queries find no rows and adds still
     * work.
     */
    public void clear() {
        coursewareArray = new JSONArray();
    }
}
