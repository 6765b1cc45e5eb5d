/*
 * An empty class with no fields or methods, so an instance carries nothing but its type.
 */
package com.zenvevio.course.am.login.event;

public class LoginStateEvent {
}
