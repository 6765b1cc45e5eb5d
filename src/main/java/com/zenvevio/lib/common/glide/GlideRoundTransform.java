/*
 * Glide bitmap transformation that rounds the corners by a radius fixed from the display density
 * when it is built. equals, hashCode and updateDiskCacheKey all rest on the same id bytes and that
 * radius, so Glide's caches treat two instances as one transformation only when their radii match.
 */
package com.zenvevio.lib.common.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of a loaded picture (4 dp), for course cover cards.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final byte[] ID = "com.zenvevio.lib.common.glide.GlideRoundTransform".getBytes(Charset.forName("UTF-8"));
    private final int radius;

    public GlideRoundTransform(Context context) {
        // 4 dp in pixels, rounded: a density of 2.75 gives 11.
        radius = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the bitmap keeps its own size and only its corners
        // change.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.length * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        messageDigest.update(String.valueOf(radius).getBytes(Charset.forName("UTF-8")));
    }
}
