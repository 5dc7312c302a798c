package com.albefen.lcyg.czb.core.ui.optionspicker.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import picker.IPickerViewData;

/**
 * Options picker: up to three wheels in a dialog. A second or third list made of lists follows the
 * wheel before it (province, city, district); a flat list is a wheel of its own (year, month).
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<?> options1Items = Collections.emptyList();
    private List<?> options2Items;
    private List<?> options3Items;
    private int option1;
    private int option2;
    private int option3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
        this.options1Items = options1Items == null ? Collections.emptyList() : options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    public void show() {
        Context context = builder.context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        NumberPicker wheel1 = new NumberPicker(context);
        NumberPicker wheel2 = new NumberPicker(context);
        NumberPicker wheel3 = new NumberPicker(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(wheel1, params);
        if (options2Items != null) {
            layout.addView(wheel2, params);
        }
        if (options3Items != null) {
            layout.addView(wheel3, params);
        }
        fill(wheel1, options1Items, option1);
        fill(wheel2, items(options2Items, wheel1.getValue()), option2);
        fill(wheel3, items(items(options3Items, wheel1.getValue()), wheel2.getValue()), option3);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(wheel2, items(options2Items, newVal), wheel2.getValue());
            fill(wheel3, items(items(options3Items, newVal), wheel2.getValue()), wheel3.getValue());
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(wheel3, items(items(options3Items, wheel1.getValue()), newVal), wheel3.getValue()));
        new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (builder.listener != null && !options1Items.isEmpty()) {
                        builder.listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), layout);
                    }
                })
                .show();
    }

    /**
     * The entries of a linked list under the chosen index, or the list itself when it is flat.
     */
    private static List<?> items(List<?> list, int index) {
        if (list == null || list.isEmpty()) {
            return Collections.emptyList();
        }
        if (!(list.get(0) instanceof List)) {
            return list;
        }
        return index < list.size() ? (List<?>) list.get(index) : Collections.emptyList();
    }

    private static void fill(NumberPicker wheel, List<?> list, int selected) {
        List<String> texts = new ArrayList<>();
        for (Object item : list) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        if (texts.isEmpty()) {
            texts.add("");
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.size() - 1);
        wheel.setDisplayedValues(texts.toArray(new String[0]));
        wheel.setValue(Math.max(0, Math.min(selected, texts.size() - 1)));
    }

    public static class Builder {
        private final Context context;
        private String title;
        private OnOptionsSelectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnOptionsSelectListener(OnOptionsSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOptionsSelectListener(OnOptionsSelectListener listener) {
            return setOnOptionsSelectListener(listener);
        }

        /** Colours, sizes and spacing of the wheels are the platform's. */
        public Builder setTitleColor(int color) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setButtonColor(int color) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColor(int color) {
            return this;
        }

        public Builder setContentTextColor(int color) {
            return this;
        }

        public Builder setCenterTextColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setTextSize(int size) {
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    public static class OptionsPickerBuilder extends Builder {
        public OptionsPickerBuilder(Context context) {
            super(context);
        }
    }
}
