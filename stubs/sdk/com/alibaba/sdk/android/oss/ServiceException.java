// Stand-in for the vendor SDK class com.alibaba.sdk.android.oss.ServiceException (not on Maven Central): only the members the app calls; no engine behind it.
package com.alibaba.sdk.android.oss;

public class ServiceException {
}
