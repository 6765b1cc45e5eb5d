/*
 * Downloads a welcome page image in the background. startUploadImg starts this IntentService with
 * the URL in the downUrl extra. onHandleIntent names the file after the URL's MD5 plus .jpg and
 * hands it to SingleDownloader, which saves it in the app's welcomepage external files directory.
 */
package com.zenvevio.course.am.framework;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.cyvozo.lib.basic.utils.MD5;
import com.zenvevio.course.am.download.loader.SingleDownloader;

public class UpdateWelPageService extends IntentService {


    private String updateUrl = "";
    private String fileName;


    public UpdateWelPageService() {
        super("UpdateWelPageService");
    }

    public static void startUploadImg(Context context, String downUrl) {
        try{
            Intent intent = new Intent(context, UpdateWelPageService.class);
            intent.putExtra("downUrl", downUrl);
            // Any exception while starting the service is swallowed, so a failed start is silent.
            context.startService(intent);
        }catch(Exception e){

        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            updateUrl = intent.getStringExtra("downUrl");
            // The same URL always yields the same file name.
            fileName = MD5.getStringMD5(updateUrl) +".jpg";
            beginDownLoadPic(updateUrl);
        }
    }

    private void beginDownLoadPic(String bitmapUrl) {
        // getExternalFilesDir returns null when shared storage is unavailable, and then no
        // download is started.
        if(getApplicationContext().getExternalFilesDir("welcomepage")!=null){
            String path = getApplicationContext().getExternalFilesDir("welcomepage").getAbsolutePath();
            SingleDownloader.getInstance().start(bitmapUrl, path, fileName, null);
        }
    }

}
