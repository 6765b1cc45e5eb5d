/*
 * Fetches monitor settings from a server and turns them into a running lesson monitor. The setters
 * supply platform, callback, context and debug flag before init(). init() aborts any earlier
 * request, builds a new one with headers and the platform parameter, and sends it asynchronously.
 * When the response parses, a LessonMonitorConfig is built and its monitor stored; until then
 * executeMonitor drops events. onDestroy aborts the request and destroys the monitor.
 */
package com.cyvozo.learn.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.learn.helper.bean.LessonMonitorBean;
import com.cyvozo.learn.okhttp.ConnectHelper;
import com.cyvozo.learn.okhttp.interf.IRequestCallback;
import com.cyvozo.learn.okhttp.interf.IResponse;
import com.cyvozo.learn.okhttp.request.Request;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.Utils;

public class LessonMonitorManager {

	private ILessonMonitor lessonMonitorImpl;
	private String platform = "";
	/**
	 * Picks the test endpoint and the "env" header while true.
	 */
	private boolean isDebug = true;
	private ILessonMonitorCallback callback;
	private Context context;
	private String apiVersion="4.11.0";
	private ConnectHelper connectHelper;
	private Request detectionParamRequest;

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setLessonMonitorCallback(ILessonMonitorCallback callback) {
		this.callback = callback;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	public void setDebug(boolean debug) {
		isDebug = debug;
	}

	public void init() {
		// The connect helper is reused across init calls and is only recreated after onDestroy has
		// cleared it.
		if (connectHelper == null){
			connectHelper = new ConnectHelper();
		}

		// Cancels a request from an earlier init, so two responses cannot both assign
		// lessonMonitorImpl.
		connectHelper.abort(detectionParamRequest);
		if (isDebug) {
			detectionParamRequest = new Request("http://appapi-test2.example/students-api/api/index/detectionParam");
		} else {
			detectionParamRequest = new Request("https://appapi.example/students-api/api/index/detectionParam");
		}
		detectionParamRequest.addHeader("Api-Version", HeaderParams.mApiVersion);
		if(isDebug){
			detectionParamRequest.addHeader("env", "test2");
		}
		// Optional headers are added only when the shared HeaderParams value is non-empty.
		if (!StringUtils.isEmpty(HeaderParams.mDeviceToken)) {
			detectionParamRequest.addHeader("deviceToken", HeaderParams.mDeviceToken);
		}
		String appVersionName = PackageUtils.getAppVersionName(Utils.getContext());
		if (!StringUtils.isEmpty(appVersionName)) {
			detectionParamRequest.addHeader("version", appVersionName);
		}
		if (!StringUtils.isEmpty(HeaderParams.mAccessToken)) {
			detectionParamRequest.addHeader("accessToken", HeaderParams.mAccessToken);
		}
		// The timestamp is taken when init builds the request, not when it is sent.
		detectionParamRequest.addHeader("timestamp", String.valueOf(System.currentTimeMillis()));
		if (!StringUtils.isEmpty(HeaderParams.mPlatform)) {
			detectionParamRequest.addHeader("platform", HeaderParams.mPlatform);
		}
		// The body parameter uses this manager's platform field, which defaults to "", separate
		// from the platform header above.
		detectionParamRequest.addParams("platform", platform);
		detectionParamRequest.setCallback(new IRequestCallback() {
			@Override
			public void startRequest(@NonNull Request request) {
			}

			@Override
			public void requestFinish(@NonNull Request request, IResponse response) {
				// A null response, an unparsable bean or a missing network section leaves any
				// earlier monitor in place; a missing data object throws and is caught below with
				// the same result.
				if (response == null) {
					return;
				}
				try {
					LessonMonitorBean resultBean = response.getJavaBean(LessonMonitorBean.class);
					if (resultBean == null) return;
					LessonMonitorBean.LessonMonitor monitor = resultBean.data;
					LessonMonitorBean.LessonMonitor.Network network = monitor.getNetwork();
					if (network == null) return;
					// Server values pass through the threshold setters, so zero or negative values
					// keep the default of 1; context and callback are read when the response
					// arrives.
					LessonMonitorConfig config = new LessonMonitorConfig();
					config.setMonitorOpen(monitor.isMasterSwitch())
							.setContext(context)
							.setMonitorCallback(callback)
							.setBadCpuThreshold(network.getBadCpuThreshold())
							.setBadLocalVideoThreshold(network.getBadLocalVideoThreshold())
							.setRemoteVideoFrozenThreshold(network.getRemoteVideoFrozenThreshold())
							.setBadNetworkThreshold(network.getBadNetworkThreshold())
							.setConnectLostThreshold(network.getConnectLostThreshold())
							.setPptFailThreshold(network.getPptFailThreshold())
							.setSocketDisconnectThreshold(network.getSocketDisconnectThreshold())
							.setNetFailedThreshold(network.getNetFailedThreshold());
					// getLessonMonitor creates the in-memory monitor and binds it to this config.
					lessonMonitorImpl = config.getLessonMonitor();
				} catch (Exception e) {

				}


			}

			@Override
			public void requestError(@NonNull Request request, @Nullable Exception e) {
			}
		});
		// Returns at once; the monitor exists only after requestFinish runs.
		connectHelper.asyncConnect(detectionParamRequest);
	}

	public void executeMonitor(String type) {
		// Events reported before the settings arrive, or after a failed fetch, are ignored.
		if (lessonMonitorImpl == null) return;
		lessonMonitorImpl.monitor(type);
	}


	public void onDestroy() {
		if (connectHelper != null){
			connectHelper.abort(detectionParamRequest);
			// Cleared so that a later init builds a fresh helper and request.
			connectHelper = null;
		}

		if (lessonMonitorImpl == null) return;
		lessonMonitorImpl.onDestroy();
	}
}
