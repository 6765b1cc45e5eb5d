/*
 * Static helpers that derive short user ids from a phone number or an id string, and center a
 * Toolbar's title view.
 */
package com.zenvevio.course.am.constants;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class CommonUtils {
    /**
     * 根据手机号获取9位数的uid
     * @param phoneNumber
     * @return
     */
    public static final int getUidByPhoneNumber(String phoneNumber) {
        // Keeps the last nine digits and lifts values under 100000000 by that amount, so the
        // result has nine digits: 13812345678 gives 812345678, 12345 gives 100012345. Null or
        // non-numeric input is caught and yields 0.
        try {
            long phone = Long.valueOf(phoneNumber.trim());
            phone = phone % 1000000000l;
            if (phone < 100000000) {
                phone = phone + 100000000;
                return (int) phone;
            } else {
                return (int) phone;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Returns the last four characters, e.g. 1234567 gives 4567; ids of four or fewer characters
     * are returned whole, and null becomes the text null.
     */
    public static final String getUidByString(String userId) {
        if (userId != null) {
            int length = userId.length();
            if (length > 4) {
                return userId.substring(length - 4, length);
            } else {
                return userId;
            }

        } else return "null";
    }

    /**
     * Centers each direct TextView child whose text equals the toolbar title; the title must be
     * set first, since a null title makes the equals call throw.
     */
    public static void setTitleCenter(Toolbar mToolbar) {
        final CharSequence title = mToolbar.getTitle();
        for (int i = 0; i < mToolbar.getChildCount(); i++) {
            final View view = mToolbar.getChildAt(i);
            if (view instanceof TextView) {
                final TextView tv = (TextView) view;
                if (title.equals(tv.getText())) {
                    tv.setGravity(Gravity.CENTER);
                    Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.
                            LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.gravity = Gravity.CENTER;
                    tv.setLayoutParams(layoutParams);
                }
            }
        }
    }

}
