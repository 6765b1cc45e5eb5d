/*
 * Holds the flags and text that govern a lesson's pre-start state. These cover whether auto
 * refresh runs, whether an H5 game page may load and which H5 generation to use, and whether the
 * class screen is blocked. It also keeps the learning message and duration, the class-state H5
 * address, the screen orientation and two channel flags. Every field is read and written through
 * plain accessors, with no logic linking one value to another.
 */
package com.zenvevio.course.am.mycourses.bean;

public class BeforeStartBean {

    /**
     * autoRefresh and canGame start true, so a fresh instance allows both until a setter turns
     * them off. Every other boolean here starts false.
     */
    private boolean autoRefresh = true;//自动刷新状态
    private boolean canGame = true;//是否能加载游戏h5页面
    private boolean newTools;//判断是否需要加载新的h5页面  true使用新的h5  false使用旧的h5

    private String learnMsg;//学习进度提示文字
    private boolean canNotLearn;//true的时候  屏蔽上课界面
    private int finishClassTime;//学习时长

    private String classGameUrl;//上课状态H5

    private int currentScreenType;//当前的屏幕类型  0-竖屏 1-横屏

    /**
     * Read through isClassTip, so the bean exposes this value under the property name classTip. No
     * setter exists, so the field keeps false unless it is written directly.
     */
    private boolean masterSwitch=false;//课前提示总开关

    private boolean hasZegoChannel=false;//判断是否有即构channel

    private boolean hasTencentV2Channel=false;//判断是否有腾讯v2channel


    public int getCurrentScreenType() {
        return currentScreenType;
    }

    public void setCurrentScreenType(int currentScreenType) {
        this.currentScreenType = currentScreenType;
    }

    public boolean isClassTip() {
        return masterSwitch;
    }

    public boolean isCanGame() {
        return canGame;
    }

    public void setCanGame(boolean canGame) {
        this.canGame = canGame;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public boolean isCanNotLearn() {
        return canNotLearn;
    }

    public void setCanNotLearn(boolean canNotLearn) {
        this.canNotLearn = canNotLearn;
    }

    public String getLearnMsg() {
        return learnMsg;
    }

    public void setLearnMsg(String learnMsg) {
        this.learnMsg = learnMsg;
    }

    public String getClassGameUrl() {
        return classGameUrl;
    }

    public void setClassGameUrl(String classGameUrl) {
        this.classGameUrl = classGameUrl;
    }

    public int getFinishClassTime() {
        return finishClassTime;
    }

    public void setFinishClassTime(int finishClassTime) {
        this.finishClassTime = finishClassTime;
    }

    public boolean isHasZegoChannel() {
        return hasZegoChannel;
    }

    public void setHasZegoChannel(boolean hasZegoChannel) {
        this.hasZegoChannel = hasZegoChannel;
    }

    public boolean isHasTencentV2Channel() {
        return hasTencentV2Channel;
    }

    public void setHasTencentV2Channel(boolean hasTencentV2Channel) {
        this.hasTencentV2Channel = hasTencentV2Channel;
    }

    public boolean isNewTools() {
        return newTools;
    }

    public void setNewTools(boolean newTools) {
        this.newTools = newTools;
    }
}
