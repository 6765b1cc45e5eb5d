// Stand-in for React Native (com.facebook.react:react-android, whose served 0.73.6 needs OkHttp 4 beside the app's
// OkHttp 3.12 and a native JS engine): the view that shows a JS root component; with no JS engine
// it stays empty and keeps the component's name and initial props.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {

    private ReactInstanceManager reactInstanceManager;
    private String moduleName;
    private Bundle appProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    /**
     * This only stores its arguments, while React Native starts the JS application in this view.
     */
    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        this.reactInstanceManager = reactInstanceManager;
        this.moduleName = moduleName;
        this.appProperties = initialProperties;
    }

    public void unmountReactApplication() {
        reactInstanceManager = null;
    }
}
