/*
 * Loads a fixed sdkAppId and parallel lists of user ids and signatures from one JSON asset when
 * constructed. Any failure while reading or parsing sets the id to 0. The getters hand back null
 * instead of empty lists, so callers test for null.
 */
package com.cyvozo.media.tencent_v2;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads a fixed TRTC sdkAppId and the users' ids and signatures from assets/config.json
 * ({"sdkappid":..., "users":[{"userId":..., "userToken":...}]}); 0 / null when there is no such file.
 */
public class TRTCGetUserIDAndUserSig {

    private int sdkAppId = 0;
    private final ArrayList<String> userIds = new ArrayList<>();
    private final ArrayList<String> userSigs = new ArrayList<>();

    public TRTCGetUserIDAndUserSig(Context context) {
        try (InputStream in = context.getAssets().open("config.json")) {
            // The asset is read with one read call into a buffer sized by available(); a result of
            // -1 becomes 0, which gives an empty string that JSONObject rejects, sending control
            // to the catch.
            byte[] bytes = new byte[in.available()];
            int n = in.read(bytes);
            JSONObject json = new JSONObject(new String(bytes, 0, Math.max(n, 0), "UTF-8"));
            sdkAppId = json.optInt("sdkappid", 0);
            JSONArray users = json.optJSONArray("users");
            if (users != null) {
                for (int i = 0; i < users.length(); i++) {
                    JSONObject user = users.getJSONObject(i);
                    // optString gives an empty string for a missing key, so a user without one
                    // still adds an entry and the two lists stay index-aligned.
                    userIds.add(user.optString("userId"));
                    userSigs.add(user.optString("userToken"));
                }
            }
        } catch (Exception e) {
            // Only the id is reset; users parsed before the failure remain in the lists.
            sdkAppId = 0;
        }
    }

    public int getSdkAppIdFromConfig() {
        return sdkAppId;
    }

    public ArrayList<String> getUserIdFromConfig() {
        // Returns the internal list itself, so a caller's changes show up in later calls.
        return userIds.isEmpty() ? null : userIds;
    }

    public ArrayList<String> getUserSigFromConfig() {
        return userSigs.isEmpty() ? null : userSigs;
    }
}
