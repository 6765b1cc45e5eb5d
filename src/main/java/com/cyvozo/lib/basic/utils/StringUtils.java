/*
 * Text helpers: emptiness tests, random strings, live phone-number grouping inside an EditText,
 * and colour or size spans over a given character range.
 */
package com.cyvozo.lib.basic.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import java.util.Random;

public class StringUtils {

    private static final String RANDOM_BASE = "abcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * null or length 0.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * null, empty, or only whitespace.
     */
    public static boolean isBlank(CharSequence str) {
        // trim drops every character up to U+0020, so control characters count as blank but a
        // non-breaking space does not.
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * A string of the given length made of lower-case letters and digits.
     */
    public static String getRandomString(int length) {
        // Creates a new Random per call; each position is one of the 36 characters, and a length
        // of 0 or less gives "".
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_BASE.charAt(random.nextInt(RANDOM_BASE.length())));
        }
        return sb.toString();
    }

    /**
     * Called from a text watcher: formats the typed phone number as "138 1234 5678" and keeps the
     * cursor next to the character just typed or deleted.
     */
    public static void setPhoneText(CharSequence s, int start, int before, EditText editText) {
        if (s == null || s.length() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Spaces are kept only at indexes 3 and 8, where the grouped text has its separators;
            // every other space is dropped, and separators are rebuilt below.
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            }
            sb.append(s.charAt(i));
            // When the 4th or 9th character isn't a space, a space is inserted before it. For
            // example, "1381" becomes "138 1", and "13812345" becomes "138 1234 5".
            if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                sb.insert(sb.length() - 1, ' ');
            }
        }
        // Rewrites the field only when the formatting changed the text, which also keeps the
        // watcher's second pass from calling setText again.
        if (!sb.toString().equals(s.toString())) {
            // Starts one past start, the index in the new text where the change began.
            int index = start + 1;
            // When the edit landed on a separator, an insertion jumps past it and a deletion steps
            // back before it. For example, typing "1" into "138" gives start 3, before 0 and index
            // 5, just after the new digit.
            if (start < sb.length() && sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                // Away from separators, deleting one character moves the cursor back to where it
                // was.
                if (before == 1) {
                    index--;
                }
            }
            editText.setText(sb.toString());
            // Clamped to 0..length so that setSelection always gets an index inside the new text.
            editText.setSelection(Math.max(0, Math.min(index, sb.length())));
        }
    }

    /**
     * The text with the part from start to end in the size of a dimen resource and the colour of
     * a color resource.
     */
    public static CharSequence setSpanSizeAndColorString(Context context, String text, int start, int end, int dimenId, int colorId) {
        SpannableString span = new SpannableString(text);
        // start and end are character indexes into the text with end exclusive; both spans cover
        // the same range.
        span.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(dimenId)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorId)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * The text with the part from start to end in the colour of a color resource.
     */
    public static CharSequence setSpanCorlorString(Context context, String text, int start, int end, int colorId) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorId)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
