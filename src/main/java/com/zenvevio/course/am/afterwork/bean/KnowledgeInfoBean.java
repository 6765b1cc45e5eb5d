/*
 * Describes a knowledge point with its ids, display fields, a count and a picture URL. Only
 * difficultyName and knowledgeIds can be changed after creation; every other field is read-only.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.ArrayList;

/**
 * A knowledge point (practice, chapter and wrong-question lists).
 */
public class KnowledgeInfoBean {
    private String id;
    private String name;
    private String type;
    private String knowledge;
    private String knowledgeId;
    private int count;
    private String picUrl;
    private String difficultyName;
    /**
     * Declared as the concrete ArrayList type. The setter stores the caller's list itself rather
     * than a copy, so later changes the caller makes to that list show through here.
     */
    private ArrayList<String> knowledgeIds;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public int getCount() {
        return count;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getDifficultyName() {
        return difficultyName;
    }

    public void setDifficultyName(String difficultyName) {
        this.difficultyName = difficultyName;
    }

    public ArrayList<String> getKnowledgeIds() {
        return knowledgeIds;
    }

    public void setKnowledgeIds(ArrayList<String> knowledgeIds) {
        this.knowledgeIds = knowledgeIds;
    }

}
