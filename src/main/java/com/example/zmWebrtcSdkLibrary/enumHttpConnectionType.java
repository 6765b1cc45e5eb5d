/*
 * Names the connection scheme, plain HTTP or HTTPS, or enumUnknown.
 */
package com.example.zmWebrtcSdkLibrary;

public enum enumHttpConnectionType {
    enumUnknown,
    enumHttp,  //http
    enumHttps //https
}
