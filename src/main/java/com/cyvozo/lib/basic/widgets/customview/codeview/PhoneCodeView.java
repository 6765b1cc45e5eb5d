/*
 * Builds a row of six equal boxes and lays a transparent number field over them that takes all
 * typing, taps and pastes. The boxes only display digits; the field holds the real value. Every
 * text change goes through the TextWatcher, which clears the error state, redraws the boxes from
 * the field's text in refreshBoxes and reports the code once six digits are in. setError paints
 * every box red until the next change.
 */
package com.cyvozo.lib.basic.widgets.customview.codeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * SMS code input: one box per digit over a hidden edit field (which also takes pasted codes).
 * When all digits are in, OnInputCompleteListener gets the code.
 */
public class PhoneCodeView extends FrameLayout {

    public interface OnInputCompleteListener {
        void onInputComplete(String code);
    }

    /**
     * The box count, the field's length filter and the completion check all use this one value.
     */
    private static final int CODE_LENGTH = 6;
    private static final int COLOR_NORMAL = 0xFFE3E3E3;
    private static final int COLOR_FOCUS = 0xFF333333;
    private static final int COLOR_ERROR = 0xFFF32735;

    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private final PasteEditText editText;
    private OnInputCompleteListener onInputCompleteListener;
    private boolean error;

    public PhoneCodeView(Context context) {
        this(context, null);
    }

    public PhoneCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xFF333333);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            // Width 0 with weight 1 gives six equal widths. At density 2, each box is 96 px high,
            // with 20 px gaps between boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            if (i > 0) {
                lp.leftMargin = (int) (10 * density);
            }
            row.addView(box, lp);
            boxes[i] = box;
        }
        // The callback reads the field editText when a paste happens, and by then the constructor
        // has assigned it.
        editText = new PasteEditText(context, new PasteEditText.OnPasteCallBack() {
            @Override
            public void onPaste(String content) {
                // Example: pasting "Code: 12-34 567" keeps "1234567" and cuts it to "123456".
                String digits = content.replaceAll("\\D", "");
                if (digits.length() > CODE_LENGTH) {
                    digits = digits.substring(0, CODE_LENGTH);
                }
                // setText goes through the length filter and the TextWatcher below, so pasting six
                // digits completes the code.
                editText.setText(digits);
                editText.setSelection(digits.length());
            }
        });
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Text, background and cursor are hidden so only the boxes show, while the field still
        // covers the whole view.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(true);
        // Added after the row, so it lies on top and receives taps and the long press for pasting.
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change, including deleting a digit, clears the red state.
                error = false;
                refreshBoxes();
                // This is reported each time the length reaches six, so deleting the last digit
                // and typing it again reports once more.
                if (s.length() == CODE_LENGTH && onInputCompleteListener != null) {
                    onInputCompleteListener.onInputComplete(s.toString());
                }
            }
        });
        // Draws the empty boxes at start, with the first box highlighted.
        refreshBoxes();
    }

    public void setOnInputCompleteListener(OnInputCompleteListener listener) {
        this.onInputCompleteListener = listener;
    }

    public void showSoftInput() {
        // Focus comes first so the keyboard is attached to the hidden field.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Marks the entered code as wrong: the boxes turn red until the next input. */
    public void setError() {
        error = true;
        refreshBoxes();
    }

    private void refreshBoxes() {
        Editable text = editText.getText();
        // A null text counts as empty.
        int length = text == null ? 0 : text.length();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i].setText(i < length ? String.valueOf(text.charAt(i)) : "");
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(4 * density);
            // In the error state every box is red. Otherwise only the box at the current length,
            // the next one to fill, is dark, and once all six are filled none is.
            int color = error ? COLOR_ERROR : (i == length ? COLOR_FOCUS : COLOR_NORMAL);
            // The stroke is about 1 dp and never under 1 px: density 0.75 gives 1 px and density 3
            // gives 3 px.
            background.setStroke(Math.max(1, (int) density), color);
            boxes[i].setBackground(background);
        }
    }
}
