/*
 * Holds the Aliyun upload credentials that CurrentLessonPresenter passes to
 * ALiYunTokenBeanSuccess: key pair, security token, endpoint and bucket. They are exposed only
 * through getters, and nothing in the class sets them.
 */
package com.zenvevio.course.am.currentlesson.bean;

/**
 * Aliyun STS credentials for one OSS upload.
 */
public class ALiYunTokenBean {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String endPoint;
    private String bucket;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getBucket() {
        return bucket;
    }

}
