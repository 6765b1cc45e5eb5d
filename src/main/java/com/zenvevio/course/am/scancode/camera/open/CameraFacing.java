/*
 * Two constants naming which camera to use: the back one or the front one.
 */
package com.zenvevio.course.am.scancode.camera.open;

public enum CameraFacing {
    /**
     * 后圍攝像頭
     */
    BACK,
    /**
     * 前圍攝像頭
     */
    FRONT
}
