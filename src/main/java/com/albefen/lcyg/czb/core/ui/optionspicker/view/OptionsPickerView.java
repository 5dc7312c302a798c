// Replacement for the app's copy of the Android-PickerView library, which is not in the sources: an
// options picker of up to three linked wheels in a dialog, with the builder setters the app calls.
package com.albefen.lcyg.czb.core.ui.optionspicker.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.albefen.lcyg.czb.core.ui.optionspicker.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to three NumberPicker wheels side by side in an AlertDialog. The builder's texts and
 * listener, setPicker's lists and setSelectOptions' positions are all read when show builds the
 * wheels, so they must be set before show. Each show creates fresh wheels and a fresh dialog.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    /**
     * Never null: it starts empty and setPicker turns null into an empty list, so show can always
     * fill the first wheel.
     */
    private List<?> items1 = new ArrayList<>();
    private List<?> items2;
    private List<?> items3;
    /**
     * These may be out of range; fill clamps each one to the wheel's item count.
     */
    private int select1, select2, select3;
    /**
     * Stays null until the first show, which is why isShowing and dismiss check for null.
     */
    private AlertDialog dialog;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /**
     * items2 and items3 are either flat lists (independent wheels) or lists of lists linked to the
     * wheel before them; null leaves that wheel out.
     */
    public void setPicker(List<?> items1, List<?> items2, List<?> items3) {
        this.items1 = items1 != null ? items1 : new ArrayList<>();
        this.items2 = items2;
        this.items3 = items3;
    }

    public void setPicker(List<?> items1) {
        setPicker(items1, null, null);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        select1 = option1;
        select2 = option2;
        select3 = option3;
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        Context context = builder.context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        NumberPicker wheel1 = newWheel(context, layout);
        NumberPicker wheel2 = items2 != null ? newWheel(context, layout) : null;
        NumberPicker wheel3 = items3 != null ? newWheel(context, layout) : null;

        fill(wheel1, items1, select1);
        // The stored start positions apply only to the first fill; later wheel changes pick new
        // positions.
        refill(wheel1, wheel2, wheel3, select2, select3);
        // A new first-wheel value can swap the linked lists of the other wheels, so both are
        // refilled at position 0.
        wheel1.setOnValueChangedListener((p, o, n) -> refill(wheel1, wheel2, wheel3, 0, 0));
        if (wheel2 != null) {
            // Wheel 2's list depends only on wheel 1, so it is refilled at its current value, and
            // wheel 3 is reset to 0 for its new sublist.
            wheel2.setOnValueChangedListener((p, o, n) -> refill(wheel1, wheel2, wheel3, wheel2.getValue(), 0));
        }

        // The negative button has no listener, so it only closes the dialog.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton(builder.cancelText, null)
                .setPositiveButton(builder.submitText, (d, which) -> {
                    if (builder.listener != null) {
                        // A wheel that was left out is reported as index 0, and the view passed on
                        // is the wheel layout.
                        builder.listener.onOptionsSelect(wheel1.getValue(),
                                wheel2 != null ? wheel2.getValue() : 0,
                                wheel3 != null ? wheel3.getValue() : 0, layout);
                    }
                });
        if (builder.title != null) {
            dialogBuilder.setTitle(builder.title);
        }
        dialog = dialogBuilder.create();
        dialog.show();
    }

    private void refill(NumberPicker wheel1, NumberPicker wheel2, NumberPicker wheel3, int select2, int select3) {
        if (wheel2 == null) {
            return;
        }
        // For a list of lists this is the sublist at wheel 1's index; for a flat list it is items2
        // itself.
        List<?> column2 = linked(items2, wheel1.getValue());
        fill(wheel2, column2, select2);
        if (wheel3 != null) {
            List<?> column3 = linked(items3, wheel1.getValue());
            // items3 can be nested two deep. When the first lookup returned a sublist, meaning a
            // different object, it is indexed again by wheel 2. Example: with wheel 1 at 1 and
            // wheel 2 at 2, the column is items3.get(1).get(2); a flat items3 comes back unchanged
            // and skips the second lookup.
            column3 = column3 != items3 ? linked(column3, wheel2.getValue()) : column3;
            fill(wheel3, column3, select3);
        }
    }

    /**
     * For a list of lists, the sublist at index; for a flat list, the list itself.
     */
    private static List<?> linked(List<?> items, int index) {
        // Only the first element decides whether the list is nested; empty and null lists are
        // returned unchanged.
        if (items == null || items.isEmpty() || !(items.get(0) instanceof List)) {
            return items;
        }
        // An index past the outer list gives an empty column, which fill shows as one blank entry.
        return index < items.size() ? (List<?>) items.get(index) : new ArrayList<>();
    }

    private NumberPicker newWheel(Context context, LinearLayout layout) {
        NumberPicker wheel = new NumberPicker(context);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // With wrapping off, scrolling past the last item does not jump back to the first.
        wheel.setWrapSelectorWheel(false);
        // A width of 0 with weight 1 gives every wheel an equal share of the row.
        layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static void fill(NumberPicker wheel, List<?> items, int select) {
        List<?> list = items != null ? items : new ArrayList<>();
        // At least one label is kept, so the range 0..length-1 stays valid; an empty list shows a
        // single blank entry.
        String[] labels = new String[Math.max(list.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            // Items that are not IPickerViewData are shown through String.valueOf, so a null item
            // shows as "null".
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // Labels are cleared before the range changes and set again after, so the range and the
        // label array match in length whenever the picker reads them.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        // Example: a select of 5 with 3 labels becomes 2, and -1 becomes 0.
        wheel.setValue(Math.max(0, Math.min(select, labels.length - 1)));
    }

    public static class Builder {
        private final Context context;
        private OnOptionsSelectListener listener;
        private String title;
        private String submitText = "确定";
        private String cancelText = "取消";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setOnOptionsSelectListener(OnOptionsSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Another name for setOnOptionsSelectListener; whichever listener is set last is the one
         * used.
         */
        public Builder setOptionsSelectListener(OnOptionsSelectListener listener) {
            return setOnOptionsSelectListener(listener);
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(String title) {
            return setTitleText(title);
        }

        public Builder setOnSelectListener(OnOptionsSelectListener listener) {
            return setOnOptionsSelectListener(listener);
        }

        public Builder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        // Colours, sizes and spacing of the original wheel view; the system wheels keep their own.
        public Builder setTitleColor(int color) { return this; }
        public Builder setSubmitColor(int color) { return this; }
        public Builder setCancelColor(int color) { return this; }
        public Builder setButtonColor(int color) { return this; }
        public Builder setCenterTextColor(int color) { return this; }
        public Builder setTextColorCenter(int color) { return this; }
        public Builder setContentTextColor(int color) { return this; }
        public Builder setTextColor(int color) { return this; }
        public Builder setDividerColor(int color) { return this; }
        public Builder setContentTextSize(int size) { return this; }
        public Builder setTextSize(int size) { return this; }
        public Builder setLineSpacingMultiplier(float multiplier) { return this; }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    /**
     * The same Builder under a second name; build still returns an OptionsPickerView.
     */
    public static class OptionsPickerBuilder extends Builder {
        public OptionsPickerBuilder(Context context) {
            super(context);
        }

        public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
            super(context, listener);
        }
    }
}
