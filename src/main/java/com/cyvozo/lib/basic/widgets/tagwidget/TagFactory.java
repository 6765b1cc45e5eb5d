/*
 * Turns an array of labels into tags in array order, each indexed from zero by position; a null
 * array yields an empty list.
 */
package com.cyvozo.lib.basic.widgets.tagwidget;

import java.util.ArrayList;
import java.util.List;

public class TagFactory {
    public static List<Tag> getTagList(String[] labels) {
        List<Tag> tags = new ArrayList<>();
        if (labels != null) {
            int id = 0;
            for (String label : labels) {
                Tag tag = new Tag();
                tag.setText(label);
                tag.setIndex(id);
                tags.add(tag);
                id++;
            }
        }
        return tags;
    }
}
