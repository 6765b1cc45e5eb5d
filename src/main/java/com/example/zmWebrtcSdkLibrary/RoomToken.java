/*
 * Holds a room token's id, host, secure flag and signature behind read-only getters; print writes
 * them as one multi-line debug entry through ReportStatus.PdS, so it reaches both logcat and the
 * log file.
 */
package com.example.zmWebrtcSdkLibrary;

public class RoomToken {
    private final String TAG = "ZMR:RoomToken";
    private String tokenId = null;
    private String host = null;
    private boolean secure = false;
    private String signature = null;

    public RoomToken() {
    }

    public String getTokenId() {
        return this.tokenId;
    }

    public String getHost() {
        return this.host;
    }

    public boolean isSecure() {
        return this.secure;
    }

    public String getSignature() {
        return this.signature;
    }

    public void print(ReportStatus rpt) {
        StringBuilder sb = new StringBuilder();

        sb.append("tokenId: " + tokenId + "\n");
        sb.append("host: " + host + "\n");
        sb.append("secure:" + Boolean.toString(secure) + "\n");
        // 签名不写入日志
        sb.append("signature: " + (signature != null ? "***" : null) + "\n");

        rpt.PdS(TAG, sb.toString());
    }
}
