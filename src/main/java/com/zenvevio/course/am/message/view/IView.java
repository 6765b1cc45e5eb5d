/*
 * Two callbacks a view implements for the success and failure results.
 */
package com.zenvevio.course.am.message.view;

public interface IView <SuccessData,FailData>{
    void onSuccessView(SuccessData data);
    void onFailView(FailData fail);
}
