/*
 * An item list for the multitype adapter that starts with room for 20 entries before it has to
 * grow.
 */
package com.cyvozo.portrait.classroom.chat.mutilType;

import me.drakeet.multitype.Items;

public class BaseItems extends Items {

    public BaseItems() {
        super(20);
    }
}
