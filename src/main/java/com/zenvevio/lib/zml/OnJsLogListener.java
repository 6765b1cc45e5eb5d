/*
 * Listener that receives log strings from page script.
 */
package com.zenvevio.lib.zml;

/**
 * js日志打印
 */

public interface OnJsLogListener {

	void onLog(String log);

}
