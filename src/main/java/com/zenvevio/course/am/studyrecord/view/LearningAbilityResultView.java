package com.zenvevio.course.am.studyrecord.view;

/**
 * Marker view for the learning ability result screen; it declares no callbacks.
 */
public interface LearningAbilityResultView {
}
