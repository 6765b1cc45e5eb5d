/*
 * Callbacks for the registration request: success delivers the returned RegisterCodeBean, and
 * failure delivers only the message text.
 */
package com.zenvevio.course.am.register.model;

import com.zenvevio.course.am.register.bean.RegisterCodeBean;

public interface OnCheckRegisterListener {

    void onCheckRegisterSuccess(RegisterCodeBean bean);

    void onCheckRegisterFailure(String msg);

}
