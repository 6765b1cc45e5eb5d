/*
 * Holds four flags from the newer AI display check: blacklist status, whether an AI lesson exists,
 * whether it can be passed, and whether to show AI; none has an initializer, so each is false
 * until its setter runs.
 */
package com.zenvevio.course.am.homepage.bean;

public class ShowAINewBean {

    /**
     * blackListDevice : false
     * hasAiLesson : true
     * passAiLesson : false
     * showAi : false
     */
    private boolean blackListDevice;//是否在黑名单判定中  true在  false 不在
    private boolean hasAiLesson;


    public boolean isBlackListDevice() {
        return blackListDevice;
    }

    public void setBlackListDevice(boolean blackListDevice) {
        this.blackListDevice = blackListDevice;
    }

    /**
     * Declared between accessors, as passAiLesson is below; field order does not affect the
     * getters.
     */
    private boolean showAi;

    public boolean isShowAi() {
        return showAi;
    }

    public void setShowAi(boolean showAi) {
        this.showAi = showAi;
    }

    public boolean isHasAiLesson() {
        return hasAiLesson;
    }

    public void setHasAiLesson(boolean hasAiLesson) {
        this.hasAiLesson = hasAiLesson;
    }

    public boolean isPassAiLesson() {
        return passAiLesson;
    }

    public void setPassAiLesson(boolean passAiLesson) {
        this.passAiLesson = passAiLesson;
    }

    private boolean passAiLesson;//是否能过AI课   true可以过AI课 false不能过AI课
}
