/*
 * Drawing-mode int codes 1 to 7; AbsShape and BaseDoubleDataShape branch on several of them to
 * choose paint settings and edit math.
 */
package com.zenvevio.lib.whiteboard.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModelType {
    int MODEL_NORMAL = 1;
    int MODEL_ERASE = 2;
    int MODEL_EDIT = 3;
    int MODEL_DASH = 4;
    int MODEL_RECTANGLE = 5;
    int MODEL_ELLIPSE = 6;
    int MODEL_CIRCLE = 7;
}
