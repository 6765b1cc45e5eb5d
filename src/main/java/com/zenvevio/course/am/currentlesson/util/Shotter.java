/*
 * Takes one screenshot through MediaProjection on API 21 and above. The constructor turns a
 * granted screen-capture result Intent into a projection and an ImageReader sized to the screen.
 * startScreenShot mirrors the screen onto the reader's surface, waits 300 ms, takes the latest
 * frame, and converts and saves it as a JPEG on an io thread. Back on the main thread it releases
 * the virtual display and calls onFinish. The projection and reader are reused across shots until
 * release(). mLocalUrl carries the target path from startScreenShot to imageToBitmap.
 */
package com.zenvevio.course.am.currentlesson.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 调用系统截屏
 */

public class Shotter {
    /**
     * acquireLatestImage drops older frames to reach the newest, which needs room for more than
     * one buffered image.
     */
    private static final int sMaxImages = 2;//ImageReader 最大的Image数量

    /**
     * Holds the frame taken in the delayed runnable; it is overwritten on each shot and closed in
     * imageToBitmap.
     */
    private Image image;
    private Context mContext;
    private MediaProjection mMediaProjection;
    private ImageReader mImageReader;
    private VirtualDisplay mVirtualDisplay;
    private OnShotListener mOnShotListener;

    /**
     * Target file path for the saved shot; an empty value makes saveBitmapToFile fall back to its
     * default path.
     */
    private String mLocalUrl="";

    /**
     * The intent must be the data returned by an approved screen-capture request, since it is
     * paired with RESULT_OK. Below API 21, or without a manager, the projection and reader stay
     * null, and every later call returns early.
     */
    public Shotter(Context context, Intent intent){
        this.mContext = context;
        if (Build.VERSION.SDK_INT >= 21) {
            MediaProjectionManager mediaProjectionManager = getMediaProjectionManager();
            if (mediaProjectionManager != null) {
                mMediaProjection = mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, intent);
                //此处指定的格式是PixelFormat.RGBA_8888
                mImageReader = ImageReader.newInstance(getScreenWidth(), getScreenHeight(), PixelFormat.RGBA_8888, sMaxImages); //ImageReader.newInstance参数：宽度，高度，获取图片的格式，最大的Image数量
            }
        }
    }

    @TargetApi(21)
    private void virtualDisplay() {
        if (mMediaProjection != null && mImageReader != null) {
            // Frames start flowing into the reader once this display exists, at the current screen
            // width, height and density.
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("screen-mirror", getScreenWidth(), getScreenHeight(), Resources.getSystem().getDisplayMetrics().densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(), null, null);
        }
    }

    /**
     * Public entry point; it stores the output path before the shot so that imageToBitmap can read
     * it.
     */
    public void startScreenShot(OnShotListener listener,String localUrl) {
        this.mLocalUrl=localUrl;
        startScreenShot(listener);
    }

    @TargetApi(19)
    private void startScreenShot(OnShotListener listener) {
        this.mOnShotListener = listener;
        // The empty branch lets API 21 and above continue; older versions return without calling
        // the listener.
        if (Build.VERSION.SDK_INT >= 21) {

        }else {
            return;
        }

        virtualDisplay();
        // new Handler() binds to the calling thread's Looper, so this must be called from a Looper
        // thread such as the main thread. The 300 ms delay gives the virtual display time to
        // render a frame into the reader.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mImageReader == null) {
                    return;
                }
                try {
                    image = mImageReader.acquireLatestImage();//获取最新的Image对象
                } catch (IllegalStateException | UnsupportedOperationException e) {

                }
                // If no frame is ready, the runnable returns without releasing the virtual display
                // or calling onFinish.
                if (image == null) {
                    return;
                }
                // Pixel copying and file writing run on the io scheduler; the result is delivered
                // on the main thread.
                Observable.just(image).map(new Func1<Image, Bitmap>() {
                    @Override
                    public Bitmap call(Image image) {
                        return imageToBitmap(image);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // The bitmap matters only for the file already written, so its memory is
                        // freed here. It is null when saving failed, yet onFinish still runs, so a
                        // listener must check the file itself.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }

                        // Only the virtual display is dropped after each shot; the next
                        // startScreenShot creates a fresh one on the same projection and reader.
                        if(mVirtualDisplay!=null){
                            mVirtualDisplay.release();
                            mVirtualDisplay=null;
                        }

                        if (mOnShotListener!=null){
                            mOnShotListener.onFinish();
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the shot only logs: the virtual display is kept and onFinish is
                        // not called.
                        LogUtils.e("图片转化出错");
                    }
                });
            }

        }, 300);
    }

    /**
     * The row stride can exceed width times pixel stride. For example, width 1080, pixel stride 4
     * and row stride 4352 give rowPadding 32, so the bitmap is built 1088 px wide to match the
     * buffer layout and then cropped back to 1080.
     */
    @TargetApi(19)
    private Bitmap imageToBitmap(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        final Image.Plane[] planes = image.getPlanes();
        final ByteBuffer buffer = planes[0].getBuffer();
        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        // 每行末尾的填充字节数，位图宽度需要包含这部分
        int rowPadding = rowStride - pixelStride * width;
        Bitmap bitmap = null;
        try {
            // create bitmap
            bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            // The crop happens only when rows carry padding; otherwise the first bitmap already
            // has the exact size.
            if (rowPadding > 0) {
                Bitmap padded = bitmap;
                bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
                padded.recycle();
            }
        } catch (OutOfMemoryError e) {
        }

        // Closing the image frees its slot in the reader for later frames.
        image.close();

        File file = saveBitmapToFile(bitmap,mLocalUrl);

        // A null result therefore means either the bitmap could not be allocated or the file could
        // not be written.
        if (file==null){
            bitmap=null;
        }


        return  bitmap;
    }


    /**
     * 保存截屏数据到file
     */
    @Nullable
    public static File saveBitmapToFile(Bitmap bitmap,String filePath) {
        // Returns null when the bitmap is null or writing fails. An empty path falls back to
        // upload_pic/onlineHelp.jpeg under the app file path, creating parent folders as needed.
        File file=null;
        if (bitmap != null) {
            FileOutputStream out = null;
            try {
                if(TextUtils.isEmpty(filePath)){
                    filePath=FileUtils.getAPPFilePath()+File.separator+"upload_pic"+File.separator+"onlineHelp.jpeg";
                }


                file  = new File(filePath);
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                if (!file.exists()){
                    file.createNewFile();
                }

                // FileOutputStream truncates an existing file, so each shot to the same path
                // replaces the previous one; quality 60 trades size for detail.
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                file = null;
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            }
        }

        return file;
    }


    /**
     * 释放截屏资源
     */
    public void release() {
        // After this the instance cannot shoot again, because virtualDisplay and the runnable both
        // skip null fields.
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
    }

    private MediaProjectionManager getMediaProjectionManager() {
        if (Build.VERSION.SDK_INT >= 21) {
            // The application context is used so the service lookup does not hold on to a
            // shorter-lived context.
            return (MediaProjectionManager) mContext.getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        } else {
            return null;
        }
    }

    /**
     * Reads the system resources' display metrics, which give the full display size in pixels.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }


    /**
     * Called once a frame has been converted, whether or not saving succeeded, and not on the
     * early-return or error paths.
     */
    public interface OnShotListener {

        void onFinish();
    }


}
