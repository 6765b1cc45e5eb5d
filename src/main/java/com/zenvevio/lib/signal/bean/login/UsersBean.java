/*
 * Response envelope whose data payload is typed as UserDataBean.
 */
package com.zenvevio.lib.signal.bean.login;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

public class UsersBean extends ZenveVioBaseResponseBean<UserDataBean> {
}
