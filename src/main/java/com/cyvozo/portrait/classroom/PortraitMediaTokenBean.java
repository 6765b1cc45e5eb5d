package com.cyvozo.portrait.classroom;

import com.zenvevio.course.am.currentlesson.bean.MediaTokenBean;

/**
 * Media token of the portrait classroom (getLessonToken): the same answer as the landscape classroom's.
 */
public class PortraitMediaTokenBean extends MediaTokenBean {
}
