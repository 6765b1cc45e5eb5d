/*
 * Callback that TBSManager invokes with the view-init X5 core result.
 */
package com.dorlario.windvane.tbs;

/**
 * @description TBS
 */
public interface ITBSListener {

    void onTBSLoadResult(boolean isX5Core);
}
