package com.zenvevio.course.am.testing;

/**
 * The one place that points the app's API host at the stand-in server (stubs/server). Called before the
 * Application is created (outside or at the start of the Robolectric sandbox), so it sets a JVM-wide value.
 */
public final class AppServer {

    /** The setting the app reads for its API host (see application/ and constants/ of the app). */
    public static final String SETTING = "app.api.url";

    private AppServer() {
    }

    public static void pointAppAt(String serverUrl) {
        System.setProperty(SETTING, serverUrl);
    }
}
