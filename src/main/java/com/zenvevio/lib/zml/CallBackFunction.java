package com.zenvevio.lib.zml;

/**
 * Single-method callback that receives a string result.
 */
public interface CallBackFunction {

	void onCallBack(String data);

}
