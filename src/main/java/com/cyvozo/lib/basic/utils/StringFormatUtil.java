/*
 * Holds one colour part and one size part as builder state, then paints spans onto a single
 * SpannableStringBuilder created from the text at construction. Calls chain, and each setter must
 * come before its matching apply call, because fillColor and fontSize use whatever part was set
 * last. Repeated apply calls stack spans on the same builder, and a part that is absent from the
 * text is ignored.
 */
package com.cyvozo.lib.basic.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * Styles parts of one text: setHigh/setSize choose a part and its colour or size, fillColor and
 * fontSize apply them to the first occurrence of that part; getResult gives the styled text.
 */
public class StringFormatUtil {

    private final Context context;
    private final String wholeStr;
    private final SpannableStringBuilder spBuilder;
    /**
     * Null until setHigh is called; until then fillColor does nothing.
     */
    private String highlightStr;
    private int color;
    private String sizeStr;
    private int sizeDimenId;

    public StringFormatUtil(Context context, String wholeStr) {
        this.context = context;
        this.wholeStr = wholeStr == null ? "" : wholeStr;
        this.spBuilder = new SpannableStringBuilder(this.wholeStr);
    }

    /**
     * The part to colour and its colour resource.
     */
    public StringFormatUtil setHigh(String highlightStr, int colorId) {
        this.highlightStr = highlightStr;
        // The colour is resolved when it is set, so an unknown id throws here rather than in
        // fillColor.
        this.color = ContextCompat.getColor(context, colorId);
        return this;
    }

    /**
     * The part to resize and its dimen resource.
     */
    public StringFormatUtil setSize(String sizeStr, int dimenId) {
        this.sizeStr = sizeStr;
        this.sizeDimenId = dimenId;
        return this;
    }

    public StringFormatUtil fillColor() {
        int start = indexOf(highlightStr);
        if (start >= 0) {
            // Only the first match is coloured: in "Pay 20 of 20" with the part "20", indexes 4 to
            // 6.
            spBuilder.setSpan(new ForegroundColorSpan(color), start, start + highlightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public StringFormatUtil fontSize() {
        int start = indexOf(sizeStr);
        if (start >= 0) {
            // The dimen is resolved at apply time and rounded to whole pixels, which
            // AbsoluteSizeSpan takes as px.
            int size = context.getResources().getDimensionPixelSize(sizeDimenId);
            spBuilder.setSpan(new AbsoluteSizeSpan(size), start, start + sizeStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * As fontSize, for the pad layouts.
     */
    public StringFormatUtil fontSizeApad() {
        // Uses the same part and dimen as fontSize.
        return fontSize();
    }

    public SpannableStringBuilder getResult() {
        // Returns the live builder, so later apply calls still change text that was already handed
        // out.
        return spBuilder;
    }

    private int indexOf(String part) {
        if (part == null || part.isEmpty()) {
            return -1;
        }
        // Searches the original string, whose characters match the builder's because spans never
        // change text.
        return wholeStr.indexOf(part);
    }
}
