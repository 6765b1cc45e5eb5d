/*
 * Lets a tab widget be switched between active and inactive and report its current state.
 */
package com.cyvozo.lib.basic.apad.widgets;

public interface ITabItem {
    void setActive(boolean active);
    boolean getActive();
}
