package com.zenvevio.course.am.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * The logged-in user (one row, id 1, see UserInfoDaoHelper). The password is stored AES-encrypted;
 * the mobile is RSA-encrypted when needRSAMobile is true.
 */
@Entity
public class UserInfoBean {

    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String sessionId;
    private String accessToken;
    private String mobile;
    private boolean needRSAMobile;
    private String realName;
    private String headImage;
    private String grade;
    private String stuId;
    private String password;
    private long loginTime;

    @Generated
    public UserInfoBean(Long id, String userId, String sessionId, String accessToken, String mobile, boolean needRSAMobile, String realName, String headImage, String grade, String stuId, String password, long loginTime) {
        this.id = id;
        this.userId = userId;
        this.sessionId = sessionId;
        this.accessToken = accessToken;
        this.mobile = mobile;
        this.needRSAMobile = needRSAMobile;
        this.realName = realName;
        this.headImage = headImage;
        this.grade = grade;
        this.stuId = stuId;
        this.password = password;
        this.loginTime = loginTime;
    }

    @Generated
    public UserInfoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isNeedRSAMobile() {
        return this.needRSAMobile;
    }

    public void setNeedRSAMobile(boolean needRSAMobile) {
        this.needRSAMobile = needRSAMobile;
    }

    public String getRealName() {
        return this.realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadImage() {
        return this.headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getGrade() {
        return this.grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getStuId() {
        return this.stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getLoginTime() {
        return this.loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
