package com.zenvevio.course.am.testing;

/**
 * The one place that points the app's API host at the stand-in server (stubs/server). Called before the
 * Application is created (outside or at the start of the Robolectric sandbox), so it sets a JVM-wide value.
 */
public final class AppServer {

    /**
     * The app's start setting (ZenveVioCourseAmApplication.CUSTOM_HOST, a system property read in its onCreate):
     * a host that takes the place of every server host the app calls.
     */
    public static final String SETTING = "zenvevio.custom_host";

    private AppServer() {
    }

    public static void pointAppAt(String serverUrl) {
        System.setProperty(SETTING, serverUrl);
    }
}
