/*
 * Typed listener that receives one parsed protobuf message body per call.
 */
package com.cyvozo.inf.an.signal;

import com.google.protobuf.GeneratedMessageLite;

public interface ITransmissionCallback<T extends GeneratedMessageLite> {
    void onTransmission(T messageBody);
}
