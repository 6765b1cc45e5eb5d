// Stand-in for the WorkSpace report SDK (com.zm.worklibrary), which Maven Central does not serve.
// The real SDK sends the device/user report to its own service; this one sends nothing and answers
// through the same callback: success when the config names an app and a context, else a failure.
package com.zm.worklibrary;

public final class WorkSpace {
    public static final WorkSpace INSTANCE = new WorkSpace();

    private WorkSpace() {
    }

    public void report(WorkSpaceConfig config, WorkSpaceCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (config == null || config.getContext() == null || config.getAppId() == null) {
            callBack.onFail("config needs appId and context");
            return;
        }
        callBack.onSuccess();
    }
}
