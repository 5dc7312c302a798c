/*
 * Exposes the toolbar, list, bottom bar and action views of its layout as public final fields. The
 * types differ per field: deleteBtn is a Button, checkIv an ImageView and the two add actions
 * plain TextViews. The constructor stores its arguments in declaration order, which the Impl
 * subclass must follow.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySaleSzBinding extends ViewDataBinding {
  @NonNull
  public final TextView addBasketBtn;

  @NonNull
  public final TextView addSzBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * ByToolbar is a project class; the Impl's cast to it throws ClassCastException if the layout's
   * toolbar id names another view type.
   */
  @NonNull
  public final ByToolbar toolbar;

  protected ActivitySaleSzBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addBasketBtn, TextView addSzBtn, LinearLayout bottomLayout, ImageView checkIv,
      Button deleteBtn, RecyclerView recyclerView, ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBasketBtn = addBasketBtn;
    this.addSzBtn = addSzBtn;
    this.bottomLayout = bottomLayout;
    this.checkIv = checkIv;
    this.deleteBtn = deleteBtn;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
