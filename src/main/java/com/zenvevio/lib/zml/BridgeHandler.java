package com.zenvevio.lib.zml;

/**
 * Contract for a native handler that JavaScript calls by name through the bridge.
 */
public interface BridgeHandler {

	void handler(String data, CallBackFunction function);

}
