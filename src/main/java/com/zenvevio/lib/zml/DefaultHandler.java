package com.zenvevio.lib.zml;

/**
 * BridgeHandler that ignores its data and never calls the callback.
 */
public class DefaultHandler implements BridgeHandler {

	@Override
	public void handler(String data, CallBackFunction function) {
	}

}
