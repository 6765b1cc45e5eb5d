/*
 * Element-free annotation kept only in source, unreadable by reflection at run time.
 */
package com.cyvozo.media.base.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RemoteAudioState {
}
