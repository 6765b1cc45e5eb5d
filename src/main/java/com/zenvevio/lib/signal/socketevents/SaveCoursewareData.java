/*
 * Holds one process-wide JSONArray of courseware entries behind a lazily created singleton, so
 * courseware added in one place can later be looked up by uid. checkZml expects each entry to be a
 * JSONArray with the uid at index 0 and a type string at index 6, which it maps to a number.
 */
package com.zenvevio.lib.signal.socketevents;

import org.json.JSONArray;
import org.json.JSONException;

public class SaveCoursewareData {
    private JSONArray coursewareArray;

    /**
     * Marked volatile so the double-checked locking in getInstance sees a fully built object; the
     * second null check inside the lock stops two threads from each creating one.
     */
    private static volatile SaveCoursewareData instance;

    public static SaveCoursewareData getInstance(){
        if(instance == null){
            synchronized (SaveCoursewareData.class){
                if(instance == null)
                    instance = new SaveCoursewareData();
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
     * 添加课件到回滚
     */
    public void addCourseware(Object courseware){
        if(coursewareArray == null){
            coursewareArray = new JSONArray(){};
        }
        coursewareArray.put(courseware);
    }

    /**
     * 回滚查找是否是zml课件
     * @return 1 为zml，2 为zmg，否则为0
     */
    public int checkZml(String uid){
        if (coursewareArray == null){
            return 0;
        }
        try {
            // Returns at the first entry whose uid matches; uid must be non-null. A JSONException,
            // such as an entry shorter than seven items, ends the whole scan with 0. Example: an
            // entry with "u1" first and "zmg" seventh, looked up with "u1", gives 2.
            for(int i = 0; i< coursewareArray.length(); i++){
                JSONArray courseware = (JSONArray)coursewareArray.get(i);
                if(uid.equals(courseware.getString(0))){
                    String type = courseware.getString(6);
                    if("zml".equals(type)){
                        return 1;
                    }else if("zmg".equals(type)){
                        return 2;
                    }else {
                        return 0;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void clear(){
        coursewareArray = new JSONArray(){};
    }
}
