package com.zenvevio.course.am.framework.entity;

import com.zenvevio.course.am.framework.view.CustomTabEntity;

/**
 * A bottom tab of FrameActivity.
 */
public class TabEntity implements CustomTabEntity {
    private String title;
    private final String selectedSvga;
    private final String unselectedSvga;
    private final String selectedUrl;
    private final String unselectedUrl;
    private final String selectedColor;
    private final String unselectedColor;
    private boolean showRedDot;

    public TabEntity(String title, String selectedSvga, String unselectedSvga, String selectedUrl,
                     String unselectedUrl, String selectedColor, String unselectedColor) {
        this.title = title;
        this.selectedSvga = selectedSvga;
        this.unselectedSvga = unselectedSvga;
        this.selectedUrl = selectedUrl;
        this.unselectedUrl = unselectedUrl;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public void setTabTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTabSelectedSvga() {
        return selectedSvga;
    }

    @Override
    public String getTabUnselectedSvga() {
        return unselectedSvga;
    }

    @Override
    public String getTabSelectedUrl() {
        return selectedUrl;
    }

    @Override
    public String getTabUnselectedUrl() {
        return unselectedUrl;
    }

    @Override
    public String getTabSelectedColor() {
        return selectedColor;
    }

    @Override
    public String getTabUnselectedColor() {
        return unselectedColor;
    }

    @Override
    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }
}
