/*
 * Models the detail of one public course: the commodity with its lessons and the user's last
 * viewing position, plus the SKUs on sale. Each lesson carries its status, scheduled start and
 * playback files. Through EnterChatBean it also carries the chat room and live stream it joins.
 * Everything here is read-only except LastBean, whose setters let the stored position change.
 */
package com.zenvevio.course.am.publicclass.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A public class (commodity) with its lessons, the play progress and the SKU to buy.
 */
public class LessonDetailBean {
    private CommodityInfoForAppDtoBean commodityInfoForAppDto;
    private PurchaseSkuChooseInfoBean purchaseSkuChooseInfo;

    public CommodityInfoForAppDtoBean getCommodityInfoForAppDto() {
        return commodityInfoForAppDto;
    }

    public PurchaseSkuChooseInfoBean getPurchaseSkuChooseInfo() {
        return purchaseSkuChooseInfo;
    }

    /**
     * The commodity.
     */
    public static class CommodityInfoForAppDtoBean {
        private String id;
        private String commodityName;
        private String pics;
        private int count;
        private boolean vip;
        /**
         * Nothing defaults this list, unlike ChatLogBean's content, so a missing list stays null.
         */
        private ArrayList<LessonsBean> lessons;
        private LiveVideoProgressVOBean liveVideoProgressVO;

        public String getId() {
            return id;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getPics() {
            return pics;
        }

        public int getCount() {
            return count;
        }

        public boolean isVip() {
            return vip;
        }

        public ArrayList<LessonsBean> getLessons() {
            return lessons;
        }

        public LiveVideoProgressVOBean getLiveVideoProgressVO() {
            return liveVideoProgressVO;
        }

        /**
         * One lesson (status 2/3 = live/over); vods are the playback files.
         */
        public static class LessonsBean {
            private String lessonId;
            /**
             * DirectoryAdapter puts this in front of the state label when it equals one fixed type
             * value.
             */
            private String lessonType;
            private String lessonSubject;
            private int isPurchase;
            /**
             * DirectoryAdapter reads 2 as live and 3 as over; any other value falls through to the
             * countdown or the not-started label.
             */
            private int status;
            /**
             * Epoch milliseconds: DirectoryAdapter subtracts System.currentTimeMillis from it for
             * the countdown and formats it for the time column.
             */
            private long scheduleStartTime;
            private String shareUrl;
            /**
             * Playback file addresses; stays null when absent, since nothing here supplies a
             * default.
             */
            private ArrayList<String> vods;
            private EnterChatBean enterChatRoomInfoDto;

            public String getLessonId() {
                return lessonId;
            }

            public String getLessonType() {
                return lessonType;
            }

            public String getLessonSubject() {
                return lessonSubject;
            }

            public int getIsPurchase() {
                return isPurchase;
            }

            public int getStatus() {
                return status;
            }

            public long getScheduleStartTime() {
                return scheduleStartTime;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public ArrayList<String> getVods() {
                return vods;
            }

            public EnterChatBean getEnterChatRoomInfoDto() {
                return enterChatRoomInfoDto;
            }

        }

        /**
         * Where the user stopped watching.
         */
        public static class LiveVideoProgressVOBean {
            private LastBean last;

            public LastBean getLast() {
                return last;
            }

            /**
             * The lesson and position (ms).
             */
            public static class LastBean {
                private String lessonId;
                /**
                 * The stopped-at position, which the class comment gives in milliseconds.
                 */
                private long duration;

                public String getLessonId() {
                    return lessonId;
                }

                public void setLessonId(String lessonId) {
                    this.lessonId = lessonId;
                }

                public long getDuration() {
                    return duration;
                }

                public void setDuration(long duration) {
                    this.duration = duration;
                }

            }
        }
    }

    /**
     * The chat room and the live stream of a lesson.
     */
    public static class EnterChatBean {
        /**
         * Chat room connection details and the stream address are kept as raw strings; nothing
         * here parses or checks them.
         */
        private String chatRoomAdd;
        private String chatId;
        private String chatToken;
        private String newChatroomId;
        private String httpPullUrl;

        public String getChatRoomAdd() {
            return chatRoomAdd;
        }

        public String getChatId() {
            return chatId;
        }

        public String getChatToken() {
            return chatToken;
        }

        public String getNewChatroomId() {
            return newChatroomId;
        }

        public String getHttpPullUrl() {
            return httpPullUrl;
        }

    }

    /**
     * The SKUs on sale.
     */
    public static class PurchaseSkuChooseInfoBean {
        private List<SkusBean> skus;

        public List<SkusBean> getSkus() {
            return skus;
        }

        /**
         * A SKU (hadBought 1 = bought).
         */
        public static class SkusBean {
            private String skuId;
            private boolean freeClass;
            /**
             * An int flag where 1 means bought, so compare it with 1 rather than treating any
             * non-zero value as bought.
             */
            private int hadBought;
            private String tpQuaClsDesc;

            public String getSkuId() {
                return skuId;
            }

            public boolean isFreeClass() {
                return freeClass;
            }

            public int getHadBought() {
                return hadBought;
            }

            public String getTpQuaClsDesc() {
                return tpQuaClsDesc;
            }

        }
    }
}
