package com.cyvozo.portrait.classroom.bean;

import com.zenvevio.course.am.currentlesson.bean.ALiYunTokenBean;

/**
 * Aliyun OSS upload credentials (aliyun/access): the same answer as the landscape classroom's.
 */
public class PortraitALiYunTokenBean extends ALiYunTokenBean {
}
