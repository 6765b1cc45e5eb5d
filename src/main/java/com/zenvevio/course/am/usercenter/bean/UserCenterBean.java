package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Server response whose data part is the me tab's data (db.bean.UserCenterBean).
 */
public class UserCenterBean extends ZenveVioBaseResponseBean<com.zenvevio.course.am.db.bean.UserCenterBean>{
}
