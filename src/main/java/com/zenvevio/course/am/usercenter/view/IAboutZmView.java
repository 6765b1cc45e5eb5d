/*
 * Receives AboutZMLPhoneDataBean data; no failure callback is declared.
 */
package com.zenvevio.course.am.usercenter.view;

import com.zenvevio.course.am.usercenter.bean.AboutZMLPhoneDataBean;

public interface IAboutZmView {
    void onSuccessView(AboutZMLPhoneDataBean mData);
}
