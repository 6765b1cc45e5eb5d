/*
 * Callback receiving each notified value of type T; also Serializable.
 */
package com.zenvevio.lib.wangyiyun.receiver;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
