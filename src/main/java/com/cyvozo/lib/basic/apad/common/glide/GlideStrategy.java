/*
 * Implements the image-loading contract on Glide: each call turns a URL, file or drawable resource
 * into a Glide request, sets placeholder and error images and crop or corner transformations, then
 * targets an ImageView or a custom target. Most methods start from getBuild, which returns
 * Glide.with(context).load(model), and take options from getOptions, which uses one drawable as
 * both placeholder and error image. Corner radii are converted from dp to pixels with the system
 * display density. The cache-clearing methods work on the application context and keep disk
 * clearing off the main thread.
 */
package com.cyvozo.lib.basic.apad.common.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.cyvozo.lib.basic.R;
import com.cyvozo.lib.basic.apad.common.glide.transformation.GlideCircleTransform;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideStrategy implements BaseImageLoaderStrategy {
    /**
     * Builds the request directly instead of through getBuild, resizing to the pixel sizes of the
     * x48 and x41 dimension resources and caching only the decoded, transformed resource on disk.
     */
    @Override
    public void loadImageWithoutAnim(String url, @DrawableRes int placeholder, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeholder)
                .override(imageView.getContext().getResources().getDimensionPixelOffset(R.dimen.x48),
                        imageView.getContext().getResources().getDimensionPixelOffset(R.dimen.x41))
                .error(placeholder).dontAnimate()
                .into(imageView);
    }

    /**
     * The caller's drawable serves as both placeholder and error image; fitCenter scales the image
     * to fit inside the view while keeping its aspect ratio.
     */
    @Override
    public void loadImage(String url, @DrawableRes int placeholder, ImageView imageView) {
        getBuild(imageView.getContext(), DrawableTransitionOptions.withCrossFade(), url)
                .apply(getOptions(placeholder).fitCenter())
                .into(imageView);
    }

    /**
     * The caller's options are applied as given, so no placeholder or error image is shown unless
     * those options set one.
     */
    @Override
    public void loadImage(String url, RequestOptions options, ImageView imageView) {
        getBuild(imageView.getContext(), url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Uses the library's img_image_default drawable for both placeholder and error.
     */
    @Override
    public void loadImage(String url, ImageView imageView) {
        getBuild(imageView.getContext(), url)
                .apply(getOptions(R.drawable.img_image_default).fitCenter())
                .into(imageView);

    }

    /**
     * The File becomes the Glide model, with the default drawable shown while loading and on
     * failure.
     */
    @Override
    public void loadFileImage(File file, ImageView imageView) {

        getBuild(imageView.getContext(), file).apply(getOptions(R.drawable.img_image_default))
                .into(imageView);
    }

    @Override
    public void loadResImage(int resId, ImageView imageView) {

        getBuild(imageView.getContext(), resId).apply(getOptions(R.drawable.img_image_default))
                .into(imageView);
    }

    /**
     * The image is center-cropped to a square region before GlideCircleTransform runs; the default
     * drawable is the placeholder and error image.
     */
    @Override
    public void loadCircleImage(String url, int placeholder, ImageView imageView) {
        getBuild(imageView.getContext(), url).apply(getOptions(R.drawable.img_image_default).transform(new CenterCrop(), new GlideCircleTransform()))
                .into(imageView);
    }

    /**
     * Uses Glide's own CircleCrop after CenterCrop, and dontAnimate so the result replaces the
     * placeholder without a transition.
     */
    @Override
    public void loadCircleImageWithoutAnim(String url, int placeholder, ImageView imageView) {
        getBuild(imageView.getContext(), null, url)
                .apply(getOptions(placeholder).transform(new CenterCrop(), new CircleCrop()).dontAnimate())
                .into(imageView);
    }

    @Override
    public void loadCircleImage(int resId, ImageView imageView) {
        getBuild(imageView.getContext(), resId)
                .apply(getOptions(R.drawable.img_image_default).transform(new CenterCrop(), new CircleCrop()))
                .into(imageView);
    }

    /**
     * The pixel radius is (int)(density * radius) from the system display metrics: at density 2.0
     * a radius of 8 becomes 16 px, and at density 1.5 a radius of 5 gives 7.5, truncated to 7.
     */
    @Override
    public void loadRoundImage(int resId, int radius, ImageView imageView) {
        getBuild(imageView.getContext(), resId)
                .apply(getOptions(R.drawable.img_image_default).transform(new CenterCrop(), new RoundedCorners((int) (Resources.getSystem().getDisplayMetrics().density * radius))))
                .into(imageView);
    }

    @Override
    public void loadRoundImage(String url, int radius, ImageView imageView) {
        getBuild(imageView.getContext(), url)
                .apply(getOptions(R.drawable.img_image_default).transform(new CenterCrop(), new RoundedCorners((int) (Resources.getSystem().getDisplayMetrics().density * radius))))
                .into(imageView);
    }

    /**
     * Adds a thumbnail request for the placeholder drawable, rounded with the same pixel radius,
     * so the placeholder also shows rounded corners while the URL loads.
     */
    @Override
    public void loadRoundImage(String url, int placeholder, int radius, ImageView imageView) {
        getBuild(imageView.getContext(), null, url)
                .apply(getOptions(placeholder)
                        .transform(new CenterCrop(), new RoundedCornersTransformation((int) (Resources.getSystem().getDisplayMetrics().density * radius), 0)))
                .thumbnail(loadTransform(imageView.getContext(), placeholder, radius))
                .into(imageView);
    }

    /**
     * Loads the placeholder resource, center-crops it and rounds it with
     * RoundedCornersTransformation at margin 0, matching the main request in loadRoundImage.
     */
    private static RequestBuilder<Drawable> loadTransform(Context context, @DrawableRes int placeholder, int radius) {
        return Glide.with(context).load(placeholder)
                .apply(new RequestOptions().centerCrop().transform(new RoundedCornersTransformation((int) (Resources.getSystem().getDisplayMetrics().density * radius), 0)));
    }

    /**
     * Rounds with RoundedCorners and the caller's placeholder, but adds no rounded thumbnail, so
     * the placeholder shows with square corners.
     */
    @Override
    public void loadRoundImageWithoutAnim(String url, int placeholder, int radius, ImageView imageView) {
        getBuild(imageView.getContext(), null, url).apply(getOptions(placeholder).transform(new CenterCrop(), new RoundedCorners((int) (Resources.getSystem().getDisplayMetrics().density * radius))))
                .into(imageView);
    }

    /**
     * DiskCacheStrategy.ALL keeps both the original data and the decoded resource on disk for this
     * resource.
     */
    @Override
    public void loadGifImage(int resId, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(resId)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * asGif makes Glide decode a GifDrawable so the listener can set its loop count when it is
     * ready; returning false from both callbacks lets Glide go on to put the result or error into
     * the view.
     */
    @Override
    public void loadGifImage(int resId, ImageView imageView, final int count) {
        Glide.with(imageView.getContext())
                .asGif()
                .load(resId)
                .listener(new RequestListener<GifDrawable>() {

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(count);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                })
                .into(imageView);
    }


    @Override
    public void clearImageDiskCache(final Context context) {

        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {//磁盘缓存不能在主线程清理
                // On the main thread, clearing runs on a new thread and this method returns before
                // it finishes.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context.getApplicationContext()).clearDiskCache();
                    }
                }).start();

            } else {
                // Called off the main thread, so the clear runs here and blocks the caller until
                // it is done.
                Glide.get(context.getApplicationContext()).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Memory is cleared only when this is called on the main thread; from any other thread the
     * call does nothing.
     */
    @Override
    public void clearImageMemoryCache(Context context) {

        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context.getApplicationContext()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads into a CustomTarget rather than the view, so the drawable can go to the background of
     * any View; with isBackground false and a view that is not an ImageView the result is dropped.
     * A null view makes the call do nothing.
     */
    @Override
    public <T extends View> void loadImageBg(String url, final boolean isBackground, final T view) {
        if (view != null) {
            getBuild(view.getContext(), url)
                    .apply(getOptions(R.drawable.img_image_default).fitCenter())
                    .into(new CustomTarget<Drawable>() {
                        // Left empty, so the view keeps the last drawable it was given when the
                        // request is cleared.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (isBackground) {
                                view.setBackground(resource);
                            } else if (view instanceof ImageView) {
                                ((ImageView) view).setImageDrawable(resource);
                            }
                        }
                    });
        }
    }

    @SuppressWarnings("unchecked")
    private @NonNull
    RequestBuilder getBuild(@NonNull Context context, @Nullable Object model) {
        return getBuild(context, true, null, model);
    }

    @SuppressWarnings("unchecked")
    private @NonNull
    RequestBuilder getBuild(@NonNull Context context, @Nullable TransitionOptions options, @Nullable Object model) {
        return getBuild(context, true, options, model);
    }

    /**
     * Only context and model shape the result, which is the raw builder from
     * Glide.with(context).load(model); the unchecked suppression covers its raw type.
     */
    @SuppressWarnings("unchecked")
    private @NonNull
    RequestBuilder getBuild(@NonNull Context context, boolean animate, @Nullable TransitionOptions options, @Nullable Object model) {
        return Glide.with(context).load(model);
    }

    /**
     * Returns fresh options each call, with the same drawable as placeholder and error image.
     */
    private @NonNull
    RequestOptions getOptions(@DrawableRes int placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }

    private @NonNull
    RequestOptions getOptions(Drawable placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }

}
