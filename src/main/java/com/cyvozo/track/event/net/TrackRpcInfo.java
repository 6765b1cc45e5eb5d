/*
 * Records RPC call details as database tracking events off the caller's thread. One lazily made
 * shared instance owns a single worker thread, and track copies each ZMTrackerRpc field into a
 * TrackEvent of type 6, then inserts it through DBStore on that thread.
 */
package com.cyvozo.track.event.net;

import android.text.TextUtils;
import android.util.Log;

import com.cyvozo.track.event.DBStore;
import com.cyvozo.track.event.TrackEvent;
import com.cyvozo.track.event.model.ZMTrackerRpc;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

class TrackRpcInfo {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile TrackRpcInfo instance;

    /**
     * One thread runs inserts one at a time, in the order track was called.
     */
    private final Executor rpcExecutor = Executors.newSingleThreadExecutor();

    private TrackRpcInfo() {

    }

    public static TrackRpcInfo getInstance() {
        if (null == instance) {
            synchronized (TrackRpcInfo.class) {
                if (null == instance) {
                    instance = new TrackRpcInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Fields of rpc are read when the task runs, not when track is called.
     */
    void track(final ZMTrackerRpc rpc) {
        rpcExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Log.d("TrackRpcInfo", "track rpc.code = " + rpc.code);
                TrackEvent event = new TrackEvent(6);
                event.setStartTime(rpc.startTime);
                event.setExecTime(rpc.execTime);
                event.setException(rpc.exception);
                event.setMessage(rpc.message);
                event.setCode(rpc.code);
                event.setInvokeId(rpc.invokeId);
                event.setProtocol(rpc.protocol);
                event.setQuery(rpc.query);
                event.setRequestModel(rpc.requestModel);
                event.setResponseModel(rpc.responseModel);
                DBStore.getInstance().insert(event);
            }
        });
    }

    /**
     * Example: "a=1&b=x=y&c" gives {"a":"1","b":"x=y"}; "c" is skipped; a repeated key keeps its
     * last value; null or empty query gives "".
     */
    private String convertRequestToJsonString(String query) {
        if (TextUtils.isEmpty(query)) {
            return "";
        }
        String[] doubleSplits = query.split("&");
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < doubleSplits.length; i++) {
            String[] singleSplits = doubleSplits[i].split("=");
            // split drops trailing empty parts, so "k=" yields one part and is skipped.
            if (singleSplits.length >= 2) {
                String first = singleSplits[0];
                String value = singleSplits[1];
                // values containing '=' were split apart; join them back
                for (int j = 2; j < singleSplits.length; j++) {
                    value = value + "=" + singleSplits[j];
                }
                try {
                    jsonObject.put(first, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject.toString();
    }

}
