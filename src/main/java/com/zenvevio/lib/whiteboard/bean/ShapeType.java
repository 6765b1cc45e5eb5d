/*
 * Compile-time-only int codes 1 to 15 for shape kinds, covering freehand paths, outlined and
 * filled shapes, erasers, text, images, arrows and two triangles; each value is distinct.
 */
package com.zenvevio.lib.whiteboard.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShapeType {
    int SHAPE_PATH = 1;
    int SHAPE_LINE = 2;
    int SHAPE_CIRCLE = 3;
    int SHAPE_SQUARE = 4;
    int SHAPE_RECT = 5;
    int SHAPE_OVAL = 6;
    int SHAPE_ERASER = 7;
    int SHAPE_RECT_ERASER = 8;
    int SHAPE_RECT_SINCERE = 9;
    int SHAPE_OVAL_SINCERE = 10;
    int SHAPE_TEXT = 11;
    int IMAGE = 12;
    int SHAPE_ARROW = 13;
    int SHAPE_RIGHT_TRIANGLE = 14;
    int SHAPE_ISOSCELES_TRIANGLE = 15;
}
