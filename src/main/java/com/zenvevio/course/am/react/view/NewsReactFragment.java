/*
 * React Native fragment that mounts the NewsList component with no launch properties, since
 * getMainComponentParams returns null.
 */
package com.zenvevio.course.am.react.view;

import android.os.Bundle;

import com.zenvevio.course.am.react.base.BaseReactFragment;

/**
 * React Native Fragment
 */

public class NewsReactFragment extends BaseReactFragment {

    @Override
    public String getMainComponentName() {
        return "NewsList";
    }

    @Override
    public Bundle getMainComponentParams() {
        return null;
    }

}
