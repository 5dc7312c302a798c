/*
 * Declares nine view references of a popup as public final fields of a ViewDataBinding, so callers
 * reach them without findViewById: a ConstraintLayout, a LinearLayout, a RecyclerView, two
 * Buttons, a DrawableCenterTextView and three TextViews. A subclass locates these views and passes
 * them to the protected constructor. That constructor also forwards the binding component, root
 * view and observable-field count to ViewDataBinding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.DrawableCenterTextView;

public abstract class PopupSaleShopCartBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DrawableCenterTextView saleGdBtn;

  @NonNull
  public final TextView salePhBtn;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView totalProductCountTv;

  /**
   * View parameters follow the alphabetical order of the fields, and a subclass must pass its
   * views in that order. saveBtn and submitBtn share a type, as do the TextViews, so swapped
   * arguments would still compile but bind the wrong views.
   */
  protected PopupSaleShopCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, TextView clearBtn, RecyclerView recyclerView,
      DrawableCenterTextView saleGdBtn, TextView salePhBtn, Button saveBtn, Button submitBtn,
      ConstraintLayout topLayout, TextView totalProductCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.clearBtn = clearBtn;
    this.recyclerView = recyclerView;
    this.saleGdBtn = saleGdBtn;
    this.salePhBtn = salePhBtn;
    this.saveBtn = saveBtn;
    this.submitBtn = submitBtn;
    this.topLayout = topLayout;
    this.totalProductCountTv = totalProductCountTv;
  }
}
