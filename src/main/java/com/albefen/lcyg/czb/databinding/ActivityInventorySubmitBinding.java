/*
 * Abstract binding for the inventory submit screen. It exposes six views as final public fields,
 * so callers reach them directly instead of through findViewById. A subclass finds each view in
 * the inflated root and passes all of them to the constructor in one call. After that the fields
 * never change.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityInventorySubmitBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalCountTv;

  /**
   * _localFieldCount tells the base class how many observable sources this binding watches. The
   * Impl passes 0 because nothing in this layout is observed. The view arguments arrive in the
   * same order as the fields and are stored unchanged.
   */
  protected ActivityInventorySubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLayout, FrameLayout contentFrame, RecyclerView recyclerView, Button submitBtn,
      ByToolbar toolbar, TextView totalCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.contentFrame = contentFrame;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
    this.totalCountTv = totalCountTv;
  }
}
