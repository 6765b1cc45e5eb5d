/*
 * Declares the image operations a loader backend must supply: loading URLs, files and drawable
 * resources into views, with placeholder, circle, rounded-corner and GIF variants, plus clearing
 * the disk and memory caches. ImageLoader holds one implementation and forwards each call to it,
 * so a method added here needs a forwarder there and an implementation in GlideStrategy.
 */
package com.cyvozo.lib.basic.apad.common.glide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

interface BaseImageLoaderStrategy {
    /**
     * 加载图片，无淡入动画
     */
    void loadImageWithoutAnim(String url, @DrawableRes int placeholder, ImageView imageView);

    void loadImage(String url, @DrawableRes int placeholder, ImageView imageView);

    void loadImage(String url, RequestOptions options, ImageView imageView);
    /**
     * 异步加载图片
     */
    <T extends View> void loadImageBg(String url, boolean isBackground, T view);

    void loadImage(String url, ImageView imageView);

    void loadFileImage(File file, ImageView imageView);

    void loadResImage(@DrawableRes int resId, ImageView imageView);

    void loadGifImage(@DrawableRes int resId, ImageView imageView);

    /**
     * playCount is passed on as the GIF's loop count once the GIF has been decoded.
     */
    void loadGifImage(@DrawableRes int resId, ImageView imageView, int playCount);

    void loadCircleImage(String url, @DrawableRes int placeholder, ImageView imageView);

    void loadCircleImageWithoutAnim(String url, @DrawableRes int placeholder, ImageView imageView);

    void loadCircleImage(@DrawableRes int resId, ImageView imageView);

    /**
     * The radius in every rounded variant is in dp; GlideStrategy multiplies it by the screen
     * density to get pixels.
     */
    void loadRoundImageWithoutAnim(String url, @DrawableRes int placeholder, int radius, ImageView imageView);

    void loadRoundImage(String url, @DrawableRes int placeholder, int radius, ImageView imageView);

    void loadRoundImage(String url, int radius, ImageView imageView);

    void loadRoundImage(@DrawableRes int resId, int radius, ImageView imageView);

    void clearImageDiskCache(Context context);

    void clearImageMemoryCache(Context context);
}
