/*
 * Holds final references to the views of an edit form built from parallel rows. Three car number
 * rows each have a checkbox, a province-city label and an input field, and three address rows each
 * have a checkbox and an input field. A switch, a save button in a bottom bar and a toolbar
 * complete the form. Rows share a suffix: no suffix, 1 or 2. A subclass locates the views and
 * hands them to the constructor, which stores them.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;
import com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox;

public abstract class ActivityShipVipItemEditBinding extends ViewDataBinding {
    /**
     * The suffix links a row's views: addressCbx1 belongs with addressTv1, and carNoCbx2 with
     * provinceCityTv2 and carNoTv2.
     */
    @NonNull
    public final CheckBox addressCbx;
    @NonNull
    public final CheckBox addressCbx1;
    @NonNull
    public final CheckBox addressCbx2;
    @NonNull
    public final CustomHintEditText addressTv;
    @NonNull
    public final CustomHintEditText addressTv1;
    @NonNull
    public final CustomHintEditText addressTv2;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final CheckBox carNoCbx;
    @NonNull
    public final CheckBox carNoCbx1;
    @NonNull
    public final CheckBox carNoCbx2;
    @NonNull
    public final CustomHintEditText carNoTv;
    @NonNull
    public final CustomHintEditText carNoTv1;
    @NonNull
    public final CustomHintEditText carNoTv2;
    @NonNull
    public final TextView provinceCityTv;
    @NonNull
    public final TextView provinceCityTv1;
    @NonNull
    public final TextView provinceCityTv2;
    @NonNull
    public final Button saveBtn;
    @NonNull
    public final DrawableCenterCheckBox switchBtn;
    @NonNull
    public final ByToolbar toolbar;
    /**
     * Arguments are positional in alphabetical field order. Many share a type, such as CheckBox
     * and CustomHintEditText, so swapping two would compile but attach the wrong row's view to a
     * field.
     */
    protected ActivityShipVipItemEditBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CheckBox addressCbx, CheckBox addressCbx1, CheckBox addressCbx2,
        CustomHintEditText addressTv, CustomHintEditText addressTv1, CustomHintEditText addressTv2,
        RelativeLayout bottomLayout, CheckBox carNoCbx, CheckBox carNoCbx1, CheckBox carNoCbx2,
        CustomHintEditText carNoTv, CustomHintEditText carNoTv1, CustomHintEditText carNoTv2,
        TextView provinceCityTv, TextView provinceCityTv1, TextView provinceCityTv2, Button saveBtn,
        DrawableCenterCheckBox switchBtn, ByToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressCbx = addressCbx;
        this.addressCbx1 = addressCbx1;
        this.addressCbx2 = addressCbx2;
        this.addressTv = addressTv;
        this.addressTv1 = addressTv1;
        this.addressTv2 = addressTv2;
        this.bottomLayout = bottomLayout;
        this.carNoCbx = carNoCbx;
        this.carNoCbx1 = carNoCbx1;
        this.carNoCbx2 = carNoCbx2;
        this.carNoTv = carNoTv;
        this.carNoTv1 = carNoTv1;
        this.carNoTv2 = carNoTv2;
        this.provinceCityTv = provinceCityTv;
        this.provinceCityTv1 = provinceCityTv1;
        this.provinceCityTv2 = provinceCityTv2;
        this.saveBtn = saveBtn;
        this.switchBtn = switchBtn;
        this.toolbar = toolbar;
    }
}
