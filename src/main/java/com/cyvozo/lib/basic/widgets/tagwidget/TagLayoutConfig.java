/*
 * Mutable settings read by the tag layout. Colours default to constants in the fields, while
 * spacing, border width and paddings are scaled from screen density in the constructor, which is
 * why a Context is needed. textSize, borderStrokeWidth, rectRadius, the four paddings and
 * unEnabledBackgroundColor have getters but no setters, so they keep those defaults. No setter
 * validates its input.
 */
package com.cyvozo.lib.basic.widgets.tagwidget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Look and layout of a TagLayoutView: flow or grid layout, tag shape, colors (normal, checked,
 * disabled), spacing and choice mode. Sizes are pixels except textSize (sp).
 */
public class TagLayoutConfig {

    public enum LayoutType {
        FLOW, GRID
    }

    public enum ShowModel {
        CIRCLE, RECTANGLE, ROUNDED_RECTANGLE, ROUNDED_RECTANGLE_MULTI_CHOICE
    }

    /**
     * Size of each tag; itemMaxWidth / itemMaxHeight is the space the layout offers.
     */
    public interface WidthHeightStrategy {
        /**
         * itemMaxWidth and itemMaxHeight are passed in, so a strategy can size each tag relative
         * to the available space.
         */
        int getWidth(Tag tag, int itemMaxWidth);

        int getHeight(Tag tag, int itemMaxHeight);
    }

    private LayoutType layoutModel = LayoutType.FLOW;
    private ShowModel showModel = ShowModel.ROUNDED_RECTANGLE;
    /**
     * Three columns unless changed; stored as given.
     */
    private int column = 3;
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Colours are packed ARGB ints, as Android uses them.
     */
    private int textColor = 0xff333333;
    /**
     * In sp, fixed at 14 because there is no setter.
     */
    private float textSize = 14;
    private int borderColor = 0xffe3e3e3;
    private int backgroundColor = 0xffffffff;
    private int checkedBorderColor = 0xfff32735;
    private int checkedTextColor = 0xfff32735;
    private int checkedBackgroundColor = 0xffffeff0;
    private int unEnabledBackgroundColor = 0xfff5f5f5;
    private int borderStrokeWidth;
    /**
     * Stays 0 because nothing in this class assigns it.
     */
    private int rectRadius;
    private int tagViewLeftPadding;
    private int tagViewTopPadding;
    private int tagViewRightPadding;
    private int tagViewBottomPadding;
    private boolean multiChoice;
    /**
     * Integer.MAX_VALUE puts no cap on the number of selections.
     */
    private int maxChoiceNum = Integer.MAX_VALUE;
    /**
     * The default ignores both the tag and the offered space and returns WRAP_CONTENT. That is a
     * LayoutParams flag value, not a pixel size.
     */
    private WidthHeightStrategy widthHeightStrategy = new WidthHeightStrategy() {
        @Override
        public int getWidth(Tag tag, int itemMaxWidth) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        @Override
        public int getHeight(Tag tag, int itemMaxHeight) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    };

    /**
     * The int casts truncate. At density 2.75, the spacing is (int) 27.5 = 27 px, the horizontal
     * padding 33 px and the vertical padding (int) 16.5 = 16 px.
     */
    public TagLayoutConfig(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        horizontalSpacing = (int) (10 * density);
        verticalSpacing = (int) (10 * density);
        // At density 0.75, (int) 0.75 is 0, so max(1, ...) keeps the border at least 1 px wide.
        borderStrokeWidth = Math.max(1, (int) density);
        tagViewLeftPadding = (int) (12 * density);
        tagViewRightPadding = (int) (12 * density);
        tagViewTopPadding = (int) (6 * density);
        tagViewBottomPadding = (int) (6 * density);
    }

    public LayoutType getLayoutModel() {
        return layoutModel;
    }

    public void setLayoutModel(LayoutType layoutModel) {
        this.layoutModel = layoutModel;
    }

    public ShowModel getShowModel() {
        return showModel;
    }

    public void setShowModel(ShowModel showModel) {
        this.showModel = showModel;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getCheckedBorderColor() {
        return checkedBorderColor;
    }

    public void setCheckedBorderColor(int checkedBorderColor) {
        this.checkedBorderColor = checkedBorderColor;
    }

    public int getCheckedTextColor() {
        return checkedTextColor;
    }

    public void setCheckedTextColor(int checkedTextColor) {
        this.checkedTextColor = checkedTextColor;
    }

    public int getCheckedBackgroundColor() {
        return checkedBackgroundColor;
    }

    public void setCheckedBackgroundColor(int checkedBackgroundColor) {
        this.checkedBackgroundColor = checkedBackgroundColor;
    }

    public int getUnEnabledBackgroundColor() {
        return unEnabledBackgroundColor;
    }

    public int getBorderStrokeWidth() {
        return borderStrokeWidth;
    }

    public int getRectRadius() {
        return rectRadius;
    }

    public int getTagViewLeftPadding() {
        return tagViewLeftPadding;
    }

    public int getTagViewTopPadding() {
        return tagViewTopPadding;
    }

    public int getTagViewRightPadding() {
        return tagViewRightPadding;
    }

    public int getTagViewBottomPadding() {
        return tagViewBottomPadding;
    }

    public boolean isMultiChoice() {
        return multiChoice;
    }

    public void setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
    }

    public int getMaxChoiceNum() {
        return maxChoiceNum;
    }

    /**
     * Stored as given and not checked against multiChoice.
     */
    public void setMaxChoiceNum(int maxChoiceNum) {
        this.maxChoiceNum = maxChoiceNum;
    }

    public WidthHeightStrategy getWidthHeightStrategy() {
        return widthHeightStrategy;
    }

    public void setWidthHeightStrategy(WidthHeightStrategy widthHeightStrategy) {
        this.widthHeightStrategy = widthHeightStrategy;
    }
}
