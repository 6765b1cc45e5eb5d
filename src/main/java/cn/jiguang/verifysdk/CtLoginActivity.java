/*
 * Hosts a carrier one-tap login screen. It reads the phone number, operator and credentials from
 * the launching intent, builds the page through LoginUiHelper, and sends the login button to the
 * CU or CT login manager. A helper from AuthHelperFactory is bound to the activity and receives
 * result codes: 6002 when the user leaves and 6003 when the page cannot be shown. An orientation
 * change rebuilds the whole page and keeps the privacy checkbox state, and login clicks are capped
 * per activity instance.
 */
package cn.jiguang.verifysdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifySDK;
import cn.jiguang.verifysdk.d.AuthHelper;
import cn.jiguang.verifysdk.d.AuthHelperFactory;
import cn.jiguang.verifysdk.d.CtLoginManager;
import cn.jiguang.verifysdk.d.CuLoginManager;
import cn.jiguang.verifysdk.d.LoginUiHelper;
import cn.jiguang.verifysdk.d.StatLogger;
import cn.jiguang.verifysdk.f.Logger2;

import java.util.concurrent.atomic.AtomicInteger;

public class CtLoginActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ActivityCloseListener {

	private static final String TAG = "CtLoginActivity";
	private String operatorString = null;
	private String accessCode; //天翼登录使用
	private String appId; //联通登录使用
	private String appSecret; //联通登录使用
	private LoginUiHelper.OperatorType operator;
	boolean autoFinish;
	
	private AuthHelper authHelperInstance;
	
	private int orientation;
	
	public static final int MAX_LOGIN_CNT = 3; // 登陆次数超过此值，就丢弃
	// 已点击登录的次数
	private AtomicInteger loginCnt = new AtomicInteger(0);
	
	LoginUiHelper uiHelper;
	
	
	/**
	 * Sends 6002 to the auth helper before finishing, so the back key, the back view and close()
	 * all report a result; when no helper exists it only finishes.
	 */
	final void finishSelf(){
		if(authHelperInstance != null){
			authHelperInstance.sendResult(6002);
		}
		finish();
	}
	
	private void initContentView(boolean privacyState){
		Intent intent = getIntent();
		String phoneNum = "";
		try {
			// A missing intent, or an operator extra other than "CU" or "CT", leaves the operator
			// as CU, while AuthHelperFactory still receives the raw operatorString, which may be
			// null.
			operator = LoginUiHelper.OperatorType.OPERATOR_CU; //默认是联通
			if(intent != null){
				phoneNum = intent.getStringExtra("mobile"); //手机号码
				operatorString = intent.getStringExtra("operator"); //操作运营商
				appId = intent.getStringExtra("appId"); //联通专用，appId
				appSecret = intent.getStringExtra("appSecret"); //联通专用，appSecret
				// A missing extra counts as true.
				autoFinish = intent.getBooleanExtra("autoFinish", true);
				if ("CU".equals(operatorString)) {
					operator = LoginUiHelper.OperatorType.OPERATOR_CU;
				} else if("CT".equals(operatorString)){
					accessCode = intent.getStringExtra("accessCode");
					operator = LoginUiHelper.OperatorType.OPERATOR_CT;
				}
			}
			// Runs again on every orientation change, so the auth helper and UI helper are created
			// anew with the current orientation and checkbox state.
			authHelperInstance = AuthHelperFactory.create(getApplicationContext(), operatorString);
			uiHelper = new LoginUiHelper(operator, phoneNum, privacyState, orientation, this, this);
			uiHelper.setLoginUiListener(new LoginUiListener(this));
			// When the page fails to show, 6003 is sent and the activity finishes, but only if a
			// helper was created; otherwise the activity stays open.
			if(!uiHelper.show(this)){
				if(authHelperInstance != null) {
					authHelperInstance.sendResult(6003);
					finish();
				}
			} else {
				if (authHelperInstance != null) {
					authHelperInstance.bindActivity(this);
				}
			}
		} catch (Throwable e){
			// On any failure here the activity finishes without sending a result code to the auth
			// helper.
			Logger2.error(TAG, "init CtLoginActivity error:" + e);
			finish();
		}
	}
	
	
	private boolean shouldPerforLoginClick() {
		// The counter is incremented before the comparison, so clicks 1, 2 and 3 return true and
		// the 4th and later return false; it never resets for this instance.
		return loginCnt.addAndGet(1) <= MAX_LOGIN_CNT;
	}
	
	@Override
	public void close() {
		finishSelf();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed already finishes the activity, and finishSelf adds the 6002 result.
		finishSelf();
    }
	
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stored so that a rebuild on rotation restores the checkbox the user set, not the
        // configured default.
        checkBoxState = isChecked;
    }


    private boolean checkBoxState;

    /**
     * UI点击事件响应
     * @param v
     */
	@Override
	public void onClick(View v) {
		int viewId = v.getId(); // 获取当前控件的id值
		// View ids are matched as plain numbers, so they must equal the ids LoginUiHelper gives
		// the back and login views.
		switch (viewId) {  // 根据控件id的不同进行相应的处理
			case 1001:
				// 点击返回按钮
				finishSelf();
				break;
			case 1007:
				// 点击登录按钮

			    // 登陆超过次数，按钮无点击效果
				if (!shouldPerforLoginClick()) {
				    Logger2.warn(TAG, "login time exceed its limit . max login cnt = " + MAX_LOGIN_CNT);
				    return;
                }
			    
				// The loading view is dismissed here only if starting the login throws.
				uiHelper.showLoading(); //弹出授权页loading

				StatLogger.log(8, "login button clicked.");
				
				try {
					if (operator == LoginUiHelper.OperatorType.OPERATOR_CU) {
						CuLoginManager.getInstance(this).login(appId, appSecret, new CuLoginCallback(this));
					} else if(operator == LoginUiHelper.OperatorType.OPERATOR_CT) {
                        CtLoginManager ctLoginManager = CtLoginManager.getInstance();
                        if (ctLoginManager != null) {
                        	ctLoginManager.login(accessCode, new CtLoginCallback(this));
                        }
					}
				} catch(Throwable e) {
					Logger2.error(TAG, "click login button error:" + e);
					uiHelper.dismissLoading();
				}
				break;
			default:
				break;		
		}
	}

    /**
     * 横竖屏切换监听
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds only on a real orientation change, and passes the live checkbox state on to the
        // new page.
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;
            initContentView(checkBoxState);
        }
    }
	

	/**
	 * Activity的onCreate方法,初始化用户常使用的控件,并显示默认界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Read first, because both the UI config lookup and LoginUiHelper depend on the
        // orientation.
        orientation = getResources().getConfiguration().orientation;
		JVerifyUIConfig config = VerifySDK.getInstance().getCustomUIConfig(orientation);
        checkBoxState = config.privacyState();
		initContentView(checkBoxState);
	}

    /**
     * 窗口关闭事件
     */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// uiHelper stays null if initContentView failed before creating it.
		if (uiHelper != null) {
			uiHelper.release();
		}
		if(authHelperInstance != null){
			authHelperInstance.destroy();
		}
		// With no uiHelper, or a helper with no config, releaseUIConfig receives 0.
		JVerifyUIConfig config = uiHelper == null ? null : uiHelper.getUiConfig();
		VerifySDK.getInstance().releaseUIConfig(config == null ? 0 : config.getCreateTime());
	}

}
