/*
 * A single public mutable flag. Readers see whatever the sender last set, and the default is
 * false.
 */
package com.zenvevio.course.am.currentlesson.bean;

/**
 * RxBus event of LessonBottomFragment: a lesson recording is loading (isShow) and its voice state
 * should show.
 */
public class isShowVoiceBean {
    public boolean isShow;
}
