// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core, not on Maven Central): an image to share, held as given.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Nothing is loaded or compressed here; the real class encodes the image for sharing by
 * compressStyle and compressFormat.
 */
public class UMImage {
    public enum CompressStyle { SCALE, QUALITY }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private final Object source;
    private UMImage thumb;
    private String title;
    private String description;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, File file) {
        this.source = file;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public Object getSource() {
        return source;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
