/*
 * Callback through which the address model returns a result string or a failure message.
 */
package com.zenvevio.course.am.pointsmall.model.listener;

public interface AdressAdressListener   {
    void onSuccessed(String result);
    void onFailed(String msg);
}
