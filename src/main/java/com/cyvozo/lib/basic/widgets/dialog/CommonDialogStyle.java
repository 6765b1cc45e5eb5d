/*
 * Describes one two-button dialog: the title, body text, button labels, color resource IDs, text
 * gravity, divider color, flags for the title and left button, an optional replacement body view
 * and a list of substrings to emphasize. WithoutFoxDialog and WithoutFoxDialogApad read it once,
 * in their constructors, to fill their inflated layout. Instances come either from the deprecated
 * eleven-argument constructor or from StyleBuilder, whose build() copies every builder field into
 * a new object. After creation, only the divider color, the left-button flag and the highlight
 * list can be changed, through setters.
 */
package com.cyvozo.lib.basic.widgets.dialog;

import android.view.View;

import java.util.ArrayList;

public class CommonDialogStyle {

    /**
     * 标题
     */
     private String title;

    /**
     * 文本内容
     */
     private String contentText;
    /**
     * 左边按钮内容
     */
     private String btnleftText;
    /**
     * 右边按钮内容
     */
     private String btnRightText;

    /**
     * 内容字体颜色
     */
     private int contentColor;
    /**
     * 左边按钮字体颜色
     */
     private int btnLeftColor;

    /**
     * 右边按钮字体颜色
     */
     private int btnRightColor;

    /**
     *
     * 文本的位置
     */
    private int gravity;

    /**
     * Optional view that WithoutFoxDialog puts in place of the whole body container. Only
     * StyleBuilder.build() sets it, so a style made with the deprecated constructor keeps it null
     * and the dialog shows the text body.
     */
    private View contentView;

    public View getContentView() {
        return contentView;
    }

    /**
     *
     * 是否具有左按钮
     */
    private Boolean hasLeftBtn;

    /**
     *
     *  是否具有标题
     */
    private Boolean hasTitle;

    public String getTitle() {
        return title;
    }

    public Boolean getHasTitle() {
        return hasTitle;
    }



    public String getContentText() {
        return contentText;
    }

    public String getBtnleftText() {
        return btnleftText;
    }

    public String getBtnRightText() {
        return btnRightText;
    }

    public int getContentColor() {
        return contentColor;
    }

    public int getBtnLeftColor() {
        return btnLeftColor;
    }

    public int getBtnRightColor() {
        return btnRightColor;
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * A color resource ID, not a packed ARGB value, because the dialogs resolve it with
     * getResources().getColor(). A value of 0 keeps the layout's own divider background.
     */
    private  int Linecolor;

    public int getLinecolor() {
        return Linecolor;
    }

    public void setLinecolor(int linecolor) {
        Linecolor = linecolor;
    }

    public Boolean getHasLeftBtn() {
        return hasLeftBtn;
    }

    public void setHasLeftBtn(Boolean hasLeftBtn) {
        this.hasLeftBtn = hasLeftBtn;
    }

    /**
     * Raw list whose elements the dialogs cast to String; each entry is a substring of contentText
     * to emphasize. Null or empty means no emphasis, and the deprecated constructor never fills
     * it.
     */
    private ArrayList highTextlists;


    public ArrayList getHighTextlists() {
        return highTextlists;
    }

    public void setHighTextlists(ArrayList highTextlists) {
        this.highTextlists = highTextlists;
    }

    /**
     * Sets every field except contentView and highTextlists, which stay null. Each int color
     * argument is a resource ID, and 0 keeps the layout default. hasLeftBtn and hasTitle must be
     * non-null because the dialogs unbox them. For example, showMobileDialog passes an empty
     * contentText, so its body text view is hidden.
     */
    @Deprecated
    public CommonDialogStyle(String contentText, String btnleftText, String btnRightText, Boolean hasLeftBtn, int contentColor, int btnLeftColor, int btnRightColor, int gravity, String title, Boolean hasTitle, int Linecolor) {
        this.contentText = contentText;
        this.btnleftText = btnleftText;
        this.btnRightText = btnRightText;
        this.hasLeftBtn = hasLeftBtn;
        this.contentColor = contentColor;
        this.btnLeftColor = btnLeftColor;
        this.btnRightColor = btnRightColor;
        this.gravity = gravity;
        this.title = title;
        this.hasTitle = hasTitle;
        this.Linecolor = Linecolor;
    }

    /**
     * Private, so apart from the deprecated constructor only StyleBuilder.build() can create
     * instances.
     */
    private CommonDialogStyle() {

    }

    /**
     * Collects the same settings through chained setters, each of which returns this, and hands
     * them over in build().
     */
    public static class StyleBuilder {
        private  String title;
        private   String contentText;
        private   String btnleftText;
        private   String btnRightText;
        private   Boolean hasLeftBtn;
        private   int contentColor;
        private   int btnLeftColor;
        private   int btnRightColor;
        private   int gravity;
        private   Boolean hasTitle;
        private   int Linecolor;

        private ArrayList highTextlists;

        private View contentView;

        /**
         * Strings start as empty rather than null, and ints start at 0, meaning default colors and
         * a gravity of 0 passed straight to setGravity. hasTitle and hasLeftBtn stay null and must
         * be set before a dialog reads them.
         */
        public StyleBuilder(){
            title = "";
            contentText = "";
            btnleftText = "";
            btnRightText = "";
        }

        public StyleBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public StyleBuilder setHasTitle(Boolean hasTitle) {
            this.hasTitle = hasTitle;
            return this;
        }

        public StyleBuilder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public StyleBuilder setBtnleftText(String btnleftText) {
            this.btnleftText = btnleftText;
            return this;
        }

        public StyleBuilder setBtnRightText(String btnRightText) {
            this.btnRightText = btnRightText;
            return this;
        }

        public StyleBuilder setHasLeftBtn(Boolean hasLeftBtn) {
            this.hasLeftBtn = hasLeftBtn;
            return this;
        }

        public StyleBuilder setContentColor(int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        public StyleBuilder setBtnLeftColor(int btnLeftColor) {
            this.btnLeftColor = btnLeftColor;
            return this;
        }

        public StyleBuilder setBtnRightColor(int btnRightColor) {
            this.btnRightColor = btnRightColor;
            return this;
        }

        public StyleBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public StyleBuilder setLinecolor(int linecolor) {
            Linecolor = linecolor;
            return this;
        }

        public StyleBuilder setHighTextlists(ArrayList highTextlists) {
            this.highTextlists = highTextlists;
            return this;
        }

        public StyleBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Copies each builder field into a new style. contentView and highTextlists are assigned
         * by reference, not copied, so later edits to that list show through in every style built
         * from this builder.
         */
        public CommonDialogStyle build() {
            CommonDialogStyle commonDialogStyle = new CommonDialogStyle();
            commonDialogStyle.contentText = this.contentText;
            commonDialogStyle.btnleftText = this.btnleftText;
            commonDialogStyle.btnRightText = this.btnRightText;
            commonDialogStyle.hasLeftBtn = this.hasLeftBtn;
            commonDialogStyle.contentColor = this.contentColor;
            commonDialogStyle.btnLeftColor = this.btnLeftColor;
            commonDialogStyle.btnRightColor = this.btnRightColor;
            commonDialogStyle.gravity = this.gravity;
            commonDialogStyle.title = this.title;
            commonDialogStyle.hasTitle = this.hasTitle;
            commonDialogStyle.Linecolor = this.Linecolor;
            commonDialogStyle.contentView = this.contentView;
            commonDialogStyle.highTextlists = this.highTextlists;
            return commonDialogStyle;
        }
    }
}
