/*
 * Listener receiving the position of a list item to delete or edit.
 */
package com.zenvevio.course.am.pointsmall.view;

public interface OnItemOpertionListener {
    void onDeleteClick(int positon);
    void onItemEdit(int position);
}
