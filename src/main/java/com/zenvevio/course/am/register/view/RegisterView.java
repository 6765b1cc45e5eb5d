/*
 * Screen-side callbacks that a registration presenter drives: showing progress, hiding it with an
 * optional message, and one success hook for each of the four request types.
 */
package com.zenvevio.course.am.register.view;

import com.zenvevio.course.am.register.bean.RegisterCodeBean;

import java.util.ArrayList;

public interface RegisterView {

    void codeSuccess();

    void registerSuccess(RegisterCodeBean bean);

    void showGrade(ArrayList<String> gradeList);

    void perfectSuccess();

    void showProgress();

    void hideProgress(String msg);

}
