// Stand-in for the vendor SDK class com.tencent.TIMUserProfile (Tencent iLive/IM, not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent;

public class TIMUserProfile {
}
