/*
 * Parsed answer of the month sign-in call made by TaskPreseterImp.loadData; the presenter hands it
 * to TaskView.loadedData only when its code is "1". checktimeInfo holds today's state and
 * monthChecktime the signed days of the requested month.
 */
package com.zenvevio.course.am.usercenter.mytask.bean;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.util.ArrayList;

/**
 * A month of the sign-in calendar (MyTaskActivity): today's sign-in state and the days signed in that month, as the
 * server's whole answer.
 */
public class TaskBean extends BaseBean<TaskBean.DataBean> {
    public static class DataBean {
        private ChecktimeInfoBean checktimeInfo;
        private ArrayList<MonthChecktimeBean> monthChecktime;

        public ChecktimeInfoBean getChecktimeInfo() {
            return checktimeInfo;
        }

        public ArrayList<MonthChecktimeBean> getMonthChecktime() {
            return monthChecktime;
        }

        public static class ChecktimeInfoBean {
            private boolean signStatus;
            /**
             * todayScore, tomorrowScore and checkDays are strings as sent, so any arithmetic on
             * them needs parsing first.
             */
            private String todayScore;
            private String tomorrowScore;
            private String checkDays;

            public boolean isSignStatus() {
                return signStatus;
            }

            public String getTodayScore() {
                return todayScore;
            }

            public String getTomorrowScore() {
                return tomorrowScore;
            }

            public String getCheckDays() {
                return checkDays;
            }
        }

        public static class MonthChecktimeBean {
            /**
             * One entry per signed day; the text is kept as sent, so matching it to a calendar day
             * depends on the format the server uses.
             */
            private String date;

            public String getDate() {
                return date;
            }
        }
    }
}
