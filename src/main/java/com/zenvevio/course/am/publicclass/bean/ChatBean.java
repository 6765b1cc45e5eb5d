/*
 * Holds the chat room data: the message history and the current user. Each message is also a
 * BarrageModel, so the same object serves both the chat lists and the barrage. ContentBean answers
 * getText from its data field and showTime from timeLine converted to milliseconds. ChatLogBean
 * never hands out a null list.
 */
package com.zenvevio.course.am.publicclass.bean;

import com.cyvozo.lib.basic.widgets.customview.barrage.BarrageModel;

import java.util.ArrayList;

/**
 * The chat room data sent by the chat socket on connect: the history (chatLog) and the user
 * himself (me). A single chat event is one ContentBean.
 */
public class ChatBean {
    /**
     * Stays null when no history is present; getChatLog returns it as is, unlike getContent below.
     */
    private ChatLogBean chatLog;
    /**
     * Read-only here: MeBean has getters but no setters.
     */
    private MeBean me;

    public ChatLogBean getChatLog() {
        return chatLog;
    }

    public void setChatLog(ChatLogBean chatLog) {
        this.chatLog = chatLog;
    }

    public MeBean getMe() {
        return me;
    }

    public void setMe(MeBean me) {
        this.me = me;
    }

    public static class MeBean {
        private String id;
        private String uid;
        private String nickname;
        private String avatar;
        private String role;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRole() {
            return role;
        }
    }

    public static class ChatLogBean {
        private ArrayList<ContentBean> content;

        public ArrayList<ContentBean> getContent() {
            // A null list yields a fresh empty list on every call, so items added to that returned
            // list are not kept; use setContent to store a list.
            return content == null ? new ArrayList<>() : content;
        }

        public void setContent(ArrayList<ContentBean> content) {
            this.content = content;
        }

        /**
         * One chat message: its text (data), who sent it, when (createTime, ms) and the video time
         * line (s) it was sent at, which is when it shows as a barrage in a replay.
         */
        public static class ContentBean extends BarrageModel {
            /**
             * The message text; getText returns this field, which is what both chat adapters
             * display.
             */
            private String data;
            private UserBean user;
            /**
             * Milliseconds; ChatAdapter shows no time for values of zero or less.
             */
            private long createTime;
            /**
             * Seconds into the video; showTime converts it to milliseconds.
             */
            private long timeLine;
            /**
             * Marks the message as the user's own whatever its user id; ChatAdapter then aligns
             * the row to the end.
             */
            private boolean selfSend;

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            @Override
            public String getText() {
                return data;
            }

            @Override
            public long showTime() {
                // Example: a timeLine of 90 gives 90000 ms.
                return timeLine * 1000;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getTimeLine() {
                return timeLine;
            }

            public boolean isSelfSend() {
                return selfSend;
            }

            public void setSelfSend(boolean selfSend) {
                this.selfSend = selfSend;
            }

            public static class UserBean {
                /**
                 * Compared with ChatAdapter's mId to decide which side the message sits on.
                 */
                private String id;
                private String uid;
                private String nickname;
                private String avatar;
                private String role;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getRole() {
                    return role;
                }

                public void setRole(String role) {
                    this.role = role;
                }
            }
        }
    }
}
