/*
 * Runs the signal connection lifecycle on ZmThreadPool: connect, reconnect, disconnect and release
 * each queue one SignalManager call and return at once, so the work is not done when they return.
 * connect passes the PortraitConstant ids with the caller's token and reacts to status codes as
 * they arrive. When the middle service is ready it registers the given PortraitService, and when
 * service 12145 registers successfully it asks that service to join the room. Failures, room
 * resets and the registration of service 11614 are forwarded to the SocketCallBack given at
 * construction.
 */
package com.cyvozo.portrait.classroom.socket;

import androidx.annotation.Nullable;

import com.cyvozo.inf.an.signal.IConnectionCallback;
import com.cyvozo.inf.an.signal.SignalManager;
import com.cyvozo.inf.an.signal.StatusCode;
import com.cyvozo.lib.basic.basecomponents.ZmThreadPool;
import com.cyvozo.portrait.classroom.socket.service.PortraitService;

public class SocketController {

    /**
     * Receives every outcome connect reports; never reassigned in this class.
     */
    private SocketCallBack callBack;
    public SocketController(SocketCallBack callBack) {
        this.callBack = callBack;
    }

    public void connect(String token,PortraitService service,String roomId) {
        ZmThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // token, service and roomId are captured by the callback and used on later status
                // events, not during this call.
                SignalManager.getInstance().connect(PortraitConstant.APP_ID, PortraitConstant.BIZ_ID, PortraitConstant.accessType,
                        token, PortraitConstant.channel, new IConnectionCallback() {
                            @Override
                            public void onConnection(int what, @Nullable Object... objects) {
                                // Status codes not listed here are ignored.
                                switch (what){
                                    case StatusCode.Connection.CONNECTION_RECONNECT_ALL_FAILED:
                                        callBack.connectFail();
                                        break;
                                    case StatusCode.Connection.CONNECTION_MIDDLE_SERVICE_READY:
                                        SignalManager.getInstance().registerService(service);
                                        break;
                                    case StatusCode.HttpTrace.TRACE_EXCHANGE_RTI_AK_FAILED:
                                        callBack.exchangeFail();
                                        break;
                                    case StatusCode.Connection.CONNECTION_REGISTER_SERVICE_SUCCESS:
                                        // objects[0] must hold a boxed Integer service id for the
                                        // cast; 12145 equals PortraitConstant.APP_ID, and ids
                                        // other than 12145 and 11614 are ignored.
                                        if(objects != null){
                                            int serviceId = (int) objects[0];
                                            if(serviceId == 12145){
                                                service.joinRoom(roomId);
                                            }else if(serviceId == 11614){
                                                callBack.joinIM();
                                            }
                                        }
                                        break;
                                    case StatusCode.HttpTrace.TRACE_LOAD_BALANCE_FAILED:
                                        callBack.balanceFail();
                                        break;

                                    case StatusCode.Connection.CONNECTION_MIDDLE_SERVICE_ROOM_RESET:
                                        callBack.onRoomReset();
                                        break;
                                }
                            }
                        });
            }
        });
    }

    /**
     * Only queues the call; this class does not order it against an earlier queued connect or
     * disconnect.
     */
    public void reconnect(){
        ZmThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SignalManager.getInstance().reconnect();
            }
        });
    }

    public void disconnect(){
        ZmThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SignalManager.getInstance().disconnect();
            }
        });
    }

    public void release(){
        ZmThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SignalManager.getInstance().release();
            }
        });
    }

}
