/*
 * Holds typed, final references to the sale screen's views. These cover the toolbar and title
 * controls, a selection bar, the product and product-type lists, a bottom bar and a draggable
 * reuse panel, and a subclass constructor sets them once. Beyond storing them, it adds nothing to
 * ViewDataBinding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.DragRelativeLayout;
import com.albefen.lcyg.czb.core.ui.NumImageView;

public abstract class FragmentSaleBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    /**
     * An ImageView taken from the view with id clear_select_btn.
     */
    @NonNull
    public final android.widget.ImageView clearSelectButton;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * In the implementing class this comes from the view with id layout.
     */
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @NonNull
    public final android.widget.ImageView productAddImageView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView productRecyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView productTypeRecyclerView;
    @NonNull
    public final android.widget.TextView saleGdCountTextView;
    /**
     * Taken from sale_reuse_layout and typed as the app's DragRelativeLayout rather than a plain
     * RelativeLayout.
     */
    @NonNull
    public final DragRelativeLayout saleReuseLayout;
    @NonNull
    public final android.widget.RelativeLayout selectLayout;
    @NonNull
    public final android.widget.TextView selectTextView;
    /**
     * A platform Button from submit_btn, unlike the other title and selection controls, which are
     * image or text views.
     */
    @NonNull
    public final android.widget.Button submitButton;
    /**
     * Typed as NumImageView although named as a button, and filled from the view with id
     * title_back_btn.
     */
    @NonNull
    public final NumImageView titleBackButton;
    /**
     * An AppCompatTextView rather than a plain TextView, filled from title_end_tv.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleEndTextView;
    @NonNull
    public final android.widget.ImageView titleImageView;
    @NonNull
    public final android.widget.ImageView titleOrderImageView;
    @NonNull
    public final android.widget.ImageView titleShipImageView;
    /**
     * Filled from the view with id title_text_tv.
     */
    @NonNull
    public final android.widget.TextView titleTextView;
    /**
     * The toolbar field is a ConstraintLayout, not a platform Toolbar widget.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout toolbar;
    @NonNull
    public final android.widget.TextView totalProductCountTextView;
    @NonNull
    public final android.widget.TextView vipStoreTextView;
    @NonNull
    public final android.widget.TextView vipTjCountTextView;
  /**
   * Arguments are stored into the fields of the same name, in this order. The implementing class
   * passes slots in exactly this order, with 0 as _localFieldCount.
   */
  protected FragmentSaleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.LinearLayout bottomLayout
        , android.widget.ImageView clearSelectButton
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , android.widget.RelativeLayout contentLayout
        , android.widget.ImageView productAddImageView
        , androidx.recyclerview.widget.RecyclerView productRecyclerView
        , androidx.recyclerview.widget.RecyclerView productTypeRecyclerView
        , android.widget.TextView saleGdCountTextView
        , DragRelativeLayout saleReuseLayout
        , android.widget.RelativeLayout selectLayout
        , android.widget.TextView selectTextView
        , android.widget.Button submitButton
        , NumImageView titleBackButton
        , androidx.appcompat.widget.AppCompatTextView titleEndTextView
        , android.widget.ImageView titleImageView
        , android.widget.ImageView titleOrderImageView
        , android.widget.ImageView titleShipImageView
        , android.widget.TextView titleTextView
        , androidx.constraintlayout.widget.ConstraintLayout toolbar
        , android.widget.TextView totalProductCountTextView
        , android.widget.TextView vipStoreTextView
        , android.widget.TextView vipTjCountTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bottomLayout = bottomLayout;
        this.clearSelectButton = clearSelectButton;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.productAddImageView = productAddImageView;
        this.productRecyclerView = productRecyclerView;
        this.productTypeRecyclerView = productTypeRecyclerView;
        this.saleGdCountTextView = saleGdCountTextView;
        this.saleReuseLayout = saleReuseLayout;
        this.selectLayout = selectLayout;
        this.selectTextView = selectTextView;
        this.submitButton = submitButton;
        this.titleBackButton = titleBackButton;
        this.titleEndTextView = titleEndTextView;
        this.titleImageView = titleImageView;
        this.titleOrderImageView = titleOrderImageView;
        this.titleShipImageView = titleShipImageView;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.totalProductCountTextView = totalProductCountTextView;
        this.vipStoreTextView = vipStoreTextView;
        this.vipTjCountTextView = vipTjCountTextView;
    }
}
