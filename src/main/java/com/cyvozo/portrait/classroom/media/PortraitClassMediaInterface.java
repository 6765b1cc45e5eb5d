/*
 * Callback the media panels use to report a refresh tap.
 */
package com.cyvozo.portrait.classroom.media;

public interface PortraitClassMediaInterface {

    void onRefreshClick();
}
