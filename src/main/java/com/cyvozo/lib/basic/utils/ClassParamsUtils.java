/*
 * Holds the settings of one class session in a single process-wide instance. Callers fetch it with
 * getInstance and fill its public fields through setters that return the same instance, so calls
 * can be chained. setLessonType also derives lessonTypeValue, one of three constants, from the
 * text of the type. The fields are plain and unsynchronized, so readers see whatever the last
 * setter wrote.
 */
package com.cyvozo.lib.basic.utils;

public class ClassParamsUtils {

    public String lessonId;                    //课堂ID
    public String lessonUid;                    //课堂UID

    public String lessonType;                    //课堂类型
    public long startTime;                        //开始时间
    public long endTime;                        //结束时间
    public int duration;                        //课堂时长

    public String subject;                        //科目
    public String subjectText;                    //科目名称

    public String teacherId;                    //老师 ID
    public String teacherName;                    //老师名称
    public String teacherMobile;                //老师手机号

    public String classGameUrl;                    //课堂游戏链接
    public int finishClassTime;                    //课堂结束 行为
    public String enterLessonTip;                //进入教室提示语
    public boolean hasTencentChannel;            //是否腾讯云
    public boolean hasZegoChannel;              //是否即构
    public boolean hasTencentV2Channel;        //是否腾讯线路v2

    public boolean canGame;                        //是否可以游戏
    public boolean autoRefresh;                    //是否自动刷新教室信息
    public boolean canScreenShot;                //是否能截屏

    public boolean newTools;
    public boolean needRecess;

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance. The
     * second null check inside the lock stops two threads from each creating one.
     */
    private static volatile ClassParamsUtils instance;

    public static ClassParamsUtils getInstance() {
        if (instance == null) {
            synchronized (ClassParamsUtils.class) {
                if (instance == null) {
                    instance = new ClassParamsUtils();
                }
            }
        }
        return instance;
    }

    /** 设置课程ID */
    public ClassParamsUtils setLessonId(String lessonId) {
        // Each setter only assigns its field and returns this. None of them validates its
        // argument, so null strings and zero or negative values are stored as given.
        this.lessonId = lessonId;
        return this;
    }

    /** 设置课程UID */
    public ClassParamsUtils setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
        return this;
    }

    /** 设置课堂类型 */
    public ClassParamsUtils setLessonType(String lessonType) {
        this.lessonType = lessonType;
        // The substrings are tested in order regular, test, debug, so a type containing more than
        // one marker takes the first. A null type, or one with none of the markers, leaves
        // lessonTypeValue at its previous value, which starts as regular.
        if (lessonType != null) {
            if (lessonType.contains("正式")) {
                this.lessonTypeValue = LESSON_TYPE_VALUE_REGULAR;
            } else if (lessonType.contains("测评")) {
                this.lessonTypeValue = LESSON_TYPE_VALUE_TEST;
            } else if (lessonType.contains("调试")) {
                this.lessonTypeValue = LESSON_TYPE_VALUE_DEBUG;
            }
        }
        return this;
    }

    /** 设置课堂开始时间 */
    public ClassParamsUtils setStartTime(long startTime) {
        // startTime and endTime are not checked against each other or against duration; keeping
        // them consistent is up to the caller.
        this.startTime = startTime;
        return this;
    }

    /** 设置课堂结束时间 */
    public ClassParamsUtils setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    /** 设置课堂时长 */
    public ClassParamsUtils setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /** 设置课堂 科目 */
    public ClassParamsUtils setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    /** 设置课堂 科目名字 */
    public ClassParamsUtils setSubjectText(String subjectText) {
        this.subjectText = subjectText;
        return this;
    }

    /** 老师ID */
    public ClassParamsUtils setTeacherId(String teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    /** 老师名称 */
    public ClassParamsUtils setTeacherName(String teacherName) {
        this.teacherName = teacherName;
        return this;
    }

    /** 老师手机号 */
    public ClassParamsUtils setTeacherMobile(String teacherMobile) {
        this.teacherMobile = teacherMobile;
        return this;
    }

    /** 游戏url */
    public ClassParamsUtils setClassGameUrl(String classGameUrl) {
        this.classGameUrl = classGameUrl;
        return this;
    }

    /** 课堂结束 行为 */
    public ClassParamsUtils setFinishClassTime(int finishClassTime) {
        this.finishClassTime = finishClassTime;
        return this;
    }

    /** 进入课堂提示语 */
    public ClassParamsUtils setEnterLessonTip(String enterLessonTip) {
        this.enterLessonTip = enterLessonTip;
        return this;
    }

    /** 是否腾讯线路 */
    public ClassParamsUtils setHasTencentChannel(boolean hasTencentChannel) {
        // The channel flags are independent booleans. Setting one does not clear the others, so
        // more than one can be true at once.
        this.hasTencentChannel = hasTencentChannel;
        return this;
    }

    public ClassParamsUtils setHasZegoChannel(boolean hasZegoChannel) {
        this.hasZegoChannel = hasZegoChannel;
        return this;
    }

    /** 是否腾讯线路 V2 */
    public ClassParamsUtils setHasTencentV2Channel(boolean hasTencentV2Channel) {
        this.hasTencentV2Channel = hasTencentV2Channel;
        return this;
    }

    /** 能否打开游戏界面 */
    public ClassParamsUtils setCanGame(boolean canGame) {
        this.canGame = canGame;
        return this;
    }

    public ClassParamsUtils setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        return this;
    }


    public ClassParamsUtils setCanScreenShot(boolean canScreenShot) {
        this.canScreenShot = canScreenShot;
        return this;
    }

    public ClassParamsUtils setNeedRecess(boolean needRecess) {
        this.needRecess = needRecess;
        return this;
    }

    public ClassParamsUtils setNewTools(boolean newTools) {
        this.newTools = newTools;
        return this;
    }

    /**
     * These three constants are the only values setLessonType assigns, though other code can still
     * write the public lessonTypeValue field directly.
     */
    public static final String LESSON_TYPE_VALUE_REGULAR = "regular-lesson";    //正式课LESSON
    public static final String LESSON_TYPE_VALUE_TEST    = "test-lesson";
    public static final String LESSON_TYPE_VALUE_DEBUG   = "debug-lesson";

    /**
     * Starts as the regular constant, so an instance whose type was never set or not recognised
     * reports regular.
     */
    public String lessonTypeValue = LESSON_TYPE_VALUE_REGULAR;
}
