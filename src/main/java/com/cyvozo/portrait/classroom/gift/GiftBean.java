/*
 * Mutable data holder for one gift. It carries the gift's id and name, remote and local addresses
 * for its default image, preview animation and sound, and animation style and position codes. It
 * also holds per-user counters and selection state. BaseGiftAdapter reads num as a count badge,
 * corrects as a trigger for the enlarged name text, and isChoice to switch a row between a still
 * image and an animated preview. clone gives a separate copy, so one list's entry can be changed
 * without touching another's.
 */
package com.cyvozo.portrait.classroom.gift;

import androidx.annotation.NonNull;

public class GiftBean implements Cloneable{


    /**
     * Placement code for the gift animation; GiftConstants defines 1 as top-left and 2 as centred.
     */
    private int position;
    private int enterAnimation;     //进场入式 ; 1 ：左侧划入
    private int exitAnimation;      //退场方式 ; 1：贝塞尔曲线，2：左侧划出，3：缩小
    /**
     * GiftConstants lists fixed ids, such as 30000 for the correct-answer gift and 10001 to 10006
     * for the others.
     */
    private int id;
    private String name;
    private String url;
    private String link;
    /**
     * Remote default image. BaseGiftAdapter loads it through Glide only when GiftResourceManager
     * returns no local path for this gift.
     */
    private String defaultImg;
    private String defaultLink;
    /**
     * Remote preview animation. When no local preview JSON exists, it is used both as the Lottie
     * URL and as its cache key. When it is also blank, the placeholder image is shown instead.
     */
    private String previewUrl;
    private String previewLink;
    private int module;
    //音效
    private String audioUrl;
    private String audioLink;
    //券的个数
    private int num;
    //作对个数
    private int corrects;
    //是否被选中
    private boolean isChoice;

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getEnterAnimation() {
        return enterAnimation;
    }

    public void setEnterAnimation(int enterAnimation) {
        this.enterAnimation = enterAnimation;
    }

    public int getExitAnimation() {
        return exitAnimation;
    }

    public void setExitAnimation(int exitAnimation) {
        this.exitAnimation = exitAnimation;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(String defaultImg) {
        this.defaultImg = defaultImg;
    }

    public String getDefaultLink() {
        return defaultLink;
    }

    public void setDefaultLink(String defaultLink) {
        this.defaultLink = defaultLink;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getPreviewLink() {
        return previewLink;
    }

    public void setPreviewLink(String previewLink) {
        this.previewLink = previewLink;
    }

    public String getAudioLink() {
        return audioLink;
    }

    public void setAudioLink(String audioLink) {
        this.audioLink = audioLink;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    @NonNull
    public GiftBean clone() throws CloneNotSupportedException {
        // Shallow copy through Object.clone. Primitives are copied, and String fields share the
        // same immutable instances, so setters on the copy leave the original untouched. The
        // checked exception cannot arise here because the class implements Cloneable.
        return (GiftBean) super.clone();
    }

    public int getCorrects() {
        return corrects;
    }

    public void setCorrects(int corrects) {
        this.corrects = corrects;
    }

    @Override
    public String toString() {
        return "GiftBean{" +
                "position=" + position +
                ", enterAnimation=" + enterAnimation +
                ", exitAnimation=" + exitAnimation +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", link='" + link + '\'' +
                ", defaultImg='" + defaultImg + '\'' +
                ", defaultLink='" + defaultLink + '\'' +
                ", previewUrl='" + previewUrl + '\'' +
                ", previewLink='" + previewLink + '\'' +
                ", module=" + module +
                ", audioUrl=" + audioUrl +
                ", audioLink='" + audioLink + '\'' +
                ", num=" + num +
                ", corrects=" + corrects +
                ", isChoice=" + isChoice +
                '}';
    }
}
