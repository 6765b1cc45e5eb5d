/*
 * Plain holder for the eraser's radius, a double with a getter and setter and no range checks.
 */
package com.zenvevio.lib.signal.bean.whiteboard.drawtools;

/**
 * @Description :橡皮参数bean
 */
public class EraserOptionsBean {
    /**
     * 橡皮半径
     */
    double eraserRadius;

    public double getEraserRadius() {
        return eraserRadius;
    }

    public void setEraserRadius(double eraserRadius) {
        this.eraserRadius = eraserRadius;
    }


}
