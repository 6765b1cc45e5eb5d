/*
 * Fragment view contract adding data requests, string events and posting objects to IView's
 * loading and message calls.
 */
package com.cyvozo.lib.basic.apad.base.ui;

import android.os.Bundle;

/**
 * <p>
 * fragment base 接口
 */

public interface IBaseFragment extends IView{

    void requestData(Bundle bundle);

    void onEvent(String event);

    void post(Object obj);

}
