/*
 * Callbacks a presenter uses to update the third add-score screen: showing and hiding progress,
 * delivering book-version, student-paper and textbook results, and passing a book-version message.
 */
package com.zenvevio.course.am.studyrecord.view;

import com.zenvevio.lib.signal.bean.study.GetBookVersionBean;
import com.zenvevio.lib.signal.bean.study.GetTextBookBean;
import com.zenvevio.lib.signal.bean.study.StudentPaperBean;

public interface AddScoreStep3View {
public void showProgress();

public void hiddenProgress();
public void getBookversionSuccess(GetBookVersionBean getBookVersionBean);
public void getBookversionMsg(String msg);
    void getStudentPaperSuccess(StudentPaperBean studentPaperBean);
public void    gettextbook(GetTextBookBean gettextbook);
}
