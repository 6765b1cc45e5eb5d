/*
 * MultiType item list whose backing storage starts with room for 20 entries.
 */
package com.cyvozo.lib.basic.apad.widgets.recyclerview.mutilType;

import me.drakeet.multitype.Items;

public class BaseItems extends Items {
    public BaseItems() {
        super(20);
    }



}
