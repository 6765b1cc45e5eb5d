/*
 * Holds one shared string constant, portrait_first_enter, so every user of it spells it the same
 * way.
 */
package com.cyvozo.portrait.classroom.utils;

public class PortraitConstants {
    public static final String FIRST_ENTER_KEY = "portrait_first_enter";
}
