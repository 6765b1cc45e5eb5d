/*
 * Empty utility class with no members.
 */
package com.cyvozo.portrait.classroom.chat;

public class ChatUtil {
}
