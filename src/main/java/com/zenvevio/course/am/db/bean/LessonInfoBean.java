package com.zenvevio.course.am.db.bean;

import com.zenvevio.course.am.db.converter.CourseDocListCover;
import com.zenvevio.course.am.db.converter.StringListCover;
import com.zenvevio.course.am.db.converter.TeacherCover;
import com.zenvevio.course.am.dialog.ClassRestDialog;
import com.zenvevio.course.am.download.bean.CourseDoc;
import com.zenvevio.course.am.download.bean.TeacherBean;

import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A 1-to-1 lesson as the lesson lists send it; the download of its playback is stored per user and
 * lesson uid in LESSON_INFO_BEAN. state is the download state: 0 not downloaded, 1 downloading,
 * 2 waiting, 3 done, 4 paused, 5 failed, 6 video being prepared, 7 cancelled, 8 done (no courseware
 * json), 9 thawing, 10 thaw failed. Fields marked @Transient come from the server only.
 */
@Entity(indexes = {@Index(value = "userId, uid", unique = true)})
public class LessonInfoBean {

    @Id(autoincrement = true)
    private Long pid;
    private String userId;
    private String uid;
    private float progress;
    private int state;
    private String speed;
    private int totalSize;
    private long id;
    private String courseId;
    private String courseName;
    private String subject;
    private String type;
    private String lessonType;
    private boolean blackListDevice;
    private int preBtnState;
    private String clientState;
    private String slideHash;
    private int fileType;
    private int duration;
    private long endTime;
    private long startTime;
    private boolean isRegularLesson;
    private String keyPoint;
    private String subjectText;
    private String subjectColor;
    private String year;
    private String month;
    private long createTime;
    private int jsonState;
    private boolean hasLessonTeacherSummary;
    @Convert(converter = StringListCover.class, columnType = String.class)
    private List<String> fileUrl;
    @Convert(converter = TeacherCover.class, columnType = String.class)
    private TeacherBean teacher;
    @Convert(converter = CourseDocListCover.class, columnType = String.class)
    private List<CourseDoc> courseDoc;
    @Convert(converter = StringListCover.class, columnType = String.class)
    private List<String> jsonImgList;

    @Transient
    private int courseMode;
    @Transient
    private long currentTime;
    @Transient
    private String enterLessonTip;
    @Transient
    private String headTeacherPhone;
    @Transient
    private boolean needRSAHeadTeacherPhone;
    @Transient
    private String knowledgeName;
    @Transient
    private int lastMin;
    @Transient
    private String lessonId;
    @Transient
    private String lessonUID;
    @Transient
    private String lessonReportUrl;
    @Transient
    private String lessonReportShareUrl;
    @Transient
    private String preState;
    @Transient
    private String subText;
    @Transient
    private String teacherName;
    @Transient
    private boolean canStart;
    @Transient
    private boolean childBu;
    @Transient
    private boolean enableReport;
    @Transient
    private boolean isNew;
    @Transient
    private boolean hasTencentChannel;
    @Transient
    private boolean needRecess;
    @Transient
    private String jsonUrl;
    @Transient
    private ClassRestDialog.ClassRestBean recessDetail;
    /** list rows only (not from the server) */
    @Transient
    private boolean firstItem;
    @Transient
    private boolean getFileUrl;
    @Transient
    private boolean hasMore = true;
    @Transient
    private boolean sameDate;
    @Transient
    private boolean selected;

    @Generated
    public LessonInfoBean(Long pid, String userId, String uid, float progress, int state, String speed, int totalSize, long id, String courseId, String courseName, String subject, String type, String lessonType, boolean blackListDevice, int preBtnState, String clientState, String slideHash, int fileType, int duration, long endTime, long startTime, boolean isRegularLesson, String keyPoint, String subjectText, String subjectColor, String year, String month, long createTime, int jsonState, boolean hasLessonTeacherSummary, List<String> fileUrl, TeacherBean teacher, List<CourseDoc> courseDoc, List<String> jsonImgList) {
        this.pid = pid;
        this.userId = userId;
        this.uid = uid;
        this.progress = progress;
        this.state = state;
        this.speed = speed;
        this.totalSize = totalSize;
        this.id = id;
        this.courseId = courseId;
        this.courseName = courseName;
        this.subject = subject;
        this.type = type;
        this.lessonType = lessonType;
        this.blackListDevice = blackListDevice;
        this.preBtnState = preBtnState;
        this.clientState = clientState;
        this.slideHash = slideHash;
        this.fileType = fileType;
        this.duration = duration;
        this.endTime = endTime;
        this.startTime = startTime;
        this.isRegularLesson = isRegularLesson;
        this.keyPoint = keyPoint;
        this.subjectText = subjectText;
        this.subjectColor = subjectColor;
        this.year = year;
        this.month = month;
        this.createTime = createTime;
        this.jsonState = jsonState;
        this.hasLessonTeacherSummary = hasLessonTeacherSummary;
        this.fileUrl = fileUrl;
        this.teacher = teacher;
        this.courseDoc = courseDoc;
        this.jsonImgList = jsonImgList;
    }

    @Generated
    public LessonInfoBean() {
    }

    public Long getPid() {
        return this.pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSpeed() {
        return this.speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public int getTotalSize() {
        return this.totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLessonType() {
        return this.lessonType;
    }

    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }

    public boolean getBlackListDevice() {
        return this.blackListDevice;
    }

    public void setBlackListDevice(boolean blackListDevice) {
        this.blackListDevice = blackListDevice;
    }

    public int getPreBtnState() {
        return this.preBtnState;
    }

    public void setPreBtnState(int preBtnState) {
        this.preBtnState = preBtnState;
    }

    public String getClientState() {
        return this.clientState;
    }

    public void setClientState(String clientState) {
        this.clientState = clientState;
    }

    public String getSlideHash() {
        return this.slideHash;
    }

    public void setSlideHash(String slideHash) {
        this.slideHash = slideHash;
    }

    public int getFileType() {
        return this.fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean getIsRegularLesson() {
        return this.isRegularLesson;
    }

    public void setIsRegularLesson(boolean isRegularLesson) {
        this.isRegularLesson = isRegularLesson;
    }

    public String getKeyPoint() {
        return this.keyPoint;
    }

    public void setKeyPoint(String keyPoint) {
        this.keyPoint = keyPoint;
    }

    public String getSubjectText() {
        return this.subjectText;
    }

    public void setSubjectText(String subjectText) {
        this.subjectText = subjectText;
    }

    public String getSubjectColor() {
        return this.subjectColor;
    }

    public void setSubjectColor(String subjectColor) {
        this.subjectColor = subjectColor;
    }

    public String getYear() {
        return this.year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return this.month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getJsonState() {
        return this.jsonState;
    }

    public void setJsonState(int jsonState) {
        this.jsonState = jsonState;
    }

    public boolean getHasLessonTeacherSummary() {
        return this.hasLessonTeacherSummary;
    }

    public void setHasLessonTeacherSummary(boolean hasLessonTeacherSummary) {
        this.hasLessonTeacherSummary = hasLessonTeacherSummary;
    }

    public List<String> getFileUrl() {
        return this.fileUrl;
    }

    public void setFileUrl(List<String> fileUrl) {
        this.fileUrl = fileUrl;
    }

    public TeacherBean getTeacher() {
        return this.teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public List<CourseDoc> getCourseDoc() {
        return this.courseDoc;
    }

    public void setCourseDoc(List<CourseDoc> courseDoc) {
        this.courseDoc = courseDoc;
    }

    public List<String> getJsonImgList() {
        return this.jsonImgList;
    }

    public void setJsonImgList(List<String> jsonImgList) {
        this.jsonImgList = jsonImgList;
    }

    public boolean isBlackListDevice() {
        return this.blackListDevice;
    }

    /** The download state (same as {@link #getState()}). */
    public int getDownloadState() {
        return this.state;
    }

    public boolean isUnDownload() {
        return this.state == 0;
    }

    public boolean isDownloading() {
        return this.state == 1 || this.state == 2;
    }

    public boolean isDownloadSuccess() {
        return this.state == 3 || this.state == 8;
    }

    public boolean isDownloadFail() {
        return this.state == 5;
    }

    /** The playback media: the first of fileUrl. */
    public String getVideoUrl() {
        return fileUrl == null || fileUrl.isEmpty() ? null : fileUrl.get(0);
    }

    public int getCourseMode() {
        return this.courseMode;
    }

    public long getCurrentTime() {
        return this.currentTime;
    }

    public String getEnterLessonTip() {
        return this.enterLessonTip;
    }

    public String getHeadTeacherPhone() {
        return this.headTeacherPhone;
    }

    public boolean isNeedRSAHeadTeacherPhone() {
        return this.needRSAHeadTeacherPhone;
    }

    public String getKnowledgeName() {
        return this.knowledgeName;
    }

    public int getLastMin() {
        return this.lastMin;
    }

    public String getLessonId() {
        return this.lessonId;
    }

    public String getLessonUID() {
        return this.lessonUID;
    }

    public String getLessonReportUrl() {
        return this.lessonReportUrl;
    }

    public String getLessonReportShareUrl() {
        return this.lessonReportShareUrl;
    }

    public String getPreState() {
        return this.preState;
    }

    public String getSubText() {
        return this.subText;
    }

    public String getTeacherName() {
        return this.teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public boolean isCanStart() {
        return this.canStart;
    }

    public boolean isChildBu() {
        return this.childBu;
    }

    public boolean isEnableReport() {
        return this.enableReport;
    }

    public boolean isNew() {
        return this.isNew;
    }

    public boolean isHasTencentChannel() {
        return this.hasTencentChannel;
    }

    public boolean isNeedRecess() {
        return this.needRecess;
    }

    public String getJsonUrl() {
        return this.jsonUrl;
    }

    /** The break of the lesson (title and times), shown by ClassRestDialog. */
    public ClassRestDialog.ClassRestBean getRecessDetail() {
        return this.recessDetail;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    public boolean isFirstItem() {
        return this.firstItem;
    }

    public void setFirstItem(boolean firstItem) {
        this.firstItem = firstItem;
    }

    public boolean isGetFileUrl() {
        return this.getFileUrl;
    }

    public void setGetFileUrl(boolean getFileUrl) {
        this.getFileUrl = getFileUrl;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isSameDate() {
        return this.sameDate;
    }

    public void setSameDate(boolean sameDate) {
        this.sameDate = sameDate;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Task that caches the lesson's recording for playback: mp4 for file type 1 (video), else mp3. */
    public com.zenvevio.course.am.download.bean.DownloadTaskBean createDownloadVideoTask() {
        return fileType == 1 ? com.zenvevio.course.am.download.bean.DownloadTaskBean.createCacheMp4(this)
                : com.zenvevio.course.am.download.bean.DownloadTaskBean.createCahceMp3(this);
    }
}
