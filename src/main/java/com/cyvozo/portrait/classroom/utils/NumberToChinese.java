/*
 * Spells a string of decimal digits as a Chinese numeral. It walks the digits left to right,
 * writes each nonzero digit with the unit for its position, and inserts 零 only where a zero is
 * followed by a nonzero digit.
 */
package com.cyvozo.portrait.classroom.utils;

public class NumberToChinese {
    public static String toChinese(String numbers) {
        String[] num = {"零", "一", "二", "三", "四", "五",
                "六", "七", "八", "九"};
        // 数字单位
        String[] unit = {"十", "百", "千", "万", "十", "百",
                "千", "亿", "十", "百", "千"};
        String re_num = "";
        // Input must be digits only and at most 12 long, because unit has 11 entries indexed by
        // len - 2 - i.
        int len = numbers.length();
        for (int i = 0; i < len; i++) {// 对字符串循环
            int start = numbers.charAt(i) - 48;// 获得某一位的值，并转成整型数以便做num数组对应的下标
            if (i != len - 1 && start != 0) {// 不是这串数字的最后一个数（最后一位无需加单位），依次添加单位
                // A leading 一 before 十 is dropped, so 12 gives 十二 and 120000 gives 十二万.
                if (i == 0 && (num[start].equals("零") || num[start].equals("一")) && unit[len - 2 - i].equals("十")) {
                    re_num += unit[len - 2 - i];
                } else
                    re_num += num[start] + unit[len - 2 - i];// 例如十位数为num[1]+十，百位数为num[2]+百
            } else {
                if (start == 0) {// 如果start==0,判断越界，因为0无需加单位
                    // 6503 gives 六千五百零三; 100 gives 一百, since a zero followed by another zero adds
                    // nothing.
                    if (i < len - 1 && numbers.charAt(i + 1) - 48 != 0) // (例如：6503这种)
                        re_num += num[start];
                } else
                    re_num += num[start];
            }
        }
        return re_num;
    }
}
