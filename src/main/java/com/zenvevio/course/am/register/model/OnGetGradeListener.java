/*
 * Callbacks for the grade-list request: the grade strings on success, a message on failure.
 */
package com.zenvevio.course.am.register.model;

import java.util.ArrayList;

public interface OnGetGradeListener {

    void getGradeSuccess(ArrayList<String> gradeList);

    void getGradeFail(String message);

}
