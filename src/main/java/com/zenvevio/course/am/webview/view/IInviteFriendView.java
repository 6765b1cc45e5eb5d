/*
 * Callback through which the invite presenter delivers its response string.
 */
package com.zenvevio.course.am.webview.view;

public interface IInviteFriendView {
    void inviteSuccess(String inviteString);
}
