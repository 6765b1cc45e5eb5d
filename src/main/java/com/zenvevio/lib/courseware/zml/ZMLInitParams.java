/*
 * Collects startup settings through chained setters that each return this. The fields are public,
 * and port, serverType and debug default to 0, 0 and false.
 */
package com.zenvevio.lib.courseware.zml;

import android.content.Context;

public class ZMLInitParams {
  public  int port;
    public int serverType;
    public String appId;
    public Context context;
    public String baseUrl;
    public String basePortraitUrl;
    public String userId;

    public String token;
    public String backupHost;
  public String grade;


    public boolean debug;
    public String localServerType ;

    public ZMLInitParams appId(String appId) {
        this.appId = appId;
        return this;
    }

    public ZMLInitParams context(Context context) {
        this.context = context;
        return this;
    }

    public ZMLInitParams backupHost(String backupHost) {
        this.backupHost = backupHost;
        return this;
    }

    /**
     * Besides storing the number, this is the only method that sets baseUrl, basePortraitUrl and
     * localServerType: 1 picks the test hosts and "test", 2 the uat hosts and "uat", 3 the
     * production hosts and "pro". For example, serverType(2) leaves baseUrl as the uat address.
     * Any other value stores the number but leaves those three fields as they were, null if never
     * set.
     */
    public ZMLInitParams serverType(int serverType) {
        this.serverType = serverType;
        if (serverType == 1) {
            baseUrl = "https://test.lessons.example";

            basePortraitUrl = "https://portrait-test.lessons.example";
             localServerType = "test";
        } else if (serverType == 2) {
            baseUrl = "https://uat.lessons.example";

            basePortraitUrl = "https://portrait.uat.lessons.example";
             localServerType = "uat";
        } else if (serverType == 3) {
            baseUrl = "https://www.lessons.example";

            basePortraitUrl = "https://portrait.lessons.example";
            localServerType = "pro";
        }
        return this;
    }

    public ZMLInitParams port(int port) {
        this.port = port;
        return this;
    }

    public ZMLInitParams userId(String userId) {

        this.userId = userId;
        return this;
    }
    public ZMLInitParams token(String token) {

        this.token = token;
        return this;
    }
    public ZMLInitParams grade(String grade) {

        this.grade = grade;
        return this;
    }

    public ZMLInitParams debug(boolean debug) {

        this.debug = debug;
        return this;
    }
}
