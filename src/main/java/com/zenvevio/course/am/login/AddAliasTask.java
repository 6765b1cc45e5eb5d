/*
 * Binds an alias to this device through the Umeng PushAgent on a background thread, then logs on
 * the main thread only when the binding reports success.
 */
package com.zenvevio.course.am.login;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.message.PushAgent;
import com.cyvozo.lib.basic.log.LogUtils;

public class AddAliasTask extends AsyncTask<Void, Void, Boolean> {

    Context mContext;
    String alias;
    /**
     * Used unless the three-argument constructor replaces it.
     */
    String aliasType = "zm_mobile";

    public AddAliasTask(Context context, String alias) {
        this.mContext = context;
        this.alias = alias;
    }

    public AddAliasTask(Context context, String alias, String type) {
        this.mContext = context;
        this.alias = alias;
        this.aliasType = type;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean done;
        try {
            done = PushAgent.getInstance(mContext).addAlias(alias, aliasType);
        } catch (Exception e) {
            // An exception counts as a failed binding instead of escaping the background thread.
            e.printStackTrace();
            done = false;
        }
        return done;
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // A failed binding is not logged here; only success is.
        if (Boolean.TRUE.equals(done)) {
            LogUtils.d("alias was set successfully.");
        }
    }
}
