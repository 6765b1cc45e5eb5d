/*
 * Two static steps meant to run in order. getBitmapDegree reads how far the stored image is
 * turned. rotateBitmapByDegree turns an already decoded bitmap by that amount, writes it as a JPEG
 * at quality 90 to the target path, and returns a wrapper with the file and the final pixel size.
 * The caller decodes the bitmap itself.
 */
package com.cyvozo.portrait.classroom.uploadPic;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.cyvozo.portrait.classroom.uploadPic.bean.PicDataWrapper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Prepares a picture for upload: reads its EXIF rotation and writes an upright JPEG copy.
 */
public class UploadPicHelper {

    public static int getBitmapDegree(String path) {
        try {
            // A missing tag reads as ORIENTATION_NORMAL. Mirrored and other orientations fall to
            // the default case and give 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable path, is treated as upright rather than stopping
            // the upload.
            return 0;
        }
    }

    /**
     * Returns null when there is no bitmap or the copy cannot be written.
     */
    public static PicDataWrapper rotateBitmapByDegree(Bitmap bitmap, int degree, String targetPath) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = bitmap;
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Rotating by 90 or 270 swaps width and height. For example, a 4000x3000 bitmap turned
            // 90 becomes 3000x4000, and that is the size stored in the wrapper. The source bitmap
            // is not recycled here.
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File file = new File(targetPath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // An existing file is overwritten. If writing fails, null is returned and any partly
        // written file remains.
        try (FileOutputStream out = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return null;
        }
        return new PicDataWrapper(file, result.getWidth(), result.getHeight());
    }
}
