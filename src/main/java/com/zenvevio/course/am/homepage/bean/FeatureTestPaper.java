/*
 * Holds the selected-papers block as a list of subjects. Each subject carries its papers and a
 * page index. The app can set the page index and can replace a subject's paper list; all other
 * values are read-only here.
 */
package com.zenvevio.course.am.homepage.bean;

import java.util.List;

/**
 * The home block of selected test papers, one page per subject.
 */
public class FeatureTestPaper {
    /**
     * Null when the answer has no such block; the getter returns this list itself, not a copy.
     */
    private List<SubjectPaperInfo> selectedPapersDetail;

    public List<SubjectPaperInfo> getSelectedPapersDetail() {
        return selectedPapersDetail;
    }

    /**
     * The papers of one subject and the page they are on.
     */
    public static class SubjectPaperInfo {
        private String id;
        private String typeId;
        private String subjectId;
        private String subjectName;
        /**
         * One of only two writable fields, so paging state can be kept on each subject's bean.
         */
        private int pageIndex;
        /**
         * Its setter replaces the whole list reference; nothing is merged with the papers already
         * held.
         */
        private List<PaperDetailInfo> examDetailDTOList;

        public String getId() {
            return id;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public List<PaperDetailInfo> getExamDetailDTOList() {
            return examDetailDTOList;
        }

        public void setExamDetailDTOList(List<PaperDetailInfo> examDetailDTOList) {
            this.examDetailDTOList = examDetailDTOList;
        }

    }

    /**
     * One test paper.
     */
    public static class PaperDetailInfo {
        /**
         * The paper id is an int, while the ids in SubjectPaperInfo are strings, so compare them
         * only after converting one side.
         */
        private int id;
        private String typeId;
        private String name;
        private String iconUrl;
        private String typeName;
        /**
         * finishCount and questionAmount are separate counts; this class derives no ratio or
         * progress value from them.
         */
        private int finishCount;
        private int questionAmount;

        public int getId() {
            return id;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public int getQuestionAmount() {
            return questionAmount;
        }

    }
}
