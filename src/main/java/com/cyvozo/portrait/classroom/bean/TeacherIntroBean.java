/*
 * Plain data holder: a type code, one document string, a string list.
 */
package com.cyvozo.portrait.classroom.bean;

import java.util.List;

public class TeacherIntroBean {
    public int type;
    public String zmlDocContent;
    public List<String> pptDocContents;
}
