/*
 * Response model for the config request: Gson fills it from the reply, and ZmlEngineer reads plan
 * and planParam but not status.
 */
package com.dorlario.zml.engineer;

import java.io.Serializable;

public class ZmlEngineerData implements Serializable {

    private static final long serialVersionUID = 1017749454706535913L;
    public int status;
    public String plan;
    public PlanParam planParam;

    public static class PlanParam {
        public boolean openZmlSDK;
        public long reqFatigue;
    }

}
