/*
 * Carries one JS view command: which view it targets, where it sits, its text and image content,
 * and its interaction flags. Numeric-looking values such as fontSize, alpha, index and hide stay
 * strings, so the code that applies them must parse each one and handle null.
 */
package com.cyvozo.inf.an.jsui.bean;

/**
 * A native view as JS describes it (create_view, update_view, get_view). Scale and drag are -1
 * when not given, which leaves them unchanged.
 */
public class JsUIViewInfo {

    /**
     * The view's own id, which later commands and events use to refer back to this view.
     */
    private String id;
    private String type;
    /**
     * Read-only here, with no setter, so it can only come from the parsed JS message. It names the
     * parent view to attach under.
     */
    private String superViewId;
    /**
     * Also read-only; it names a related child view given by the JS side.
     */
    private String childViewId;
    /**
     * An optional centre point, separate from frame. It stays null when the message does not carry
     * it.
     */
    private Center center;
    /**
     * Null when the message has no frame, so readers must not assume a position was sent with
     * every update.
     */
    private JsUIFrameInfo frame;
    private String title;
    private String color;
    private String fontSize;
    private String textAlign;
    private String image;
    private String imageScaleMode;
    private String actionName;
    /**
     * Ints default to 0 when the key is missing, so a message without the flag reads the same as
     * one that sends 0.
     */
    private int showsVerticalScrollIndicator;
    private int showsHorizontalScrollIndicator;
    /**
     * -1 cannot be a real scale here, which is why it can mark an absent value. A message that
     * sends 0 therefore sets a scale of 0 rather than leaving it alone.
     */
    private float scale = -1;
    /**
     * Only -1 is reserved as "not given"; any other number the message carries is passed through
     * unchanged.
     */
    private int drag = -1;
    /**
     * Kept as text like the other style values, so a malformed number only fails when the reader
     * parses it.
     */
    private String alpha;
    private String bgColor;
    private String index;
    private String hide;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSuperViewId() {
        return superViewId;
    }

    public String getChildViewId() {
        return childViewId;
    }

    public Center getCenter() {
        return center;
    }

    public void setCenter(Center center) {
        this.center = center;
    }

    public JsUIFrameInfo getFrame() {
        return frame;
    }

    public void setFrame(JsUIFrameInfo frame) {
        this.frame = frame;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageScaleMode() {
        return imageScaleMode;
    }

    public void setImageScaleMode(String imageScaleMode) {
        this.imageScaleMode = imageScaleMode;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public int getShowsVerticalScrollIndicator() {
        return showsVerticalScrollIndicator;
    }

    public void setShowsVerticalScrollIndicator(int showsVerticalScrollIndicator) {
        this.showsVerticalScrollIndicator = showsVerticalScrollIndicator;
    }

    public int getShowsHorizontalScrollIndicator() {
        return showsHorizontalScrollIndicator;
    }

    public void setShowsHorizontalScrollIndicator(int showsHorizontalScrollIndicator) {
        this.showsHorizontalScrollIndicator = showsHorizontalScrollIndicator;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getDrag() {
        return drag;
    }

    public void setDrag(int drag) {
        this.drag = drag;
    }

    public String getAlpha() {
        return alpha;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getHide() {
        return hide;
    }

    public void setHide(String hide) {
        this.hide = hide;
    }

    /**
     * A view centre point, with coordinates that default to 0 when missing.
     */
    public static class Center {

        private float x;
        private float y;

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }
    }
}
