/*
 * Gives the app one shared entry point for image loading: getInstance lazily creates a single
 * ImageLoader, which holds a GlideStrategy and passes each call on to it. Three methods, the
 * circle-from-resource and both radius-only round loaders, first clear the view's background,
 * drawable and bitmap before delegating.
 */
package com.cyvozo.lib.basic.apad.common.glide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageLoader {
    public static final int PIC_DEFAULT_TYPE = 0;

    public static final int LOAD_STRATEGY_DEFAULT = 0;

    private static ImageLoader mInstance;
    /**
     * Created with the instance; every loading and cache method delegates to it.
     */
    private BaseImageLoaderStrategy mStrategy = new GlideStrategy();

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static ImageLoader getInstance() {
        if (mInstance == null) {
            synchronized (ImageLoader.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoader();
                    return mInstance;
                }
            }
        }
        return mInstance;
    }

    /**
     * Passes its arguments straight to the strategy; placeholders, transformations and caching are
     * decided there.
     */
    public void loadImageWithoutAnim(String url, @DrawableRes int placeholder, ImageView imageView) {
        mStrategy.loadImageWithoutAnim(url, placeholder, imageView);
    }

    public void loadImage(String url, @DrawableRes int placeholder, ImageView imageView) {
        mStrategy.loadImage(url, placeholder, imageView);
    }

    public void loadImage(String url, RequestOptions options, ImageView imageView) {
        mStrategy.loadImage(url, options, imageView);
    }

    /**
     * 异步加载图片
     */
    public <T extends View> void loadImageBg(String url, boolean isBackground, T view) {
        mStrategy.loadImageBg(url, isBackground, view);
    }

    public void loadImage(String url, ImageView imageView) {
        mStrategy.loadImage(url, imageView);
    }

    public void loadFileImage(File file, ImageView imageView) {
        mStrategy.loadFileImage(file, imageView);
    }

    public void loadResImage(@DrawableRes int resId, ImageView imageView) {
        mStrategy.loadResImage(resId, imageView);
    }

    public void loadGifImage(@DrawableRes int resId, ImageView imageView) {
        mStrategy.loadGifImage(resId, imageView);
    }

    public void loadGifImage(@DrawableRes int resId, ImageView imageView, int playCount) {
        mStrategy.loadGifImage(resId, imageView, playCount);
    }

    public void loadCircleImage(String url, int placeholder, ImageView imageView) {
        mStrategy.loadCircleImage(url, placeholder, imageView);
    }

    public void loadCircleImageWithoutAnim(String url, @DrawableRes int placeholder, ImageView imageView) {
        mStrategy.loadCircleImageWithoutAnim(url, placeholder, imageView);
    }

    /**
     * Clearing background, drawable and bitmap first keeps an earlier image from showing under the
     * new circle while it loads; a background set in the layout is lost as well.
     */
    public void loadCircleImage(@DrawableRes int resId, ImageView imageView) {
        imageView.setBackground(null);
        imageView.setImageDrawable(null);
        imageView.setImageBitmap(null);
        mStrategy.loadCircleImage(resId, imageView);
    }

    public void loadRoundImageWithoutAnim(String url, @DrawableRes int placeholder, int radius, ImageView imageView) {
        mStrategy.loadRoundImageWithoutAnim(url, placeholder, radius, imageView);
    }

    public void loadRoundImage(String url, @DrawableRes int placeholder, int radius, ImageView imageView) {
        mStrategy.loadRoundImage(url, placeholder, radius, imageView);
    }

    /**
     * Clears the view the same way as loadCircleImage(resId) before the rounded load starts.
     */
    public void loadRoundImage(String url, int radius, ImageView imageView) {
        imageView.setBackground(null);
        imageView.setImageDrawable(null);
        imageView.setImageBitmap(null);
        mStrategy.loadRoundImage(url, radius, imageView);
    }

    public void loadRoundImage(@DrawableRes int resId, int radius, ImageView imageView) {
        imageView.setBackground(null);
        imageView.setImageDrawable(null);
        imageView.setImageBitmap(null);
        mStrategy.loadRoundImage(resId, radius, imageView);
    }

    public void clearImageDiskCache(Context context) {
        mStrategy.clearImageDiskCache(context);
    }

    public void clearImageMemoryCache(Context context) {
        mStrategy.clearImageMemoryCache(context);
    }
}
