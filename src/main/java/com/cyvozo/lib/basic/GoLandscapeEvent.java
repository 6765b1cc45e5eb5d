/*
 * Empty class with no fields or methods, so an instance carries no data beyond its type.
 */
package com.cyvozo.lib.basic;

public class GoLandscapeEvent {
}
