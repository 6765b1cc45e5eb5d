/*
 * Plain mutable holder with no validation. Changing a field does not notify or redraw anything by
 * itself.
 */
package com.cyvozo.lib.basic.widgets.tagwidget;

/**
 * One label of a TagLayoutView: its text, position, selection and enabled state, and the caller's
 * data E.
 */
public class Tag<E> {

    private String text;
    private int index;
    private boolean selected;
    /**
     * A new tag is enabled and unselected, with index 0 and null text and data until set.
     */
    private boolean enabled = true;
    private E data;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public E getData() {
        return data;
    }

    public void setData(E data) {
        this.data = data;
    }
}
