/*
 * Holds typed references to the product-supply layout's views and to its included basket layout
 * binding. These are exposed as final fields, filled once by a subclass constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.CustomHintEditText;

public abstract class FragmentProductSupplyBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView avgWeightTextView;
    @NonNull
    public final android.widget.CheckBox basketCheckBox;
    /**
     * This is the binding of the included basket layout, not a view. The implementing class
     * registers it as a child binding and forwards invalidation, lifecycle and execution to it.
     */
    @NonNull
    public final ItemBasketLayoutBinding basketLayoutBinding;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final CustomHintEditText countEditText;
    /**
     * In the implementing class this comes from the view with id layout, slot 10.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.EditText moneyEditText;
    @NonNull
    public final android.widget.LinearLayout otherLayout;
    /**
     * Filled from the view with id package_unit_tv.
     */
    @NonNull
    public final android.widget.TextView packageUnitTextView;
    @NonNull
    public final CustomHintEditText priceEditText;
    @NonNull
    public final android.widget.TextView supplierNameTextView;
    @NonNull
    public final android.widget.TextView tipTextView;
    @NonNull
    public final CustomHintEditText weightEditText;
    @NonNull
    public final android.widget.LinearLayout weightLayout;
  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observed objects, and the
   * implementing class passes 1, for the basket include. Each argument is stored in the field of
   * the same name, so callers must pass views in exactly this order.
   */
  protected FragmentProductSupplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView avgWeightTextView
        , android.widget.CheckBox basketCheckBox
        , ItemBasketLayoutBinding basketLayoutBinding
        , android.widget.FrameLayout frameLayout
        , CustomHintEditText countEditText
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.EditText moneyEditText
        , android.widget.LinearLayout otherLayout
        , android.widget.TextView packageUnitTextView
        , CustomHintEditText priceEditText
        , android.widget.TextView supplierNameTextView
        , android.widget.TextView tipTextView
        , CustomHintEditText weightEditText
        , android.widget.LinearLayout weightLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avgWeightTextView = avgWeightTextView;
        this.basketCheckBox = basketCheckBox;
        this.basketLayoutBinding = basketLayoutBinding;
        this.frameLayout = frameLayout;
        this.countEditText = countEditText;
        this.contentLayout = contentLayout;
        this.moneyEditText = moneyEditText;
        this.otherLayout = otherLayout;
        this.packageUnitTextView = packageUnitTextView;
        this.priceEditText = priceEditText;
        this.supplierNameTextView = supplierNameTextView;
        this.tipTextView = tipTextView;
        this.weightEditText = weightEditText;
        this.weightLayout = weightLayout;
    }
}
