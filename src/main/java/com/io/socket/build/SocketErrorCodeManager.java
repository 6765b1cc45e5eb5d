/*
 * Turns socket connect-error arguments into a SocketErrorCodeBean. It takes the message of the
 * first argument's cause, finds the first known code contained in it, and fills the bean with the
 * matching tip. It also sets the button label and button type through parallel arrays indexed by
 * the code's position. The result is an empty bean when there is no message, and null when a
 * message matches no code.
 */
package com.io.socket.build;

import android.text.TextUtils;

/**
 * DESCRIPTION：处理socket的错误码
 */
public class SocketErrorCodeManager {
    //直接弹窗提示重新进入
    public static final int SOCKET_ERROR_KNOW = 0;
    //重新登录
    public static final int SOCKET_ERROR_RELOGIN = 1;
    //进行重试
    public static final int SOCKET_ERROR_RETRY = 2;

    /**
     * codes, tips and btnTipsIndex are parallel: entry i of each belongs to the same error.
     */
    public String[] codes = new String[]{
            "500010",
            "500020",
            "500030",
            "500060",
            "500070",
            "500080",
            "500090",
            "500100",
            "500120",
            "510010",
    };

    public String[] tips = new String[]{
            "您的手机号信息有误,请重新登录.",
            "您的课堂身份信息有误,请您退出课堂后重新进入.",
            "系统未能查到您的角色身份信息,请重试.",
            "您的手机信息与课程不匹配,请联系课程顾问.",
            "您没有权限,请联系技术支持处理.",
            "本课程与您不匹配,请联系课程顾问处理.",
            "您的登录信息有误,请重新登录.",
            "您的登录信息有误,请重新登录.",
            "课程已经结束,请您离开课堂休息一下吧.",
            "您的登录操作太过频繁,请稍等一段时间再试.",
    };

    public String[] btnTips = new String[]{
            "我知道了",
            "重新登录",
            "重试"
    };

    /**
     * Each value indexes btnTips and becomes the bean's type, matching the SOCKET_ERROR_*
     * constants; for example, a message containing 500010 (index 0) gets value 1, so btnTips[1]
     * and type SOCKET_ERROR_RELOGIN.
     */
    public int[] btnTipsIndex = new int[]{1, 0, 2, 0, 0, 0, 1, 1, 0, 0};

    public SocketErrorCodeBean getErrorCodeBean(Object... errors) {
        String errorMsg = getErrorMsg(errors);
        SocketErrorCodeBean codeBean;
        if (!TextUtils.isEmpty(errorMsg)) {
            // Codes are checked in array order with a substring test, so the first code found
            // anywhere in the message wins.
            for (int i = 0; i < codes.length; i++) {
                String code = codes[i];
                if (errorMsg.contains(code)) {
                    codeBean = new SocketErrorCodeBean();
                    codeBean.code = codes[i];
                    // The length checks keep a shorter tips or btnTipsIndex array from throwing; a
                    // missing entry just leaves that field unset.
                    if (i < tips.length)
                        codeBean.errorTip = tips[i];
                    if (i < btnTipsIndex.length) {
                        if (btnTipsIndex[i] < btnTips.length) {
                            codeBean.btnTip = btnTips[btnTipsIndex[i]];
                            codeBean.type = btnTipsIndex[i];
                            return codeBean;
                        }
                    }
                    return codeBean;
                }
            }
        } else {
            //没有错误信息时返回空的错误码对象
            codeBean = new SocketErrorCodeBean();
            return codeBean;
        }
        // Reached when a message exists but contains no known code, including the fixed
        // placeholder text from getErrorMsg.
        return null;
    }

    private String getErrorMsg(Object... error) {
        String errorMsg = null;
        // Only a Throwable first argument yields a real message, taken from its cause; a Throwable
        // without a cause yields null, which getErrorCodeBean turns into an empty bean.
        if (error != null && error.length > 0 && error[0] instanceof Throwable) {
            Exception e = (Exception) ((Throwable) error[0]).getCause();
            if (e != null) {
                errorMsg = e.getMessage();
            }
        } else {
            // Non-Throwable or missing args get fixed text that contains no code, so
            // getErrorCodeBean returns null for them.
            errorMsg = "errorMsg is null";
        }
        return errorMsg;
    }
}
