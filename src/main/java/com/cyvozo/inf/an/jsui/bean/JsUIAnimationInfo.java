/*
 * Holds the parsed add_animation message: a list of animations, each aimed at the view with the
 * same id.
 */
package com.cyvozo.inf.an.jsui.bean;

import java.util.List;

/**
 * The animations of add_animation, each on the view of its id.
 */
public class JsUIAnimationInfo {

    /**
     * Null when the message has no animations key, so callers must check it before iterating.
     */
    private List<Animation> animations;

    public List<Animation> getAnimations() {
        return animations;
    }

    /**
     * The class has no setters, so its values can only enter by reflection, the way a JSON parser
     * fills them. Every value, including duration and repeatCount, stays a string that the reader
     * must convert.
     */
    public static class Animation {

        private String id;
        private String type;
        private String fromValue;
        private String targetValue;
        private String duration;
        private String repeatCount;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getFromValue() {
            return fromValue;
        }

        public String getTargetValue() {
            return targetValue;
        }

        public String getDuration() {
            return duration;
        }

        public String getRepeatCount() {
            return repeatCount;
        }
    }
}
