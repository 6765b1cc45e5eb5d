package com.cyvozo.lib.basic.apad.common.glide.transformation;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops an image to the circle inscribed in it (GlideStrategy's round avatars); Glide's own circle
 * crop does the drawing.
 */
public class GlideCircleTransform extends CircleCrop {
}
