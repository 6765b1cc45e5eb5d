/*
 * Contract for sending string data to a page, with an optional callback.
 */
package com.dorlario.windvane.core;

import com.dorlario.windvane.interfaces.IWindvaneCallBack;

public interface IWebViewChannel {

    void send(String data);

    void send(String data, IWindvaneCallBack callBack);
}
