/*
 * Holds the text, colours, gravity and flags that the dialog classes read to fill their views,
 * plus an optional list of strings to highlight in the content. Values arrive either through the
 * deprecated eleven-argument constructor or through StyleBuilder, whose build() copies each
 * builder field into a fresh instance made by the private constructor. After construction only the
 * line colour, the left-button flag and the highlight list can be changed, through their setters.
 * The dialogs pass the colour fields to getColor as resource IDs, and 0 means keep the layout's
 * own colour.
 */
package com.zenvevio.lib.common.dialog;

import java.util.ArrayList;

public class CommonDialogStyle {

    //提示文本
    private String contentText;
    //左边文本
    private String btnleftText;
    //右边文本
    private String btnRightText;
    //左边按钮是否显示()
    private Boolean hasLeftBtn;
    //文本颜色（默认）
    private int contentColor;
    //左边按钮颜色(默认)
    private int btnLeftColor;
    //右边按钮颜色（默认）
    private int btnRightColor;
    //内容位置
    private int gravity;
    //标题
    private String title;
    //是否有标题
    private Boolean hasTitle;
    //横线颜色()
    private int Linecolor;
    //特殊显示的文字
    private ArrayList highTextlists;

    /**
     * Leaves highTextlists null, so a style made here gets no highlighted words; hasLeftBtn and
     * hasTitle should be non-null, since the dialogs unbox them.
     */
    @Deprecated
    public CommonDialogStyle(String contentText, String btnleftText,
                             String btnRightText, Boolean hasLeftBtn,
                             int contentColor, int btnLeftColor, int btnRightColor,
                             int gravity, String title, Boolean hasTitle, int linecolor) {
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
        Linecolor = linecolor;

    }

    /**
     * Only StyleBuilder.build() calls this, so outside code must use the builder or the deprecated
     * constructor.
     */
    private CommonDialogStyle() {
    }

    //get 方法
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
     * A colour resource ID, not a packed ARGB value: the dialogs pass it to getColor and treat 0
     * as no custom colour.
     */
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
     * Returns the stored list itself, so later changes to that list show up in any dialog built
     * afterwards from this style.
     */
    public ArrayList getHighTextlists() {
        return highTextlists;
    }

    public void setHighTextlists(ArrayList highTextlists) {
        this.highTextlists = highTextlists;
    }

    /**
     * Collects values through chained setters that each return this, then turns them into a style
     * in build(). Strings default to "", the two Boolean flags to null, colours and gravity to 0,
     * and the highlight list to null.
     */
    public static class StyleBuilder {

        private String title = "";

        /**
         * Stays null unless setHasTitle is called; the dialogs unbox it, so set it before build().
         */
        private Boolean hasTitle;

        //提示文本
        private String contentText = "";
        //左边文本
        private String btnleftText = "";
        //右边文本
        private String btnRightText = "";
        //左边按钮是否显示(
        private Boolean hasLeftBtn;
        //文本颜色（默认）

        private int contentColor;
        //左边按钮颜色(默认)

        private int btnLeftColor;
        //右边按钮颜色（默认）

        private int btnRightColor;

        /**
         * Passed straight to TextView.setGravity, so it takes android.view.Gravity flags such as
         * Gravity.LEFT.
         */
        private int gravity;

        //横线颜色()
        private int Linecolor;


        /**
         * Raw list whose entries the dialogs cast to String, so it must hold only Strings.
         */
        private ArrayList highTextlists;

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

        /**
         * Copies each field by plain assignment, so the built style shares the highlight list with
         * the builder; calling build() again gives a new style with the same values.
         */
        public CommonDialogStyle build() {
            CommonDialogStyle st = new CommonDialogStyle();
            st.contentText = contentText;
            st.btnleftText = btnleftText;
            st.btnRightText = btnRightText;
            st.hasLeftBtn = hasLeftBtn;
            st.contentColor = contentColor;
            st.btnLeftColor = btnLeftColor;
            st.btnRightColor = btnRightColor;
            st.gravity = gravity;
            st.title = title;
            st.hasTitle = hasTitle;
            st.Linecolor = Linecolor;
            st.highTextlists = highTextlists;
            return st;

        }

    }

}
