// Stand-in for PickerView 3's OptionsPickerView (com.bigkoo:pickerview, not on Maven Central): a bottom dialog
// with one wheel over the given items, handing the picked index to the listener. Only the members the app calls;
// own code, written from the app's callers.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends PickerDialog {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private List<T> items = new ArrayList<>();
    private NumberPicker wheel;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.style);
        this.listener = builder.listener;
    }

    public void setPicker(List<T> items) {
        // Items set after the first show() never appear, as the wheel is built once with the
        // dialog.
        this.items = items != null ? items : new ArrayList<>();
    }

    @Override
    void addWheels(LinearLayout row) {
        wheel = newWheel(row);
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
    }

    @Override
    void onSubmit(View clickedView) {
        if (listener != null) {
            // Options two and three are always 0 here, with one wheel only, where the library
            // reports its linked wheels.
            listener.onOptionsSelect(wheel.getValue(), 0, 0, clickedView);
        }
    }

    public static class Builder extends StyleBuilder<Builder> {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
