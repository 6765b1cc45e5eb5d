/*
 * Holds the whole home feed as one object: a few integer flags plus one field per block, each
 * block its own bean, some from other packages. Only homeLesson can be set; every other value has
 * a getter alone. Getters hand out the stored objects and lists themselves, so changing what one
 * returns changes the feed. The nested classes describe entries of an older home list, and none of
 * HomeBean's own fields refers to them.
 */
package com.zenvevio.course.am.homepage.bean;

import com.zenvevio.course.am.afterwork.bean.KnowledgeInfoBean;
import com.zenvevio.course.am.download.bean.TeacherBean;
import com.zenvevio.course.am.mock.bean.LearnDataRecommendBean;
import com.zenvevio.course.am.publicclass.bean.MasterLessonBean;
import java.util.ArrayList;
import java.util.List;

/**
 * The home feed: lessons, entries, papers, study data and pay strategy (type is stored as user_status_about_pay).
 */
public class HomeBean {
    /**
     * No setter, and no range check is made here; any int the object is filled with is returned as
     * is.
     */
    private int type;
    /**
     * userStrategy and pointUserStrategy are two independent ints; neither is derived from the
     * other or from type.
     */
    private int userStrategy;
    private int pointUserStrategy;
    /**
     * The only block with a setter, so the lesson part of an already loaded feed can be replaced
     * without rebuilding the rest.
     */
    private HomeLesson homeLesson;
    /**
     * Every block field is null when the answer lacks that block, so callers check each one before
     * use.
     */
    private BannerBean bannerVO;
    private KingKong diamondKong;
    private AfterQuestionsBean afterQuestionsBean;
    private ClassExperience lessonExperience;
    private FeatureTopic doExerciseChapterIndexVO;
    /**
     * The element type is LearnDataRecommendBean.WeekRecommendsBean.ListBean, so the study week
     * entries share their shape with that bean's list.
     */
    private List<LearnDataRecommendBean.WeekRecommendsBean.ListBean> studyInfoWeek;
    private RecommendDataBeanX recommendData;
    private FeatureTestPaper selectedPagers;
    private MicroLesson selectedMicroCourseDTO;
    /**
     * The list returned is the stored one; adding or removing entries through it changes this
     * feed.
     */
    private List<MasterLessonBean> pkgAppListResDTOS;
    private MakeTuitionInfo makeTuitionInfo;
    /**
     * Like the other blocks, it has only a getter.
     */
    private PurchaseCourseBean purchaseModule;

    public int getType() {
        return type;
    }

    public int getUserStrategy() {
        return userStrategy;
    }

    public int getPointUserStrategy() {
        return pointUserStrategy;
    }

    public HomeLesson getHomeLesson() {
        return homeLesson;
    }

    public void setHomeLesson(HomeLesson homeLesson) {
        this.homeLesson = homeLesson;
    }

    public BannerBean getBannerVO() {
        return bannerVO;
    }

    public KingKong getDiamondKong() {
        return diamondKong;
    }

    public AfterQuestionsBean getAfterQuestionsBean() {
        return afterQuestionsBean;
    }

    public ClassExperience getLessonExperience() {
        return lessonExperience;
    }

    public FeatureTopic getDoExerciseChapterIndexVO() {
        return doExerciseChapterIndexVO;
    }

    public List<LearnDataRecommendBean.WeekRecommendsBean.ListBean> getStudyInfoWeek() {
        return studyInfoWeek;
    }

    public RecommendDataBeanX getRecommendData() {
        return recommendData;
    }

    public FeatureTestPaper getSelectedPagers() {
        return selectedPagers;
    }

    public MicroLesson getSelectedMicroCourseDTO() {
        return selectedMicroCourseDTO;
    }

    public List<MasterLessonBean> getPkgAppListResDTOS() {
        return pkgAppListResDTOS;
    }

    public MakeTuitionInfo getMakeTuitionInfo() {
        return makeTuitionInfo;
    }

    public PurchaseCourseBean getPurchaseModule() {
        return purchaseModule;
    }

    /**
     * Finished lessons (older home list).
     */
    public static class EndedInfoBean {
        private String title;
        /**
         * Typed as ArrayList rather than List, so the concrete list class is fixed by the field
         * type.
         */
        private ArrayList<EndedListBean> endedList;

        public String getTitle() {
            return title;
        }

        public ArrayList<EndedListBean> getEndedList() {
            return endedList;
        }

        /**
         * A finished lesson; clickType picks replay or the link.
         */
        public static class EndedListBean {
            private String uid;
            private String subject;
            private String subjectText;
            private String keyPoint;
            private String knowledgeName;
            private String courseCoverUrl;
            private String linkUrl;
            /**
             * clickType and fileType are plain ints whose values are not checked here; fileUrl
             * holds the addresses they refer to.
             */
            private int clickType;
            private int fileType;
            private ArrayList<String> fileUrl;
            /**
             * startTime and endTime are longs held as received, with no conversion in this class.
             */
            private long startTime;
            private long endTime;
            /**
             * Read through isIsRegularLesson(), since the field's own name already begins with is.
             */
            private boolean isRegularLesson;
            private TeacherBean teacher;

            public String getUid() {
                return uid;
            }

            public String getSubject() {
                return subject;
            }

            public String getSubjectText() {
                return subjectText;
            }

            public String getKeyPoint() {
                return keyPoint;
            }

            public String getKnowledgeName() {
                return knowledgeName;
            }

            public String getCourseCoverUrl() {
                return courseCoverUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public int getClickType() {
                return clickType;
            }

            public int getFileType() {
                return fileType;
            }

            public ArrayList<String> getFileUrl() {
                return fileUrl;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public boolean isIsRegularLesson() {
                return isRegularLesson;
            }

            public TeacherBean getTeacher() {
                return teacher;
            }

        }
    }

    /**
     * Practice by knowledge point (older home list).
     */
    public static class ExerciseKnowledgeBean {
        private String title;
        private String phase;
        /**
         * subjectList is an ArrayList while knowledgeList is a List of KnowledgeInfoBean; both
         * stay null when absent.
         */
        private ArrayList<SubjectBean> subjectList;
        private List<KnowledgeInfoBean> knowledgeList;

        public String getTitle() {
            return title;
        }

        public String getPhase() {
            return phase;
        }

        public ArrayList<SubjectBean> getSubjectList() {
            return subjectList;
        }

        public List<KnowledgeInfoBean> getKnowledgeList() {
            return knowledgeList;
        }

        /**
         * A subject tab.
         */
        public static class SubjectBean {
            /**
             * A different class from PhaseSubjectInfoBean.SubjectBean, which adds picUrl, so
             * always name it through its outer class.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

        }
    }

    /**
     * The gift of class hours and a study card (older home list).
     */
    public static class GiftInfoBean {
        private long startTime;
        private long endTime;
        /**
         * The class-hours gift and the study card share the GiftUnitBean type and differ only in
         * which field holds them.
         */
        private GiftUnitBean classHours;
        private GiftUnitBean studyCard;

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public GiftUnitBean getClassHours() {
            return classHours;
        }

        public GiftUnitBean getStudyCard() {
            return studyCard;
        }

        /**
         * One gift.
         */
        public static class GiftUnitBean {
            private String type;
            private String giftName;
            private String giftPictureUrl;
            private String giftBigPictureUrl;
            /**
             * Kept as a String, so it must be parsed before any arithmetic.
             */
            private String classHoursNum;
            private String studyCardType;
            /**
             * Read through isGet(); false by default when the answer leaves it out.
             */
            private boolean get;

            public String getType() {
                return type;
            }

            public String getGiftName() {
                return giftName;
            }

            public String getGiftPictureUrl() {
                return giftPictureUrl;
            }

            public String getGiftBigPictureUrl() {
                return giftBigPictureUrl;
            }

            public String getClassHoursNum() {
                return classHoursNum;
            }

            public String getStudyCardType() {
                return studyCardType;
            }

            public boolean isGet() {
                return get;
            }

        }
    }

    /**
     * Introduction columns (older home list).
     */
    public static class IntroductModuleBean {
        /**
         * One column.
         */
        public static class ColumnListBean {
            /**
             * All three column values are strings, figure included, so no numeric formatting
             * happens here.
             */
            private String name;
            private String figure;
            private String picUrl;

            public String getName() {
                return name;
            }

            public String getFigure() {
                return figure;
            }

            public String getPicUrl() {
                return picUrl;
            }

        }
    }

    /**
     * A public class (older home list).
     */
    public static class OpenClassInfoBean {
        private String id;
        private String commodityName;
        /**
         * count and lessonsCount are strings, so they must be parsed before they can be compared
         * as numbers.
         */
        private String count;
        private String lessonsCount;
        /**
         * A separate flag, so lessonsCount can be present while this flag is false.
         */
        private boolean showLessonsCount;
        /**
         * A single String despite the plural name, not a list.
         */
        private String pics;

        public String getId() {
            return id;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCount() {
            return count;
        }

        public String getLessonsCount() {
            return lessonsCount;
        }

        public boolean isShowLessonsCount() {
            return showLessonsCount;
        }

        public String getPics() {
            return pics;
        }

    }

    /**
     * Question bank subjects (older home list).
     */
    public static class PhaseSubjectInfoBean {
        private String title;
        private ArrayList<SubjectBean> subjectList;

        public String getTitle() {
            return title;
        }

        public ArrayList<SubjectBean> getSubjectList() {
            return subjectList;
        }

        /**
         * A subject.
         */
        public static class SubjectBean {
            private int id;
            private String name;
            private String picUrl;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPicUrl() {
                return picUrl;
            }

        }
    }

    /**
     * Reminders (older home list).
     */
    public static class RemindBoardBean {
        /**
         * Homework not done.
         */
        public static class UnDoIndexBean {
            /**
             * One homework.
             */
            public static class UnHomeWorkBean {
                private String homeworkId;
                private String text;
                private long createTime;

                public String getHomeworkId() {
                    return homeworkId;
                }

                public String getText() {
                    return text;
                }

                public long getCreateTime() {
                    return createTime;
                }

            }
        }

        /**
         * Reports not read.
         */
        public static class UnViewedIndexBean {
            /**
             * One report (type picks homework or lesson report).
             */
            public static class UnLookReportBean {
                /**
                 * An int that decides which of the id fields below applies; the class itself never
                 * checks it.
                 */
                private int type;
                private String text;
                private long createTime;
                private String homeworkId;
                /**
                 * lessonId is a long and lessonUid a String, so a lesson report can carry both
                 * forms of id side by side.
                 */
                private long lessonId;
                private String lessonUid;
                private String subject;

                public int getType() {
                    return type;
                }

                public String getText() {
                    return text;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public String getHomeworkId() {
                    return homeworkId;
                }

                public long getLessonId() {
                    return lessonId;
                }

                public String getLessonUid() {
                    return lessonUid;
                }

                public String getSubject() {
                    return subject;
                }

            }
        }
    }

    /**
     * Community topics (older home list).
     */
    public static class ZMBbsBean {
        private String title;
        /**
         * Elements are typed as Object, so callers must cast each element; nothing here fixes
         * their type.
         */
        private ArrayList<Object> topicList;
        private ArrayList<TopicTabBean> topicTab;

        public String getTitle() {
            return title;
        }

        public ArrayList<Object> getTopicList() {
            return topicList;
        }

        public ArrayList<TopicTabBean> getTopicTab() {
            return topicTab;
        }

        /**
         * A topic tab.
         */
        public static class TopicTabBean {
            /**
             * The tab's sid is a String and is held exactly as received.
             */
            private String sid;
            private String name;

            public String getSid() {
                return sid;
            }

            public String getName() {
                return name;
            }

        }
    }
}
