// Stand-in for the WorkSpace report SDK (com.zm.worklibrary), which Maven Central does not serve:
// the callback the SDK answers a report with.
package com.zm.worklibrary;

import org.jetbrains.annotations.NotNull;

public interface WorkSpaceCallBack {
    void onSuccess();

    void onFail(@NotNull String message);
}
