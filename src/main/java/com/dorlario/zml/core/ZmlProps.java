/*
 * Mutable set of user, teacher, lesson, courseware, device and domain values, with fluent setters
 * that return this so calls can chain. The online domain defaults lazily from scene, and the local
 * fail time is mirrored to shared preferences through ZmlSPHelper whenever ZmlProvider exposes an
 * application. Extra URL parameters and ext values accumulate in two maps. updateData copies one
 * instance's values into another and merges those maps.
 */
package com.dorlario.zml.core;

import android.text.TextUtils;

import com.dorlario.zml.db.ZmlSPHelper;
import com.dorlario.zml.provider.ZmlProvider;

import java.util.HashMap;
import java.util.Map;

public class ZmlProps {
    public String appId;                         //所属应用id，必填(国际PaaS服务提供id)

    public String userId;                        //用户id，必填
    public String userName;                      //用户名字,必填
    public String userAvatar;                    //用户头像,必填
    public String userGrade;                     //用户年级,必填
    public String userMobile;                    //用户手机,必填

    public String teacherId;                     //老师user id,如果有就必须填写
    public String teacherName;                   //老师name,如果有就必须填写

    public String lessonId;                      //课程id，必填
    public String lessonUid;                     //课程uid，必填
    public int buType;                           //课程bu type，必填
    public int usage;                            //课程类型，必填
    public String deviceInfo;                    //设备信息，必填
    public String appVersion;                    //app version，必填
    public String deviceId;                      //device id，必填
    public String lessonType;                    //课程类型

    public String classScale;                    //上课人数

    public String courseBuType;                  //国外 bu type

    /**
     * Courseware fields default to empty strings rather than null.
     */
    public String courseWareId = "";             //courseWareId
    public String courseWareCategory = "";       //courseWareCategory
    public String courseWareBuType = "";         //courseWareBuType
    public String courseWareName = "";           //courseName

    public String courseJsonUrl;                 //课程接口json

    /**
     * 必填，目前只有zml
     */
    public String type = "zml";

    /**
     * 网络状态
     */
    public String network = "unknown";

    /**
     * 0-测试环境   1-uat环境   2-生产环境
     */
    public int scene = 2;


    /**
     * Empty by default; callers set it explicitly through setLocalDomain.
     */
    private String localDomain = "";
    /**
     * 线上跳转链接
     * example:
     * {domain}/#/lesoon-classroom?xxxxx
     */
    private String oneDomain = "";

    /**
     * 备份链接
     */
    private String twoDomain = "https://origin.courseware.example";
    /**
     * 备份链接
     */
    private String threeDomain = "";

    /**
     * Zero means not loaded yet; getLocalFailTime then reads the stored value.
     */
    private long localFailTime;

    public ZmlProps setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public ZmlProps setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public ZmlProps setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public ZmlProps setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    public ZmlProps setUserGrade(String userGrade) {
        this.userGrade = userGrade;
        return this;
    }

    public ZmlProps setUserMobile(String userMobile) {
        this.userMobile = userMobile;
        return this;
    }

    public ZmlProps setTeacherId(String teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    public ZmlProps setTeacherName(String teacherName) {
        this.teacherName = teacherName;
        return this;
    }

    public ZmlProps setLessonId(String lessonId) {
        this.lessonId = lessonId;
        return this;
    }

    public ZmlProps setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
        return this;
    }

    public ZmlProps setBuType(int buType) {
        this.buType = buType;
        return this;
    }

    public ZmlProps setUsage(int usage) {
        this.usage = usage;
        return this;
    }

    public ZmlProps setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public ZmlProps setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public ZmlProps setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public ZmlProps setLessonType(String lessonType) {
        this.lessonType = lessonType;
        return this;
    }

    public ZmlProps setClassScale(String classScale) {
        this.classScale = classScale;
        return this;
    }

    public ZmlProps setCourseBuType(String courseBuType) {
        this.courseBuType = courseBuType;
        return this;
    }

    public ZmlProps setCourseWareId(String courseWareId) {
        this.courseWareId = courseWareId;
        return this;
    }

    public ZmlProps setCourseWareCategory(String courseWareCategory) {
        this.courseWareCategory = courseWareCategory;
        return this;
    }

    public ZmlProps setCourseWareBuType(String courseBuType) {
        this.courseWareBuType = courseBuType;
        return this;
    }

    public ZmlProps setCourseWareName(String courseWareName) {
        this.courseWareName = courseWareName;
        return this;
    }

    public ZmlProps setCourseJsonUrl(String courseJsonUrl) {
        this.courseJsonUrl = courseJsonUrl;
        return this;
    }

    public ZmlProps setNetwork(String network) {
        this.network = network;
        return this;
    }

    public ZmlProps setScene(int scene) {
        this.scene = scene;
        return this;
    }

    /**
     * Sets the in-memory value first; it is persisted only when ZmlProvider has an application,
     * otherwise it lives only in this instance.
     */
    public ZmlProps setLocalFailTime(long localFailTime) {
        this.localFailTime = localFailTime;
        if (ZmlProvider.Companion.getApplication() != null) {
            ZmlSPHelper.put(ZmlProvider.Companion.getApplication(), "zml_local_fial_time", localFailTime);
        }
        return this;
    }

    public long getLocalFailTime() {
        // Reads preferences only while the field is 0, so after a successful read later calls
        // reuse the field; a stored 0 is read again on every call.
        if (localFailTime == 0 && ZmlProvider.Companion.getApplication() != null) {
            // Defaults to 0L when no value is stored under this key; the result is cast to Long.
            localFailTime = (Long) ZmlSPHelper.get(ZmlProvider.Companion.getApplication(), "zml_local_fial_time", 0L);
        }
        return localFailTime;
    }

    public String getLocalDomain() {
        return localDomain;
    }

    public ZmlProps setLocalDomain(String localDomain) {
        this.localDomain = localDomain;
        return this;
    }

    /**
     * Fills in oneDomain on first use when it is empty, then keeps it. Changing scene afterwards
     * has no effect unless the domain is cleared first with setOneDomain("").
     */
    public String getOneDomain() {
        if (TextUtils.isEmpty(oneDomain)) {
            // Scene 0 selects the test host and 1 the uat host; 2 and any other value fall through
            // to the production host.
            switch (scene) {
                case 0:
                    oneDomain = "http://test.courseware.example";
                    break;
                case 1:
                    oneDomain = "http://uat.courseware.example";
                    break;
                default:
                    oneDomain = "https://www.courseware.example";
                    break;
            }
        }
        return oneDomain;
    }

    public ZmlProps setOneDomain(String oneDomain) {
        this.oneDomain = oneDomain;
        return this;
    }

    public String getTwoDomain() {
        return twoDomain;
    }

    public ZmlProps setTwoDomain(String twoDomain) {
        this.twoDomain = twoDomain;
        return this;
    }

    public String getThreeDomain() {
        return threeDomain;
    }

    public ZmlProps setThreeDomain(String threeDomain) {
        this.threeDomain = threeDomain;
        return this;
    }

    public Map<String, String> urlParams = new HashMap<>();

    /**
     * Repeated keys overwrite the earlier value.
     */
    public ZmlProps setURLParams(String key, String value) {
        if (urlParams != null) {
            urlParams.put(key, value);
        }
        return this;
    }

    public Map<String, Object> ext = new HashMap<>();

    public ZmlProps setExt(String key, Object value) {
        if (ext != null) {
            ext.put(key, value);
        }
        return this;
    }

    /**
     * Copies most fields from the argument, but appId, network and localFailTime are left
     * untouched. A null argument is ignored.
     */
    public void updateData(ZmlProps zmlProps) {
        if (zmlProps == null) {
            return;
        }
        this.userId = zmlProps.userId;
        this.userName = zmlProps.userName;
        this.userAvatar = zmlProps.userAvatar;
        this.userGrade = zmlProps.userGrade;
        this.userMobile = zmlProps.userMobile;
        this.teacherId = zmlProps.teacherId;
        this.teacherName = zmlProps.teacherName;
        this.lessonId = zmlProps.lessonId;
        this.lessonUid = zmlProps.lessonUid;
        this.buType = zmlProps.buType;
        this.usage = zmlProps.usage;
        this.deviceInfo = zmlProps.deviceInfo;
        this.appVersion = zmlProps.appVersion;
        this.deviceId = zmlProps.deviceId;
        this.lessonType = zmlProps.lessonType;
        this.classScale = zmlProps.classScale;
        this.courseBuType = zmlProps.courseBuType;
        this.courseWareId = zmlProps.courseWareId;
        this.courseWareCategory = zmlProps.courseWareCategory;
        this.courseWareBuType = zmlProps.courseWareBuType;
        this.courseWareName = zmlProps.courseWareName;
        this.courseJsonUrl = zmlProps.courseJsonUrl;
        this.type = zmlProps.type;
        this.scene = zmlProps.scene;
        this.localDomain = zmlProps.getLocalDomain();
        // Calls the source's getter, which may first fill in the source's own scene-based default,
        // so the copy never receives an empty oneDomain.
        this.oneDomain = zmlProps.getOneDomain();
        this.twoDomain = zmlProps.getTwoDomain();
        this.threeDomain = zmlProps.getThreeDomain();
        // Merges instead of replacing: keys present here but missing from the source stay, and
        // keys in both take the source value.
        this.urlParams.putAll(zmlProps.urlParams);
        this.ext.putAll(zmlProps.ext);
    }
}
