/*
 * Contract for JS UI operations: creation takes a built View, while lookup, update, removal and
 * animation take strings.
 */
package com.cyvozo.inf.an.jsui;

import android.view.View;

public interface JsUIInterface {

    void createView(View newView);

    String getView(String viewId);

    void updateView(String newViewJson);

    void removeView(String viewId);

    void clearAll();

    void addAnimation(String animation);
}
