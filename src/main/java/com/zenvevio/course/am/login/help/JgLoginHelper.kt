/*
 * Runs one-tap phone-number login through the JVerification SDK and hands off to the caller's
 * regular login whenever that path cannot proceed. initJg must run first, because it starts the
 * SDK and creates the presenter. loginByJg then checks SDK init, network support and the
 * READ_PHONE_STATE permission, applies the page built by getUiConfig and calls loginAuth. A
 * success token goes to JgLoginPresenter, whose outcome returns through the JgLoginView overrides
 * to the stored AfterGetTokenCallback. isOtherLogin is shared state that records whether the
 * fallback was chosen, and it decides whether closing the auth page also finishes the hosting
 * activity.
 */
package com.zenvevio.course.am.login.help

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.VerifyListener

import com.cyvozo.lib.basic.log.LogUtils
import com.cyvozo.lib.basic.utils.GsonUtil
import com.cyvozo.lib.basic.utils.PreferencesUtils
import com.cyvozo.lib.basic.utils.ScreenUtils
import com.cyvozo.lib.basic.utils.StringUtils
import com.cyvozo.lib.basic.utils.ToastUtil
import com.zenvevio.course.am.R
import com.zenvevio.course.am.bean.login.LoginBean
import com.zenvevio.course.am.constants.AgentConstant
import com.zenvevio.course.am.login.bean.ResourceBean
import com.zenvevio.course.am.login.presenter.JgLoginPresenter
import com.zenvevio.course.am.login.presenter.ResourcePresenter
import com.zenvevio.course.am.login.view.JgLoginView
import com.zenvevio.lib.base.rxpermission.RxPermissions

import kotlin.jvm.JvmStatic

class JgLoginHelper private constructor() : JgLoginView {
    private var isShowOpenToast: Boolean = false

    /**
     * Holds the raw code from the last onResult call, written before the result is dispatched.
     */
    internal var mCode: Int = 0

    /**
     * Set to true by goCommonLogin and to false by the close button; the auth-page event listener
     * reads it to decide whether to finish the hosting activity.
     */
    internal var isOtherLogin = false

    /**
     * Used only by loginSuccess; the listeners inside loginByJg capture the callback parameter
     * directly instead of reading this field.
     */
    private var mAfterGetTokenCallback: AfterGetTokenCallback? = null
    /**
     * lateinit, so any login attempt made before initJg throws
     * UninitializedPropertyAccessException when a token arrives.
     */
    internal lateinit var jgLoginPresenter: JgLoginPresenter


    /**
     * Must run once before loginByJg; the SDK starts with debug mode off and the presenter reports
     * back to this singleton.
     */
    fun initJg(application: Application) {
        JVerificationInterface.init(application)
        JVerificationInterface.setDebugMode(false)
        jgLoginPresenter = JgLoginPresenter(application, this)
    }

    /**
     * Records the flag and then delegates to the two-argument overload.
     */
    fun loginByJg(context: Context, showOpenToast: Boolean, afterGetTokenCallback: AfterGetTokenCallback) {
        isShowOpenToast = showOpenToast
        loginByJg(context, afterGetTokenCallback)
    }


    fun loginByJg(context: Context, afterGetTokenCallback: AfterGetTokenCallback) {
        // A non-Activity context returns silently and neither callback method is invoked; the
        // Activity must also be a FragmentActivity for the RxPermissions cast below.
        if (context !is Activity) return
        // Stored before the early exits so that a later presenter success can still reach it
        // through loginSuccess.
        mAfterGetTokenCallback = afterGetTokenCallback
        val initSuccess = JVerificationInterface.isInitSuccess()
        LogUtils.d("极光登录初始化结果 = $initSuccess")
        // 看极光SDK 初始化状态
        if (!initSuccess) {
            // The SDK never initialised, so the caller falls back with isUserBehave = false.
            goCommonLogin(afterGetTokenCallback)
            return
        }
        // 通过极光UI登录
        val checkVerifyEnable = JVerificationInterface.checkVerifyEnable(context)
        LogUtils.d("极光登录网络环境是否支持 = " + checkVerifyEnable)
        // When the SDK reports that the current network cannot do verification, control takes the
        // same automatic fallback.
        if (!checkVerifyEnable) {
            goCommonLogin(afterGetTokenCallback)
            return
        }
        // The subscribe lambda receives true only when READ_PHONE_STATE is granted; a denial leads
        // to the fallback branch.
        val rxPermissions = RxPermissions(context as FragmentActivity)
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe { aBoolean ->
                    LogUtils.d("极光登录权限 = $aBoolean")
                    if (aBoolean) {
                        // The custom UI has to be set before loginAuth, because the auth page is
                        // drawn from this configuration.
                        JVerificationInterface.setCustomUIWithConfig(getUiConfig(context, afterGetTokenCallback))
                        JVerificationInterface.loginAuth(context, false, object : VerifyListener {
                            override fun onResult(i: Int, s: String, s1: String) {
                                AgentConstant.onEvent("Z_yjdl_yjdl")

                                mCode = i
                                // Codes are compared with the companion constants: 6000 passes the
                                // token s to the presenter, 6002 does nothing, 6004 only shows a
                                // toast, and any other code, 6001 included, logs an event and
                                // falls back.
                                when (i) {
                                    JG_SUCCESS -> jgLoginPresenter.jgLogin(s)

                                    JG_CANCEL -> {
                                    }

                                    JG_TOKENING -> ToastUtil.showLongToast(" 正在登录中，稍后再试")
                                    else -> {
                                        AgentConstant.onEvent("0_yjdl_token_fail", "code", i.toString())
                                        goCommonLogin(afterGetTokenCallback)
                                    }
                                }
                            }
                        }, object : AuthPageEventListener() {
                            override fun onEvent(cmd: Int, msg: String) {
                                // On event cmd 1 the auth page is dismissed, and the hosting
                                // activity is finished as well unless the user was sent to the
                                // fallback login; exceptions from finish are swallowed.
                                if (cmd == 1) {
                                    JVerificationInterface.dismissLoginAuthActivity()
                                    if (!isOtherLogin) {
                                        try {
                                            context.finish()
                                        } catch (e: Exception) {
                                        }

                                    }
                                }
                            }
                        })
                    } else {
                        goCommonLogin(afterGetTokenCallback)
                    }
                }
    }

    internal fun goCommonLogin(afterGetTokenCallback: AfterGetTokenCallback) {
        goCommonLogin(afterGetTokenCallback, false)
    }

    /**
     * isUserBehave is true only when the user taps the verification-code/password link and false
     * for every automatic fallback; isOtherLogin is set before the callback runs.
     */
    private fun goCommonLogin(afterGetTokenCallback: AfterGetTokenCallback, isUserBehave: Boolean) {
        isOtherLogin = true
        afterGetTokenCallback.commonLogin(isUserBehave)
    }

    /**
     * Builds the auth page. Navigation and logo are hidden, the login button is 330x48 at offset
     * 295, and the privacy checkbox starts unchecked, so tapping login first shows the hint toast.
     * Custom views are added in this order: title, fallback link, optional subtitle, optional
     * close button.
     */
    internal fun getUiConfig(context: Activity, afterGetTokenCallback: AfterGetTokenCallback): JVerifyUIConfig {
        val uiConfig = JVerifyUIConfig.Builder()
                .setAuthBGImgPath("jiguang_login_img_bg")
                .setStatusBarDarkMode(true)
                .setStatusBarColorWithNav(true)
                .setNavColor(Color.TRANSPARENT)
                .setNavText("")
                .setNavReturnBtnHidden(true)
                .setNavHidden(true)
                .setLogoHidden(true)
                .setLogBtnText("一键登录")
                .setLogBtnTextSize(18)
                .setLogBtnTextColor(ContextCompat.getColor(context, R.color.white))
                .setLogBtnImgPath("jiguang_login_btn_bg")
                .setLogBtnHeight(48)
                .setLogBtnWidth(330)
                .setLogBtnOffsetY(295)
                .setAppPrivacyOne("《用户协议》", "https://www.edu-app.example/service-agreement.html")
                .setAppPrivacyTwo("《隐私条款》", "https://www.edu-app.example/privacy-agreement.html")
                .setPrivacyText("登录即代表同意", "及", "和", "并使用本机号码登录")
                .setPrivacyCheckboxSize(40)
                .enableHintToast(true, ToastUtil.getToast("请同意《用户协议》和《隐私政策》", Toast.LENGTH_LONG))
                .setAppPrivacyColor(ContextCompat.getColor(context, R.color.black_33), ContextCompat.getColor(context, R.color.color_309fec))
                .setPrivacyTextSize(12)
                .setPrivacyState(false)
                .setPrivacyTextCenterGravity(true)
                .setPrivacyCheckboxHidden(false)
                .setUncheckedImgPath("privacy_unselected2")
                .setCheckedImgPath("privacy_selected2")
                .setPrivacyNavColor(ContextCompat.getColor(context, R.color.color_ef4c4c))
                .setSloganTextColor(ContextCompat.getColor(context, R.color.color_999999))
                .setSloganTextSize(12)
                .setSloganOffsetX(28)
                .setSloganOffsetY(200)
                .setNumberColor(ContextCompat.getColor(context, R.color.black_33))
                .setNumberSize(16)
                .setNumFieldOffsetX(28)
                .setNumFieldOffsetY(176)
                .addCustomView(getTitle(context), false, null)
                .addCustomView(getCommonLogin(context), true, JVerifyUIClickCallback { _, _ ->
                    AgentConstant.onEvent("0_yjdl_yzmmmdl")
                    goCommonLogin(afterGetTokenCallback, true)
                })

        // The subtitle appears when no resource bean is available or when its
        // isRegisterCopywriting is false; it is left out only when the flag is true.
        if (ResourcePresenter.get() != null) {
            val bean = ResourcePresenter.get()
            if (!bean!!.isRegisterCopywriting) {
                uiConfig.addCustomView(getSubTitle(context), false, null)
            }
        } else {
            uiConfig.addCustomView(getSubTitle(context), false, null)

        }

        val resourceBean = ResourcePresenter.get()
        // The close button appears only when a resource bean exists and enables isShowLoginClose.
        if (resourceBean != null && resourceBean.isShowLoginClose) {
            uiConfig.addCustomView(getCloseBtn(context), false, JVerifyUIClickCallback { _, _ ->
                isOtherLogin = false
                AgentConstant.onEvent("0_yjdl_qx")
                JVerificationInterface.dismissLoginAuthActivity()
                try {
                    context.finish()
                } catch (e: Exception) {
                }
            })
        }

        return uiConfig.build()
    }

    /**
     * A borderless icon button placed at the top right, with a 16dp top margin and a 10dp right
     * margin.
     */
    private fun getCloseBtn(context: Activity): View {
        val imageButton = ImageButton(context)
        imageButton.setBackgroundResource(0)
        val drawable = ContextCompat.getDrawable(context, R.drawable.jiguang_login_btn_close)
        imageButton.setImageDrawable(drawable)

        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        params.setMargins(0, ScreenUtils.dp2px(context, 16f), ScreenUtils.dp2px(context, 10f), 0)
        imageButton.layoutParams = params

        return imageButton
    }

    /**
     * Centred horizontally 363dp from the top; its click handler is attached in getUiConfig.
     */
    private fun getCommonLogin(context: Activity): View {
        val textView = TextView(context)
        textView.text = "验证码/密码登录"
        textView.setTextColor(ContextCompat.getColor(context, R.color.black_66))
        textView.textSize = 14f

        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, ScreenUtils.dp2px(context, 363f), 0, 0)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        textView.layoutParams = params
        return textView
    }

    /**
     * 标题下面副标题
     */
    private fun getSubTitle(context: Activity): View {

        val tvSubTitle = TextView(context)
        // Assigned an id so the icon's ALIGN_BOTTOM rule can refer to this TextView.
        tvSubTitle.id = R.id.tv_jg_icon
        tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.color_ff5655))
        tvSubTitle.textSize = 14f
        tvSubTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tvSubTitle.gravity = Gravity.BOTTOM
        tvSubTitle.includeFontPadding = false

        val tvParams = RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The 26dp left margin places the text just to the right of the 20dp icon, which sits at
        // the container's left edge.
        tvParams.setMargins(ScreenUtils.dp2px(context, 26f), 0, 0, 0)
        tvSubTitle.layoutParams = tvParams

        val imageView = ImageView(context)

        // The icon is 20dp square and bottom-aligned with the subtitle, which has bottom gravity
        // and no font padding, so both share a baseline edge.
        val imgParams = RelativeLayout.LayoutParams(ScreenUtils.dp2px(context, 20f), ScreenUtils.dp2px(context, 20f))
        imgParams.addRule(RelativeLayout.ALIGN_BOTTOM, tvSubTitle.id)
        imageView.layoutParams = imgParams

        val rl_group = RelativeLayout(context)
        val rlParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // The whole icon-plus-text group is positioned 28dp from the left and 103dp from the top.
        rlParams.setMargins(ScreenUtils.dp2px(context, 28f), ScreenUtils.dp2px(context, 103f), 0, 0)
        rl_group.layoutParams = rlParams
        rl_group.addView(imageView)
        rl_group.addView(tvSubTitle)


        var title = "新用户登录送价值200元1对1专业辅导课"
        val builder = SpannableString(title)

        val sizeSpan = AbsoluteSizeSpan(ScreenUtils.sp2px(26f).toInt())
        // The span covers indices 8 to 10 of the title (the end index is exclusive), which are the
        // digits "200", enlarged to 26sp; changing the text means moving these indices too.
        builder.setSpan(sizeSpan, 8/*开始位置*/, 11/*结束位置*/, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvSubTitle.text = builder



        val drawable = ContextCompat.getDrawable(context, R.drawable.jiguang_img_login)
        imageView.setImageDrawable(drawable)
        return rl_group
    }

    /**
     * 加入掌门1对1
     */
    private fun getTitle(context: Activity): View {

        val tvTitle = TextView(context)
        tvTitle.text = "欢迎加入掌门1对1"
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black_33))
        tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tvTitle.textSize = 30f
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(ScreenUtils.dp2px(context, 28f), ScreenUtils.dp2px(context, 63f), 0, 0)
        tvTitle.layoutParams = params

        return tvTitle
    }

    /**
     * afterLogin is called after the presenter succeeds; commonLogin is called on every path that
     * leaves one-tap login.
     */
    interface AfterGetTokenCallback {
        fun afterLogin(bean: LoginBean)
        fun commonLogin(isUserBehave: Boolean)
    }

    /**
     * 极光一键登录是否可用
     */
    fun canJPushLogin(): Boolean {
        // Returns true only when cached "resource_data" parses into a bean with
        // isOpenOneClickLoginAfter set and "has_login" is false; for example, an empty preference
        // leaves bean null and yields false.
        var bean: ResourceBean? = null
        val data = PreferencesUtils.getString("resource_data")
        if (!StringUtils.isEmpty(data)) {
            bean = GsonUtil.toBean(data, ResourceBean::class.java)
        }

        val hasLogin = PreferencesUtils.getBoolean("has_login", false)

        //属于极光一键登录的情况下才能调用极光的一键登录
        return !(bean == null || !bean.isOpenOneClickLoginAfter || hasLogin)
    }

    /**
     * 极光一键登录是否可用
     * 屏蔽用户登录情况
     */
    fun canJPushLoginBySetting(): Boolean {
        // Same check as canJPushLogin but without the "has_login" condition, so a previously
        // logged-in user can still qualify.
        var bean: ResourceBean? = null
        val data = PreferencesUtils.getString("resource_data")
        if (!StringUtils.isEmpty(data)) {
            bean = GsonUtil.toBean(data, ResourceBean::class.java)
        }
        //属于极光一键登录的情况下才能调用极光的一键登录
        return !(bean == null || !bean.isOpenOneClickLoginAfter)
    }

    // 登录成功
    override fun loginSuccess(bean: LoginBean) {
        // After destroy the field is null and the login result is dropped.
        mAfterGetTokenCallback?.afterLogin(bean)
    }

    override fun loginFailed(msg: String) {
        // A presenter failure only shows the message; it does not trigger the fallback login.
        ToastUtil.showLongToast(msg)
    }

    /**
     * 清除回调事件
     */
    fun destroy() {
        // Only the stored callback is released; the SDK state and the presenter stay in place.
        mAfterGetTokenCallback = null
    }

    companion object {
        /**
         * Result codes compared against the first argument of VerifyListener.onResult; JG_FAILED
         * has no branch of its own and ends up in the else branch.
         */
        const val JG_SUCCESS = 6000
        const val JG_FAILED = 6001
        const val JG_CANCEL = 6002
        const val JG_TOKENING = 6004


        @JvmStatic
        val instance: JgLoginHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            JgLoginHelper()
        }
    }
}
