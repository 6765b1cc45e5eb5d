/*
 * Holds an answer sheet as four optional sections plus names and a state. getUnFinishedCount adds
 * up each non-null section's getUnFinishCount, which is that section's unit count minus its
 * finishedCount. All three classes are Serializable with fixed serialVersionUIDs, so changes to
 * their fields must keep the serialized forms compatible.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SheetResultBean implements Serializable {

    /**
     * The outer class and both nested classes each declare their own serialVersionUID, so each one
     * is versioned separately.
     */
    private static final long serialVersionUID = 6770652980459582709L;
    private String homeworkName;
    private String subjectName;
    private SheetBean otherSet;
    private SheetBean choiceSet;
    private SheetBean testScoreSet;
    private SheetBean subjectiveSet;
    private int state;

    public SheetBean getOtherSet() {
        return otherSet;
    }

    public SheetBean getChoiceSet() {
        return choiceSet;
    }

    /**
     * A null section adds nothing. For example, choiceSet with 10 units and finishedCount 7, plus
     * subjectiveSet with 4 units and finishedCount 4, and the other two null, gives 3 + 0 = 3.
     */
    public int getUnFinishedCount() {
        int result = 0;
        if (otherSet != null)
            result += otherSet.getUnFinishCount();

        if (choiceSet != null)
            result += choiceSet.getUnFinishCount();

        if (testScoreSet != null)
            result += testScoreSet.getUnFinishCount();

        if (subjectiveSet != null)
            result += subjectiveSet.getUnFinishCount();

        return result;
    }

    public SheetBean getTestScoreSet() {
        return testScoreSet;
    }

    public SheetBean getSubjectiveSet() {
        return subjectiveSet;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getState() {
        return state;
    }

    public static class SheetBean implements Serializable {
        private static final long serialVersionUID = 3035442291940890713L;

        public int getUnFinishCount() {
            // A null or empty set returns 0 whatever finishedCount holds. Otherwise the difference
            // is not clamped, so a finishedCount above set.size() gives a negative result.
            if (set == null || set.isEmpty())
                return 0;
            return set.size() - finishedCount;
        }

        private int finishedCount;
        private ArrayList<SheetUnitBean> set;

        public ArrayList<SheetUnitBean> getSet() {
            return set;
        }

        public void setSet(ArrayList<SheetUnitBean> set) {
            this.set = set;
        }

        public int getFinishedCount() {
            return finishedCount;
        }

        public void setFinishedCount(int finishedCount) {
            this.finishedCount = finishedCount;
        }
    }

    public static class SheetUnitBean implements Serializable {
        private static final long serialVersionUID = -3271082447301312523L;
        private int index;
        /**
         * answerState is an int code with no mapping in this class. index is stored as given and
         * is not tied to the unit's position in set.
         */
        private int answerState;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getAnswerState() {
            return answerState;
        }

        public void setAnswerState(int answerState) {
            this.answerState = answerState;
        }
    }
}
