/*
 * A class with no fields, so Gson maps any JSON object to it and reads nothing.
 */
package com.cyvozo.am.jszmedia.action;

public class ActionEmpty {
}
