/*
 * Holds final references to thirteen views of a screen. They are a RelativeLayout toolbar with
 * back, add and notes buttons and title and doc texts, a RecyclerView, and a ConstraintLayout
 * bottom bar with count and weight texts and a submit button. A subclass locates the views and
 * passes them to the protected constructor. The constructor forwards the component, root and field
 * count to ViewDataBinding and stores each reference.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySalePackCalcBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView addBtn;
    /**
     * Typed as NumImageView rather than a plain ImageView or Button.
     */
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.NumImageView backBtn;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    @NonNull
    public final TextView countTv;
    @NonNull
    public final TextView docTv;
    @NonNull
    public final android.widget.ImageView notesBtn;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final TextView titleTv;
    /**
     * Here the toolbar is a plain RelativeLayout, not a ByToolbar, so only RelativeLayout methods
     * apply.
     */
    @NonNull
    public final android.widget.RelativeLayout toolbar;
    @NonNull
    public final TextView totalCountTv;
    @NonNull
    public final TextView totalWeightTv;
    @NonNull
    public final TextView weightTv;

    /**
     * Arguments follow the alphabetical order of the fields, not the slot order. Adding a view
     * means changing the fields, this list and the subclass call together.
     */
    protected ActivitySalePackCalcBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView addBtn
        , com.albefen.lcyg.czb.core.ui.NumImageView backBtn
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , TextView countTv
        , TextView docTv
        , android.widget.ImageView notesBtn
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , Button submitBtn
        , TextView titleTv
        , android.widget.RelativeLayout toolbar
        , TextView totalCountTv
        , TextView totalWeightTv
        , TextView weightTv
    ) {
        // _localFieldCount sizes the base class's observed-field table. The subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.addBtn = addBtn;
        this.backBtn = backBtn;
        this.bottomLayout = bottomLayout;
        this.countTv = countTv;
        this.docTv = docTv;
        this.notesBtn = notesBtn;
        this.recyclerView = recyclerView;
        this.submitBtn = submitBtn;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
        this.totalCountTv = totalCountTv;
        this.totalWeightTv = totalWeightTv;
        this.weightTv = weightTv;
    }

}
