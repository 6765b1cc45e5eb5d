/*
 * Empty class with no members and no behavior.
 */
package com.zenvevio.download;

public class LoadViewHolder {
}
