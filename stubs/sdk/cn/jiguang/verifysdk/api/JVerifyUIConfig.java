// Stand-in for the JVerification carrier one-click sign-in SDK (cn.jiguang.sdk:jverification), which
// Maven Central does not serve.
// The auth-page look: the stand-in shows no auth page, so the builder only keeps the custom views.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class JVerifyUIConfig {
    private final List<View> customViews;

    private JVerifyUIConfig(Builder builder) {
        this.customViews = builder.customViews;
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public static class Builder {
        private final List<View> customViews = new ArrayList<>();

        /**
         * Each look setter ignores its argument and just returns the builder, while the
         * JVerification SDK keeps every such setting for its auth page.
         */
        public Builder setAuthBGImgPath(String path) { return this; }
        public Builder setStatusBarDarkMode(boolean dark) { return this; }
        public Builder setStatusBarColorWithNav(boolean withNav) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavText(String text) { return this; }
        public Builder setNavReturnBtnHidden(boolean hidden) { return this; }
        public Builder setNavHidden(boolean hidden) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtnTextSize(int size) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnImgPath(String path) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setLogBtnWidth(int width) { return this; }
        public Builder setLogBtnOffsetY(int offsetY) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setPrivacyText(String begin, String end1, String end2, String end3) { return this; }
        public Builder setPrivacyCheckboxSize(int size) { return this; }
        public Builder enableHintToast(boolean enable, Toast toast) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setPrivacyState(boolean checked) { return this; }
        public Builder setPrivacyTextCenterGravity(boolean center) { return this; }
        public Builder setPrivacyCheckboxHidden(boolean hidden) { return this; }
        public Builder setUncheckedImgPath(String path) { return this; }
        public Builder setCheckedImgPath(String path) { return this; }
        public Builder setPrivacyNavColor(int color) { return this; }
        public Builder setSloganTextColor(int color) { return this; }
        public Builder setSloganTextSize(int size) { return this; }
        public Builder setSloganOffsetX(int offsetX) { return this; }
        public Builder setSloganOffsetY(int offsetY) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setNumFieldOffsetX(int offsetX) { return this; }
        public Builder setNumFieldOffsetY(int offsetY) { return this; }

        /**
         * finishFlag and callback are ignored, so a tap on the view calls nothing back, unlike the
         * SDK, which runs the callback on a click.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(view);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
