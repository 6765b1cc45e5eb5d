/*
 * Validates user input by matching the whole string against fixed patterns; a null input always
 * fails.
 */
package com.cyvozo.lib.basic.utils;

import java.util.regex.Pattern;

public class RegexUtil {

    /** A mainland mobile number: 11 digits starting with 1. */
    private static final String PHONE = "^1\\d{10}$";
    /** 8 to 20 characters without spaces. */
    private static final String PASSWORD = "^\\S{8,20}$";
    private static final String NUMBER = "^\\d+(\\.\\d+)?$";
    /** 1 to 14 Chinese or Latin letters. */
    private static final String NAME = "^[\\u4e00-\\u9fa5a-zA-Z]{1,14}$";

    /**
     * Digits, optionally with a decimal part, e.g. "95" or "92.5".
     */
    public static boolean isNumber(String text) {
        // The whole string must match, so a sign, a dangling dot ("5." or ".5"), or a comma makes
        // it fail.
        return text != null && Pattern.matches(NUMBER, text);
    }

    public static boolean isPhoneNumber(String phone) {
        // Checks only the form: any 11 digits with a leading 1 pass.
        return phone != null && Pattern.matches(PHONE, phone);
    }

    public static boolean isPassword(String password) {
        // Any non-whitespace character counts, symbols included; 7 or 21 characters fail.
        return password != null && Pattern.matches(PASSWORD, password);
    }

    public static boolean isRegexName(String name) {
        return name != null && Pattern.matches(NAME, name);
    }
}
