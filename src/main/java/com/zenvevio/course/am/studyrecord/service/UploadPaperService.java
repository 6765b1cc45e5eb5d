/*
 * Uploads a paper image in the background and reports the resulting URL by broadcast. Callers use
 * startUploadImg, which packs the path, image subtype and picture name into Intent extras.
 * onHandleIntent reads them back and hands them to doFileUpload. That method compresses the image,
 * reads it fully into memory and sends it as an image/<type> body to
 * NetworkWrapperAppLib.paperimgupload1. Each result it gets back is sent out as a
 * com.broadcast.uploadpaper broadcast carrying the name and the returned data, while failures are
 * only logged.
 */
package com.zenvevio.course.am.studyrecord.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.ImageCompressUtils;
import com.zenvevio.lib.core.utils.InputStreamUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.zenvevio.lib.signal.bean.study.PaperImgUploadBean;

import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class UploadPaperService extends IntentService {
    private String paperPath = "";
    private RequestBody fileBody;
    private String paperType;
    private String picName;

    public UploadPaperService() {
        super("UploadPaperService");
    }

    /**
     * The extra keys written here must match those read in onHandleIntent. startService queues the
     * intent, and IntentService handles queued intents one at a time.
     */
    public static void startUploadImg(Context context, String paperPath, String paperType, String picName) {
        Intent intent = new Intent(context, UploadPaperService.class);
        intent.putExtra("paperPath", paperPath);
        intent.putExtra("paperType", paperType);
        intent.putExtra("picName", picName);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        paperPath = intent.getStringExtra("paperPath");
        paperType = intent.getStringExtra("paperType");
        picName = intent.getStringExtra("picName");
        doFileUpload(paperPath, paperType, picName);
    }

    private void doFileUpload(String paperPath, String paperType, final String paperName) {
        try {
            // For example, a paperType of jpeg gives the media type image/jpeg.
            String fileType = "image/" + paperType;
            InputStream inputStream = ImageCompressUtils.getImageStreamCompressed(paperPath);
            byte[] buffer = InputStreamUtils.InputStreamTOByte(inputStream);
            fileBody = RequestBody.create(MediaType.parse(fileType), buffer);
            NetworkWrapperAppLib.paperimgupload1(PackageUtils.getAppVersionName(getApplicationContext())
                    , PackageUtils.getAppVersionCode(getApplicationContext())
                    , PushAgent.getInstance(getApplicationContext()).getRegistrationId(), "AM", fileBody, new Subscriber<PaperImgUploadBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    Log.d("isValidImag", "onErroronError=" + throwable);
                }

                @Override
                public void onNext(PaperImgUploadBean s) {
                    Log.d("isValidImag", "onNextonNext=" + s.getData());
                    // Receivers match the returned URL to their picture by paperName, which is why
                    // it is captured as a final parameter.
                    Intent intent = new Intent("com.broadcast.uploadpaper");
                    intent.putExtra("paperName", paperName);
                    intent.putExtra("paperUrl", s.getData());
                    sendBroadcast(intent);
                }
            });
        } catch (Exception e) {
            // Any exception from compressing, reading or building the request lands here, so no
            // broadcast is sent and receivers never hear of the failure.
            Log.d("isValidImag", "onNextonNext=" + e);
        }
    }

}
