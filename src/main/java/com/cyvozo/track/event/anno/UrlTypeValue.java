/*
 * Marker annotation with no members, kept in source only.
 */
package com.cyvozo.track.event.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UrlTypeValue {
}
