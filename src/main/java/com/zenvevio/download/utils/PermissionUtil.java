/*
 * Asks for runtime permissions through RxPermissions and reports the result through hook methods
 * whose bodies are empty. On grant it calls download(), then the optional callback's granted(),
 * then granted(). A denial, a stream error, or a context that is not a live AppCompatActivity
 * calls error().
 */
package com.zenvevio.download.utils;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldetec.download.DownLoadManager;
import com.zenvevio.lib.base.rxpermission.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionUtil {
    public void request(Context context, final DownLoadManager.PermissionCallBack callBack, String... permission) {
        // A context that is not an AppCompatActivity, or one already destroyed, never starts a
        // request.
        if (context instanceof AppCompatActivity && !((AppCompatActivity) context).isDestroyed()) {
            new RxPermissions((AppCompatActivity) context)
                    .request(permission)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            // Only the success path calls the outside callback. Denial and errors
                            // reach only error().
                            if (granted) {
                                download();
                                if (callBack != null) {
                                    callBack.granted();
                                }
                                granted();
                            } else {
                                error();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            error();
                        }
                    });
        } else {
            error();
        }
    }

    public void download() {

    }

    public void error() {

    }

    public void granted() {

    }
}
