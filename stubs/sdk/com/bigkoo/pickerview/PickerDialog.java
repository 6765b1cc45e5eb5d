// Stand-in for PickerView 3 (com.bigkoo:pickerview, not on Maven Central): the bottom dialog both pickers share,
// a title bar with cancel and submit over a row of NumberPickers. Own code, written from the app's callers.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

abstract class PickerDialog {

    /** Style set through the builders. Line spacing is accepted and left to NumberPicker's own rows. */
    static final class Style {
        String submitText = "确定";
        String cancelText = "取消";
        int bgColor = 0xFFFFFFFF;
        int titleBgColor = 0xFFF5F5F5;
        int titleColor = 0xFF000000;
        int dividerColor = 0xFFD5D5D5;
        /**
         * Fixed sizes with no builder setter here, while PickerView's builders take title and
         * content text sizes.
         */
        int titleSize = 17;
        int contentSize = 18;
        float lineSpacingMultiplier = 1.6f;
    }

    /** The style setters of both builders; B is the builder itself, so the calls chain. */
    @SuppressWarnings("unchecked")
    abstract static class StyleBuilder<B extends StyleBuilder<B>> {
        final Style style = new Style();

        public B setSubmitText(String text) {
            style.submitText = text;
            return (B) this;
        }

        public B setCancelText(String text) {
            style.cancelText = text;
            return (B) this;
        }

        public B setBgColor(int color) {
            style.bgColor = color;
            return (B) this;
        }

        public B setTitleBgColor(int color) {
            style.titleBgColor = color;
            return (B) this;
        }

        public B setDividerColor(int color) {
            style.dividerColor = color;
            return (B) this;
        }

        public B setTitleColor(int color) {
            style.titleColor = color;
            return (B) this;
        }

        public B setLineSpacingMultiplier(float multiplier) {
            style.lineSpacingMultiplier = multiplier;
            return (B) this;
        }
    }

    private final Context context;
    private final Style style;
    private Dialog dialog;
    private View clickedView;

    PickerDialog(Context context, Style style) {
        this.context = context;
        this.style = style;
    }

    /** Adds this picker's wheels to the row. */
    abstract void addWheels(LinearLayout row);

    /** Called with the view given to show(View) when submit is tapped. */
    abstract void onSubmit(View clickedView);

    NumberPicker newWheel(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.contentSize,
                context.getResources().getDisplayMetrics()));
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void show() {
        show(null);
    }

    public void show(View v) {
        clickedView = v;
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private Dialog createDialog() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(style.titleBgColor);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = titleButton(style.cancelText);
        TextView submit = titleButton(style.submitText);
        titleBar.addView(cancel);
        // An empty spacer stands where PickerView shows title text, and no builder here takes a
        // title.
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        titleBar.addView(submit);
        content.addView(titleBar);

        View divider = new View(context);
        divider.setBackgroundColor(style.dividerColor);
        content.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(style.bgColor);
        addWheels(row);
        content.addView(row);

        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(content);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(style.bgColor));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(view -> d.dismiss());
        submit.setOnClickListener(view -> {
            onSubmit(clickedView);
            d.dismiss();
        });
        return d;
    }

    private TextView titleButton(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(style.titleColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.titleSize);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }
}
