/*
 * Exposes the Canvas that an implementing view draws on.
 */
package com.cyvozo.portrait.classroom.whiteboard;

import android.graphics.Canvas;

public interface IWhiteBoardView {
    Canvas getCanvas();
}
