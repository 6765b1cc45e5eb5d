/*
 * Unbinds an alias from this device through the Umeng PushAgent on a background thread, the
 * reverse of the add task, and logs on the main thread only when removal succeeds.
 */
package com.zenvevio.course.am.login;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.message.PushAgent;
import com.cyvozo.lib.basic.log.LogUtils;

public class RemoveAliasTask extends AsyncTask<Void, Void, Boolean> {

    Context mContext;
    String alias;
    /**
     * Defaults to the same type the add task uses; the three-argument constructor overrides it.
     */
    String aliasType = "zm_mobile";

    public RemoveAliasTask(Context context, String alias) {
        this.mContext = context;
        this.alias = alias;
    }

    public RemoveAliasTask(Context context, String alias, String type) {
        this.mContext = context;
        this.alias = alias;
        this.aliasType = type;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean done;
        try {
            done = PushAgent.getInstance(mContext).removeAlias(alias, aliasType);
        } catch (Exception e) {
            // Exceptions become a false result instead of escaping the background thread.
            e.printStackTrace();
            done = false;
        }
        return done;
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (Boolean.TRUE.equals(done)) {
            LogUtils.d("alias was remove successfully.");
        }
    }
}
