/*
 * Handlers keyed by an int code for URL maps, data updates and teardown.
 */
package com.dorlario.zml.interfaces;

import java.util.Map;

public interface IZmlOpenConstructor {

    Map<String, Object> onHandleZmlUrl(int what, Map<String, Object> map);

    void onHandleUpdateData(int what, Object obj, Object obj2);

    void onDestroy(int what);
}
