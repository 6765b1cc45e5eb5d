/*
 * A public-field holder with no accessors: a step list, an invite flag and an int index.
 */
package com.zenvevio.course.am.homepage.bean;

import java.util.List;

public class OpenVideoBean {
    public List<ClassExperience.ExperienceStep> stepList;
    public boolean showInvite;
    public int index;
}
