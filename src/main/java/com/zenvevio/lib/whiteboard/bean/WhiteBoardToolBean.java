/*
 * Records the current whiteboard tool selection as six independent choices: main type, sub type,
 * stroke size, text size, eraser size and colour. Each choice is an enum nested here and is set
 * through its own setter, with no check that the choices fit together. All fields start null and
 * clear returns them to null, so readers must treat null as nothing selected.
 */
package com.zenvevio.lib.whiteboard.bean;

public class WhiteBoardToolBean {
    //橡皮擦样式
    private EraserSize eraserSize;
    //文本尺寸
    private TextSize textSize;
    //主类型
    private Tpye tpye;
    //编辑模式
    private SubTpye subTpye;
    //样式尺寸
    private Size size;
    //颜色
    private Color color;

    /**
     * Resets all six fields at once, including those never set; every getter returns null
     * afterward until its setter is called again.
     */
    public void clear() {
        tpye = null;
        subTpye = null;
        size = null;
        textSize = null;
        eraserSize = null;
        color = null;

    }

    public TextSize getTextSize() {
        return textSize;
    }

    public void setTextSize(TextSize textSize) {
        this.textSize = textSize;
    }

    public EraserSize getEraserSize() {
        return eraserSize;
    }

    public void setEraserSize(EraserSize eraserSize) {
        this.eraserSize = eraserSize;
    }

    /**
     * Returns null before the first setTpye call or after clear.
     */
    public Tpye getTpye() {
        return tpye;
    }

    public void setTpye(Tpye tpye) {
        this.tpye = tpye;
    }

    public SubTpye getSubTpye() {
        return subTpye;
    }

    public void setSubTpye(SubTpye subTpye) {
        this.subTpye = subTpye;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /**
     * 橡皮擦尺寸
     */
    public enum EraserSize {SMALL, MIDDLE, BIG}

    /**
     * 文本字体尺寸
     */
    public enum TextSize {SMALL, MIDDLE, BIG}

    /**
     * 尺寸
     */
    public enum Size {SMALL, MIDDLE, BIG}

    /**
     * 编辑模式
     */
    public enum SubTpye {LINE, ARROW, CIRCLE_EMPTY, CIRCLE_SINCERE, RECT_EMPTY,
        RECT_SINCERE, RIGHT_TRIANGLE, ISOSCELES_TRIANGLE}

    /**
     * 主类型
     */
    public enum Tpye {PEN, LINE, CIRCLE, RECT, TRIANGLE, TEXT, ERASER, RECT_ERASER}

    /**
     * 颜色
     */
    public enum Color {RED, ORANGE, BLUE, GREEN, BLACK, WHITE}
}
