package com.cyvozo.lib.basic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Smaller bitmaps: resources decoded at a fraction of their size, photos scaled to at most
 * 1280 px and saved as JPEG of at most 300 kB.
 */
public class ImageCompressUtils {

    private static final int MAX_SIDE = 1280;
    private static final int MAX_KB = 300;

    /**
     * The resource decoded at 1/inSampleSize of its width and height.
     */
    public static Bitmap getCompressBitmap(Context context, int resId, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    public static Drawable getCompressDrawable(Context context, int resId, int inSampleSize) {
        Bitmap bitmap = getCompressBitmap(context, resId, inSampleSize);
        if (bitmap == null) {
            // Not a bitmap resource (e.g. a shape): used as it is.
            return androidx.core.content.ContextCompat.getDrawable(context, resId);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * The image file decoded so that its longer side is at most 1280 px, then compressed to at
     * most 300 kB; null when the file can't be decoded.
     */
    public static Bitmap getImageBitmapCompressed(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        return compressImageToBitmap(bitmap);
    }

    /**
     * As getImageBitmapCompressed, as a JPEG stream; null when the file can't be decoded.
     */
    public static InputStream getImageStreamCompressed(String filePath) {
        Bitmap bitmap = getImageBitmapCompressed(filePath);
        if (bitmap == null) {
            return null;
        }
        return new ByteArrayInputStream(compressToJpeg(bitmap).toByteArray());
    }

    /**
     * The bitmap after JPEG compression to at most 300 kB (lowering the quality step by step).
     */
    public static Bitmap compressImageToBitmap(Bitmap image) {
        ByteArrayOutputStream baos = compressToJpeg(image);
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static ByteArrayOutputStream compressToJpeg(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > MAX_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos;
    }
}
