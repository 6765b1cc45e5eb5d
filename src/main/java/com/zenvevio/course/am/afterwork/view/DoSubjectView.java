/*
 * View side of the subject-list screen: showContent receives the fetched list and onFail receives
 * an error message.
 */
package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.DoSubjectBean;

import java.util.ArrayList;

public interface DoSubjectView {

     void showContent(ArrayList<DoSubjectBean> dataBean);

     void onFail(String msg);
}
