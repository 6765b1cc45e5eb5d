/*
 * A TextView that rebuilds its shown text from originalText in render whenever the text, line
 * limit, suffix, icon, title length or width changes. It measures the text with a StaticLayout
 * and, past the limit, cuts the last visible line so the ellipsis and suffix fit. Expanded state
 * is toggled by taps. TextView's own line limit is never set; all cutting is done here.
 */
package com.zenvevio.course.am.mycourses.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text of the evaluation cards (teacher intro, teacher remark) that shows at most maxLines lines; longer text
 * ends with "…" and the open suffix (and its icon). A tap on long text calls the open-suffix listener when one
 * is set, else opens / closes the full text (OpenAndCloseCallback). The first titleLength characters are bold.
 */
public class ExpandableTextView extends AppCompatTextView {

    public interface OnOpenSuffixClickListener {
        void onOpenClick();
    }

    public interface OpenAndCloseCallback {
        void onOpen();

        void onClose();
    }

    /**
     * The full text, kept apart from what is shown, because render always starts again from it.
     */
    private CharSequence originalText = "";
    /**
     * Integer.MAX_VALUE means no limit, and render then never cuts.
     */
    private int collapsedLines;
    /**
     * Has no initializer, so a value set while the superclass constructor runs is kept. If that
     * constructor calls setMaxLines, the override runs before the field initializers, which is why
     * render checks for a null originalText.
     */
    private boolean maxLinesSet;
    private String openSuffix = "展开";
    private int openDrawableResId;
    private int titleLength;
    private boolean expanded;
    private boolean overflow;
    private OnOpenSuffixClickListener onOpenSuffixClickListener;
    private OpenAndCloseCallback openAndCloseCallback;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without an earlier setMaxLines the text is never cut.
        if (!maxLinesSet) {
            collapsedLines = Integer.MAX_VALUE;
        }
        setOnClickListener(v -> {
            // A tap on short text that is not expanded does nothing; expanded text can always be
            // tapped to close.
            if (!overflow && !expanded) {
                return;
            }
            // A set listener takes over the tap fully: the expanded state does not change and the
            // callback does not fire.
            if (onOpenSuffixClickListener != null) {
                onOpenSuffixClickListener.onOpenClick();
                return;
            }
            expanded = !expanded;
            if (openAndCloseCallback != null) {
                if (expanded) {
                    openAndCloseCallback.onOpen();
                } else {
                    openAndCloseCallback.onClose();
                }
            }
            render();
        });
    }

    public void setOriginalText(CharSequence text) {
        // Null becomes empty, and new text always starts collapsed.
        originalText = text == null ? "" : text;
        expanded = false;
        render();
    }

    /**
     * Stores the limit and does not call super.setMaxLines, so TextView itself does not cap the
     * lines and render alone does the cutting.
     */
    @Override
    public void setMaxLines(int maxLines) {
        collapsedLines = maxLines;
        maxLinesSet = true;
        render();
    }

    @Override
    public int getMaxLines() {
        return collapsedLines;
    }

    public String getOpenSuffix() {
        return openSuffix;
    }

    /**
     * A null suffix is allowed; render then shows only the ellipsis.
     */
    public void setOpenSuffix(String openSuffix) {
        this.openSuffix = openSuffix;
        render();
    }

    public int getOpenDrawableResId() {
        return openDrawableResId;
    }

    /**
     * 0 means no icon; any other value must be a drawable id for ImageSpan.
     */
    public void setOpenDrawableResId(int openDrawableResId) {
        this.openDrawableResId = openDrawableResId;
        render();
    }

    /**
     * 0 or less means no bold span.
     */
    public void setTitleLength(int titleLength) {
        this.titleLength = titleLength;
        render();
    }

    public void setOnOpenSuffixClickListener(OnOpenSuffixClickListener listener) {
        this.onOpenSuffixClickListener = listener;
    }

    public void setOpenAndCloseCallback(OpenAndCloseCallback callback) {
        this.openAndCloseCallback = callback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change alters line breaks. Posting defers render until after layout, so
        // getWidth returns the new width, and a change of height alone does not trigger a render.
        if (w != oldw) {
            post(this::render);
        }
    }

    private void render() {
        if (originalText == null) {
            return;
        }
        CharSequence text = originalText;
        SpannableStringBuilder shown = new SpannableStringBuilder(text);
        overflow = false;
        // Before the first layout this is 0 or less, so nothing is cut until onSizeChanged posts a
        // render.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (!expanded && width > 0 && collapsedLines > 0 && collapsedLines != Integer.MAX_VALUE) {
            // Lines are measured with the view's own paint and usable width, spacing multiplier 1,
            // extra 0 and no font padding.
            StaticLayout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            if (layout.getLineCount() > collapsedLines) {
                overflow = true;
                // When there is an icon, the trailing space is the character the ImageSpan later
                // covers.
                String suffix = "…" + (openSuffix == null ? "" : openSuffix) + (openDrawableResId != 0 ? " " : "");
                // The icon is given one text size of width, because measureText only counts the
                // space.
                float suffixWidth = getPaint().measureText(suffix) + (openDrawableResId != 0 ? getTextSize() : 0);
                int lineStart = layout.getLineStart(collapsedLines - 1);
                int end = layout.getLineEnd(collapsedLines - 1);
                // Drops characters from the end of that line until line plus suffix fit the width.
                // For example, a 300 px width, a 280 px line and a 40 px suffix trim it to 260 px
                // or less. A trailing newline is dropped as well, so the suffix stays on that
                // line.
                while (end > lineStart && (getPaint().measureText(text, lineStart, end) + suffixWidth > width
                        || text.charAt(end - 1) == '\n')) {
                    end--;
                }
                // Keeps the text before end and adds the suffix; any spans inside that prefix are
                // copied.
                shown = new SpannableStringBuilder(text.subSequence(0, end)).append(suffix);
                if (openDrawableResId != 0) {
                    // The last character is the space the suffix added for the icon.
                    int start = shown.length() - 1;
                    shown.setSpan(new ImageSpan(getContext(), openDrawableResId), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (titleLength > 0) {
            // Capped at the shown length so a long titleLength cannot pass the end of cut text;
            // for example, a titleLength of 10 on 6 shown characters bolds all 6.
            shown.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(titleLength, shown.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // SPANNABLE keeps the bold and image spans in the TextView's buffer.
        super.setText(shown, BufferType.SPANNABLE);
    }
}
