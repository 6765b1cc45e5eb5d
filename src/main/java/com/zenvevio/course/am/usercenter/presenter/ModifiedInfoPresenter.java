/*
 * Declares the profile operations: uploading a head image, fetching user info and submitting
 * changed profile fields.
 */
package com.zenvevio.course.am.usercenter.presenter;

public interface ModifiedInfoPresenter {
    void uploadHeadImg(String head);
    void getUserInfo();
    void modifyInfo(String changeWhich, String userName, String regionCode, String grade, String father,
                    String mother, String consultingRole);
}
