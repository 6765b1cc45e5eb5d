/*
 * Implements ICleanModel with AsyncTask work and dialogs. cleanCache first shows a confirmation
 * dialog. Its right button logs an event, notifies preClean, shows a progress dialog and wipes
 * application data off the main thread, then dismisses the dialog and calls cleanFinish.
 * getCacheSize computes a size string in the background and hands it to the listener unless the
 * task was cancelled. cancel stops whichever tasks are still running and dismisses the progress
 * dialog; each new call replaces the task reference that cancel can reach.
 */
package com.zenvevio.course.am.cache.model;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.zenvevio.lib.core.utils.CleanCacheUtils;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.constants.AgentConstant;

public class AppCacheCleanModel implements ICleanModel {

    /**
     * Fallback size string returned when the size task receives no Context.
     */
    public static final String NO_CACHE = "0KB";

    /**
     * Created anew on every confirmed clean; both cancel and onPostExecute dismiss it only while
     * it is showing.
     */
    private ProgressDialog progressDialog;

    private AsyncTask<Context, Void, String> getCacheSizeTask;
    private AsyncTask<Context, Void, Void> clearCacheTask;

    @Override
    public void cleanCache(final Context context, final CleanListener cleanListener) {
        // The strings are the dialog texts (a note that downloaded videos are unaffected, cancel,
        // confirm, and a confirm-clear prompt); the numeric and boolean arguments go to
        // CommonDialogStyle unchanged.
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle(
                "不影响已下载视频",
                "取消",
                "确定",
                true,
                0, 0, 0,
                3,
                "确定清除缓存",
                true, 0);
       // This one listener handles both buttons: the left only closes the dialog, and the right
       // starts the clean.
       WithoutFoxDialog.dialogOnClickListener leftClickListener = new WithoutFoxDialog.dialogOnClickListener() {
           @Override
           public void leftBtnOnclick(Dialog dialog) {
               dialog.cancel();
           }

           @Override
           public void rightBtnOnclick(Dialog dialog) {
               AgentConstant.onEvent("4_shezhi_qingchuhuancun_queren");
               dialog.cancel();
               // cleanListener may be null; the clean still runs then, just without callbacks.
               if (cleanListener != null) {
                   cleanListener.preClean();
               }
               progressDialog = new ProgressDialog(context);
               progressDialog.setMessage("正在清除缓存...");
               progressDialog.show();

               // cleanApplicationData runs on a worker thread, and onPostExecute returns to the
               // main thread, where the dialog can be dismissed.
               clearCacheTask = new AsyncTask<Context, Void, Void>() {

                   @Override
                   protected Void doInBackground(Context... contexts) {
                       CleanCacheUtils.cleanApplicationData(contexts[0]);
                       return null;
                   }

                   @Override
                   protected void onPostExecute(Void aVoid) {
                       // After the task is cancelled, AsyncTask calls onCancelled instead of this
                       // method, so cancel() handles the dialog in that path.
                       if (progressDialog!=null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                       }
                       if (cleanListener != null) {
                           cleanListener.cleanFinish();
                       }
                   }
               };
               clearCacheTask.execute(context);
           }
       };
      WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(context,commonDialogStyle,leftClickListener);
      withoutFoxDialog.show();
    }

    @Override
    public void getCacheSize(Context context, final GetCacheListener getCacheListener) {
        getCacheSizeTask = new AsyncTask<Context, Void, String>() {
            protected String doInBackground(Context... contexts) {
                if (contexts != null && contexts.length > 0) {
                    return CleanCacheUtils.getTotalCacheSize(contexts[0]);
                } else {
                    return NO_CACHE;
                }
            }

            // AsyncTask does not deliver onPostExecute after cancellation, and this check also
            // ensures a cancelled size request never reaches the listener.
            protected void onPostExecute(String s) {
                // 取消任务不执行回调
                if (isCancelled()) {
                    return;
                }

                if (getCacheListener != null) {
                    getCacheListener.cacheSize(s);
                }
            }
        };
        // Each call starts a new task and overwrites the field, so cancel can stop only the most
        // recent request.
        getCacheSizeTask.execute(context);
    }

    @Override
    public void cancel() {
        // Only unfinished tasks are cancelled, and cancel(true) also interrupts the worker thread;
        // clearing the field lets a later cancel skip the task.
        if (getCacheSizeTask != null && getCacheSizeTask.getStatus() != AsyncTask.Status.FINISHED) {
            getCacheSizeTask.cancel(true);
            getCacheSizeTask = null;
        }

        if (clearCacheTask != null && clearCacheTask.getStatus() != AsyncTask.Status.FINISHED) {
            clearCacheTask.cancel(true);
            clearCacheTask = null;
        }
        // The dialog reference is kept, so a later cancel checks isShowing again rather than
        // dismissing twice.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
