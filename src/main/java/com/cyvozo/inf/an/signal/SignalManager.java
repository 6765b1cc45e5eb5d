/*
 * Connects a client to a signalling socket in three steps: it trades credentials for a token, asks
 * a load balancer for socket addresses, then opens a socket to the first one. A caller-supplied
 * token takes the company path; without one, the code requests an auth code and then a guest
 * token. The token and its header type are stored in fields and reused by every later load-balance
 * request. The caller's callback is wrapped, so a successful connection registers the shared
 * MiddleService. A failed reconnect moves to the next address, then re-balances once over "http",
 * then gives up. The public connect(...) must run first, reconnect() only repeats the load-balance
 * and socket steps, and release() resets all of this state.
 */
package com.cyvozo.inf.an.signal;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.cyvozo.inf.an.signal.http.RetrofitManager;
import com.cyvozo.inf.an.signal.http.resp.AccessTokenRespBean;
import com.cyvozo.inf.an.signal.http.resp.AuthorizeRespBean;
import com.cyvozo.inf.an.signal.http.resp.BaseRespBean;
import com.cyvozo.inf.an.signal.http.resp.LoadBalanceRespBean;
import com.cyvozo.inf.an.signal.socket.SocketIOConnector;

public class SignalManager {

    private static final String TAG = "SignalManager";

    private static final String PROTOCOL_HTTPS = "https";

    private static final String PROTOCOL_HTTP = "http";

    private static final String HEADER_TYPE_COMPANY = "company";

    private static final String HEADER_TYPE_THIRD = "third";

    private static final String HEADER_TYPE_GUEST = "guest";

    private static final String GRANT_TYPE_AUTH = "authorization_code";

    /**
     * Volatile is needed so the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile SignalManager sInstance;

    /**
     * connect(...) sets this to false and release() sets it to true; reconnect() does nothing
     * while it is true.
     */
    private boolean isReleased = false;

    private Connector mConnector;

    private IConnectionCallback mConnectionCallback;

    private ConnectParams mConnectParams;

    private MiddleService mMiddleService;

    private String mHeaderToken;

    /**
     * Holds the last good load-balance data: the protocol and the address list that mUrlIndex
     * points into during failover.
     */
    private LoadBalanceRespBean.Data mNormalConnectBalanceBean;

    /**
     * Sent as a load-balance parameter. Each full connect resets it to "https", and the failover
     * path switches it to "http" at most once.
     */
    private String mProtocol = PROTOCOL_HTTPS;

    /**
     * Position in mNormalConnectBalanceBean.getUrls() of the address now in use; it only grows
     * until the next load balance resets it to 0.
     */
    private int mUrlIndex;

    private SignalManager() {
    }

    public static SignalManager getInstance() {
        if (sInstance == null) {
            synchronized (SignalManager.class) {
                if (sInstance == null) {
                    sInstance = new SignalManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Set to "company" or "guest" by whichever token request succeeds, and sent beside
     * mHeaderToken to the load balancer.
     */
    private String mHeaderType;

    /**
     * Blocks on network calls, so it must run off the main thread. Each call makes a new connector
     * and a new wrapped callback. The scope joins the two ids, so appId 5 and bizId 7 give "5/7".
     * The current time in milliseconds, as a string, serves as the timestamp for both token paths.
     */
    @WorkerThread
    public void connect(int appId, int bizId, final String accessType, String accessToken, String channel, final IConnectionCallback callback) {
        ZLog.d(TAG, "connect: appId = " + appId + ", bizId = " + bizId);
        isReleased = false;
        mConnector = new SocketIOConnector();
        mConnectionCallback = new WrapperConnectionCallback(callback);
        mConnector.setConnectionCallback(mConnectionCallback);
        mConnectParams = new ConnectParams();
        mConnectParams.setDeviceId(SignalConfig.getInstance().getDeviceId());
        mConnectParams.setAccessType(accessType);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String scope = appId + "/" + bizId;

        onConnectionCallback(StatusCode.HttpTrace.TRACE_EXCHANGE_RTI_AK_START);
        String accessKey;
        // A non-empty caller token selects the company exchange, which passes bizId where that
        // request expects its app id parameter; otherwise the two-step auth-code exchange runs.
        if (!TextUtils.isEmpty(accessToken)) {
            accessKey = requestCompanyAccessToken(String.valueOf(bizId), timestamp, accessToken, channel, mConnectParams);
        } else {
            String authCode = requestAuthCode(scope, timestamp);
            // An empty or null auth code ends the attempt here, and the guest token request is
            // never made.
            if (TextUtils.isEmpty(authCode)) {
                onConnectionCallback(StatusCode.HttpTrace.TRACE_EXCHANGE_RTI_AK_FAILED);
                return;
            }
            accessKey = requestOpenAccessToken(scope, timestamp, GRANT_TYPE_AUTH, authCode, mConnectParams);
        }

        // Success only means a non-empty JWT came back; the token request has already stored it in
        // mConnectParams and mHeaderToken.
        if (!TextUtils.isEmpty(accessKey)) {
            onConnectionCallback(StatusCode.HttpTrace.TRACE_EXCHANGE_RTI_AK_SUCCESS);
        } else {
            onConnectionCallback(StatusCode.HttpTrace.TRACE_EXCHANGE_RTI_AK_FAILED);
            return;
        }

        connect();
    }

    @WorkerThread
    public void disconnect() {
        ZLog.d(TAG, "disconnect: ");
        if (mConnector != null) {
            mConnector.disconnect();
        }
    }

    @WorkerThread
    public void reconnect() {
        ZLog.d(TAG, "reconnect: ");
        // Reuses the token, params and connector from the last connect(...), so no new token is
        // fetched; after release() it does nothing.
        if (!isReleased) {
            connect();
        }
    }

    @WorkerThread
    public void release() {
        // The socket is disconnected only when connected. Once the fields are cleared,
        // getConnectedStatus reports STATUS_FAILED and joinRoom and registerService do nothing.
        if (isConnected()) {
            disconnect();
        }
        mProtocol = PROTOCOL_HTTPS;
        mMiddleService = null;
        mConnector = null;
        mConnectionCallback = null;
        mConnectParams = null;
        mUrlIndex = 0;
        mHeaderToken = null;
        mHeaderType = null;
        mNormalConnectBalanceBean = null;
        isReleased = true;
    }

    public boolean isReleased() {
        return isReleased;
    }

    private void connect() {
        ZLog.d(TAG, "connect: ");
        // The reset makes every full connect start with an "https" balance, even if an earlier
        // failover had switched to "http".
        mProtocol = PROTOCOL_HTTPS;
        onConnectionCallback(StatusCode.HttpTrace.TRACE_LOAD_BALANCE_START);
        BaseRespBean<LoadBalanceRespBean.Data> loadBalanceBaseRespBean = loadBalancing();
        // A null body, meaning a network error or an empty response, and any non-zero code both
        // count as load-balance failure.
        if (loadBalanceBaseRespBean != null && loadBalanceBaseRespBean.getCode() == 0) {
            mNormalConnectBalanceBean = loadBalanceBaseRespBean.getData();
        } else {
            onConnectionCallback(StatusCode.HttpTrace.TRACE_LOAD_BALANCE_FAILED);
            return;
        }
        // A successful code with no data or an empty address list is treated as a failure too, so
        // the get(0) below always has an element.
        if (mNormalConnectBalanceBean == null || mNormalConnectBalanceBean.getUrls() == null || mNormalConnectBalanceBean.getUrls().isEmpty()) {
            onConnectionCallback(StatusCode.HttpTrace.TRACE_LOAD_BALANCE_FAILED);
            return;
        }
        onConnectionCallback(StatusCode.HttpTrace.TRACE_LOAD_BALANCE_SUCCESS);
        // Always starts from the first address; WrapperConnectionCallback advances the index on
        // each failed reconnect.
        mUrlIndex = 0;
        String protocol = mNormalConnectBalanceBean.getProtocol();
        String connectUrl = mNormalConnectBalanceBean.getUrls().get(mUrlIndex);
        if (mConnectParams != null) {
            mConnectParams.setUrl(combineConnectUrl(protocol, connectUrl));
        }
        onConnectionCallback(StatusCode.HttpTrace.TRACE_CONNECT_START);
        if (mConnector != null) {
            mConnector.connect(mConnectParams);
        }
    }

    public int getConnectedStatus() {
        if (mConnector != null) {
            return mConnector.getConnectStatus();
        }
        // With no connector, before connect or after release, the status is reported as failed.
        return StatusCode.ConnectStatus.STATUS_FAILED;
    }

    @WorkerThread
    public boolean isConnected() {
        return mConnector != null && mConnector.isConnected();
    }

    @WorkerThread
    public void joinRoom(BaseService service, String userId) {
        ZLog.d(TAG, "joinRoom: ");
        // MiddleService exists only after the first CONNECTION_SUCCESS, so a joinRoom made before
        // that is dropped.
        if (mMiddleService != null && service != null) {
            mMiddleService.joinRoom(service, userId);
        }
    }

    @WorkerThread
    public void registerService(BaseService service) {
        ZLog.d(TAG, "registerService: ");
        if (service == null) {
            return;
        }
        // Registration needs a connector. The app subscription that follows is made only when the
        // socket is already connected.
        if (mConnector != null) {
            mConnector.registerService(service);
            subscribeApp(service);
        }
    }

    public ConnectParams getConnectParams() {
        return mConnectParams;
    }

    /**
     * Runs on every CONNECTION_SUCCESS. MiddleService is created once, keeps the connection
     * callback, gets the current user id, and then goes through the normal registerService path.
     */
    private void registerMiddleMessage() {
        ZLog.d(TAG, "registerMiddleMessage: ");
        if (mMiddleService == null) {
            ZLog.d(TAG, "registerMiddleMessage: init Service");
            mMiddleService = new MiddleService(mConnectionCallback);
        }
        if (mConnectParams != null) {
            mMiddleService.setUserId(mConnectParams.getUserId());
        }
        registerService(mMiddleService);
    }

    private void subscribeApp(BaseService service) {
        ZLog.d(TAG, "subscribeApp: ");
        if (!isConnected()) {
            return;
        }
        // MiddleService is not subscribed to itself; every other service is subscribed through it.
        if (mMiddleService != null && !(service instanceof MiddleService)) {
            mMiddleService.subscribeApp(service);
        }
    }

    /**
     * mConnectionCallback is the wrapper, so these trace codes pass through its onConnection; none
     * equals CONNECTION_SUCCESS or CONNECTION_RECONNECT_FAILED, so they only reach the caller's
     * callback.
     */
    private void onConnectionCallback(int status, Object... obj) {
        ZLog.d(TAG, "onConnectionCallback: statusCode = " + status);
        if (mConnectionCallback != null) {
            mConnectionCallback.onConnection(status, obj);
        }
    }

    private String combineConnectUrl(String protocol, String connectUrl) {
        return protocol + "://" + connectUrl;
    }

    /**
     * Uses a synchronous Retrofit execute(), so it blocks the calling thread. Any exception is
     * printed and the method returns null, as it also does when the body is null.
     */
    @WorkerThread
    private String requestAuthCode(String scope, String cid) {
        ZLog.d(TAG, "requestAuthCode, scope = " + scope + ", cid = " + cid);
        String authCode = null;
        try {
            AuthorizeRespBean authorizeRespBean = RetrofitManager.getInstance().getBeaconApiService().getAuthCode(cid, scope).execute().body();
            if (authorizeRespBean != null) {
                authCode = authorizeRespBean.getData();
                ZLog.d(TAG, "requestAuthCode, code = " + authCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return authCode;
    }

    @WorkerThread
    private String requestCompanyAccessToken(String appId, String timestamp, String accessKey, String channel, ConnectParams connectParams) {
        Log.d(TAG, "requestCompanyAccessToken: " + "channel = " + channel);
        String token = null;
        try {
            AccessTokenRespBean accessTokenRespBean = RetrofitManager.getInstance().getBeaconApiService().getCompanyAccessToken(timestamp, accessKey, channel, appId).execute().body();
            if (accessTokenRespBean != null) {
                AccessTokenRespBean.Data data = accessTokenRespBean.getData();
                if (data != null) {
                    // On success, the user id and JWT go into the shared params, and the JWT
                    // becomes the load-balance header token with type "company".
                    connectParams.setUserId(data.getUserId());
                    token = data.getJwt();
                    connectParams.setAccessToken(token);
                    mHeaderToken = token;
                    mHeaderType = HEADER_TYPE_COMPANY;
                    ZLog.d(TAG, "requestCompanyAccessToken, jwt = " + token);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    @WorkerThread
    private String requestOpenAccessToken(String scope, String timestamp, String accessType, String authCode, ConnectParams connectParams) {
        ZLog.d(TAG, "requestOpenAccessToken, authCode = " + authCode);
        String token = null;
        try {
            AccessTokenRespBean accessTokenRespBean = RetrofitManager.getInstance().getBeaconApiService().getOpenAccessToken(timestamp, scope, accessType, authCode).execute().body();
            if (accessTokenRespBean != null) {
                AccessTokenRespBean.Data data = accessTokenRespBean.getData();
                if (data != null) {
                    connectParams.setUserId(data.getUserId());
                    token = data.getJwt();
                    connectParams.setAccessToken(token);
                    mHeaderToken = token;
                    // Same as the company path except that the header type is "guest".
                    mHeaderType = HEADER_TYPE_GUEST;
                    ZLog.d(TAG, "requestOpenAccessToken, jwt = " + token);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * Callers assign the result to BaseRespBean<LoadBalanceRespBean.Data>, so LoadBalanceRespBean
     * is a subtype of it. It returns null on any exception or an empty body.
     */
    @WorkerThread
    private LoadBalanceRespBean loadBalancing() {
        ZLog.d(TAG, "loadBalancing, headerToken = " + mHeaderToken + ", headerType = " + mHeaderType + ", mProtocol = " + mProtocol);
        LoadBalanceRespBean loadBalanceRespBean = null;
        try {
            loadBalanceRespBean = RetrofitManager.getInstance().getBeaconApiService().loadBalance(mHeaderToken, mHeaderType, mProtocol).execute().body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loadBalanceRespBean;
    }

    /**
     * Sits between the connector and the caller's callback, passing every status through and
     * adding failover logic on top.
     */
    private class WrapperConnectionCallback implements IConnectionCallback {

        IConnectionCallback wrapperCallback;

        WrapperConnectionCallback(IConnectionCallback wrapperCallback) {
            this.wrapperCallback = wrapperCallback;
        }

        @Override
        public void onConnection(int status, @Nullable Object... obj) {
            // Every status reaches the caller before any failover step runs, so the caller sees
            // CONNECTION_RECONNECT_FAILED before the next attempt starts.
            onConnectionCallback(status, obj);
            if (status == StatusCode.Connection.CONNECTION_SUCCESS) {
                registerMiddleMessage();
                return;
            }
            // Only a failed reconnect triggers failover; all other statuses stop after being
            // forwarded.
            if (status != StatusCode.Connection.CONNECTION_RECONNECT_FAILED) {
                return;
            }
            if (mNormalConnectBalanceBean == null || mNormalConnectBalanceBean.getUrls() == null) {
                onConnectionCallback(StatusCode.Connection.CONNECTION_LOAD_BALANCE_RESP_BEAN_IS_NULL);
                return;
            }
            // With 3 addresses, a failure at index 0 moves to 1 and a failure at 1 moves to 2. A
            // failure at 2 falls through to the protocol branch.
            if (mUrlIndex < mNormalConnectBalanceBean.getUrls().size() - 1) {
                mUrlIndex++;
                String protocol = mNormalConnectBalanceBean.getProtocol();
                String connectUrl = mNormalConnectBalanceBean.getUrls().get(mUrlIndex);
                mConnectParams.setUrl(combineConnectUrl(protocol, connectUrl));
                mConnector.connect(mConnectParams);
            } else if (mProtocol.equals(PROTOCOL_HTTPS)) {
                mProtocol = PROTOCOL_HTTP;
                BaseRespBean<LoadBalanceRespBean.Data> httpLoadBalanceBaseRespBean = loadBalancing();
                // Uses the same validity rule as the first balance: code 0, data present,
                // non-empty address list.
                if (httpLoadBalanceBaseRespBean != null && httpLoadBalanceBaseRespBean.getCode() == 0 && httpLoadBalanceBaseRespBean.getData() != null && httpLoadBalanceBaseRespBean.getData().getUrls() != null && !httpLoadBalanceBaseRespBean.getData().getUrls().isEmpty()) {
                    mNormalConnectBalanceBean = httpLoadBalanceBaseRespBean.getData();
                    mUrlIndex = 0;
                    String protocol = httpLoadBalanceBaseRespBean.getData().getProtocol();
                    String connectUrl = httpLoadBalanceBaseRespBean.getData().getUrls().get(mUrlIndex);
                    mConnectParams.setUrl(combineConnectUrl(protocol, connectUrl));
                    mConnector.connect(mConnectParams);
                } else {
                    onConnectionCallback(StatusCode.Connection.CONNECTION_RECONNECT_ALL_FAILED);
                    // Marks the connector failed so getConnectedStatus reports STATUS_FAILED once
                    // all retries are used up.
                    mConnector.setConnectStatus(StatusCode.ConnectStatus.STATUS_FAILED);
                }
            } else {
                onConnectionCallback(StatusCode.Connection.CONNECTION_RECONNECT_ALL_FAILED);
                mConnector.setConnectStatus(StatusCode.ConnectStatus.STATUS_FAILED);
            }
        }

        /**
         * Inside the inner class this method hides the outer one, so statuses go straight to the
         * caller's callback and do not re-enter the wrapper.
         */
        private void onConnectionCallback(int status, Object... obj) {
            ZLog.d(TAG, "onConnectionCallback: statusCode = " + status);
            if (wrapperCallback != null) {
                wrapperCallback.onConnection(status, obj);
            }
        }
    }
}
