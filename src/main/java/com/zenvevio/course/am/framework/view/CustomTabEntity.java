/*
 * Describes one tab for a tab layout to draw; the title is the only value a caller can change
 * through this interface.
 */
package com.zenvevio.course.am.framework.view;

/**
 * One tab of CustomCommonTabLayout: a title and SVGA icons (asset names, or server addresses that win
 * over the assets), text colours (empty = the layout's own) and a red dot.
 */
public interface CustomTabEntity {

    String getTabTitle();

    void setTabTitle(String title);

    String getTabSelectedSvga();

    String getTabUnselectedSvga();

    String getTabSelectedUrl();

    String getTabUnselectedUrl();

    String getTabSelectedColor();

    String getTabUnselectedColor();

    boolean isShowRedDot();
}
