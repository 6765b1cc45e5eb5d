/*
 * Receives a cancel-user check result or its error, and a boolean result.
 */
package com.zenvevio.course.am.usercenter.view;

public interface CancelUserView {
    void cancelUserCheckSuccess(String res);
    void cancelUserCheckFail(String error);
    void cancelShowSuccess(boolean res);
}
