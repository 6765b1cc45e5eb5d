/*
 * Receives the outcome of PartnerPresenter.getFocusList: either the parsed focus list or the
 * failure message.
 */
package com.zenvevio.course.am.studypartner.view;

import com.zenvevio.course.am.studypartner.bean.PartnerFocusListBean;

public interface PartnerView {

    void getFocusListSuccess(PartnerFocusListBean partnerFocusListBean);

    void getFocusListFail(String msg);

}
