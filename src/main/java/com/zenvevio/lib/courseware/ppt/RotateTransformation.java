/*
 * Glide bitmap transformation that rotates an image by a whole number of quarter turns. Its
 * equality, hash and disk-cache key all derive from the angle, so cached results for different
 * rotations stay apart.
 */
package com.zenvevio.lib.courseware.ppt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RotateTransformation extends BitmapTransformation {
    private static final String ID = "RotateTransformation";
    private float rotateRotationAngle = 0f;


    public RotateTransformation(Context context, int rotateCount) {
        // Example: rotateCount 3 gives 270 degrees; a negative count turns the other way.
        rotateRotationAngle = rotateCount * 90.0F;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateRotationAngle);
        // Rotates the whole source with filtering and ignores outWidth and outHeight; a 90 or 270
        // degree turn swaps width and height.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances are equal only when their angles match.
        return obj instanceof RotateTransformation && ((RotateTransformation) obj).rotateRotationAngle == rotateRotationAngle;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(193197412, Util.hashCode(rotateRotationAngle));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        try {
            messageDigest.update(ID.getBytes("UTF-8"));
            // The class ID plus the four bytes of the float angle form the key, so 90 and 180
            // degrees never share a disk entry.
            messageDigest.update(ByteBuffer.allocate(4).putFloat(rotateRotationAngle).array());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
