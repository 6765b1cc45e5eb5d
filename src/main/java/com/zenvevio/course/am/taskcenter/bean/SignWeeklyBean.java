/*
 * Holds the consecutive sign-in count and the day-by-day sign records, and answers questions about
 * today by scanning the list for the entry flagged today. getSignBtnText and isTodaySign use the
 * same test, today and signed, and markTodaySigned updates that entry in place, so both reflect a
 * sign-in without a reload. Each method treats a null or empty list as having no records.
 */
package com.zenvevio.course.am.taskcenter.bean;

import java.util.List;

/**
 * 签到信息
 */

public class SignWeeklyBean {

    /**
     * 连续签到
     */
    private int checkDays;

    // 签到记录
    private List<SignItem> list;

    /**
     * One day of the record; the enclosing class reads its private flags directly.
     */
    public static class SignItem {
//        time	string	签到日期
//        signStatus	boolean	签到状态 true:签到  false:未签到
//        growthNum	int	增长成长值数量
//        today	boolean	今天  true:是  false:否

        private String time;
        private boolean signStatus;
        private int growthNum;
        private boolean today;

        public String getGrowthNum() {
            // Prefixes a plus sign, so 10 gives "+10" and 0 gives "+0".
            return "+"+ growthNum;
        }

        public String getSignDate() {
            // Replaces every hyphen with a dot; a null time throws here.
            return time.replace("-", ".");
        }
    }

    public String getSeriesDays() {
        return "连续签到" + checkDays + "天";
    }

    public List<SignItem> getList() {
        return list;
    }

    /**
     * 签到按钮文案
     */
    public String getSignBtnText() {
        if (list == null || list.isEmpty()) {
            return "点击签到";
        }

        for (int i = 0, len = list.size(); i < len; i++ ) {
            SignItem item = list.get(i);
            // Returns at the first signed today entry; an unsigned today entry lets the loop run
            // on and fall through to the default text.
            if (item.today && item.signStatus ) {
                return "签到成功";
            }
        }
        return "点击签到";
    }

    /**
     * 把今天标记成已签到
     */
    public void markTodaySigned() {
        if (list == null || list.isEmpty()) {
            return;
        }

        SignItem item;
        for (int i = 0, len = list.size(); i < len; i++ ) {
            item = list.get(i);
            // Only the first entry flagged today is changed, then the loop stops.
            if (item.today) {
                item.signStatus = true;
                break;
            }

        }
    }

    /**
     * Same test as the guards in the other methods.
     */
    public boolean isSignLogEmpty() {
        return list == null || list.isEmpty();
    }

    /**
     * @return true : 今天已签到
     */
    public boolean isTodaySign() {
        if (list == null || list.isEmpty()) {
            return false;
        }

        for (int i = 0, len = list.size(); i < len; i++ ) {
            SignItem item = list.get(i);
            if (item.today && item.signStatus ) {

                return true;
            }
        }
        return false;
    }

    /**
     * 列表为空时返回 -1，找不到今天时返回 0
     *
     * @return 返回今天所在列表的位置
     */
    public int getTodayPosition() {
        if (list == null || list.isEmpty()) {
            return -1;
        }

        for (int i = 0, len = list.size(); i < len; i++ ) {
            SignItem item = list.get(i);
            if (item.today ) {
                return i;
            }
        }
        return 0;
    }
}
