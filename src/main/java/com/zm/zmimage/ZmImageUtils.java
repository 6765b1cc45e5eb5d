/*
 * Wraps Glide calls with common placeholder and error images; a null context or view makes both
 * methods return without loading anything.
 */
package com.zm.zmimage;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading of the app's screens (weak pop pictures, teacher avatars), done with Glide.
 */
public class ZmImageUtils {

    private ZmImageUtils() {
    }

    /** Loads url into imageView, showing placeholder while loading and error when it fails. */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        if (context == null || imageView == null) {
            return;
        }
        // The placeholder and error resource ids go straight into RequestOptions.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(imageView);
    }

    /** Loads url with rounded corners of radius px; centerCrop crops the picture to the view first. */
    public static void loadImageRoundedCorners(Context context, String url, ImageView imageView, int radius,
                                               int placeholder, int error, boolean centerCrop) {
        if (context == null || imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        // RoundedCorners needs a radius above zero, so 0 or less becomes 1. CenterCrop runs first
        // so the corners are rounded on the already cropped picture and stay visible in the view.
        options = centerCrop ? options.transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))
                : options.transform(new RoundedCorners(Math.max(radius, 1)));
        // Glide ties the load to the lifecycle of the given context.
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
