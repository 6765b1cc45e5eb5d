// Stand-in for the JVerification carrier one-click sign-in SDK (cn.jiguang.sdk:jverification), which
// Maven Central does not serve.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
