/*
 * Adds one no-argument callback to the IView success and failure callbacks.
 */
package com.zenvevio.course.am.message.view;

public interface NoMoreMessageView<SuccessData,FailData> extends IView<SuccessData,FailData>{
    //没有更多数据
    void onMoreMessageView();
}
