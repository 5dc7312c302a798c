package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySzTypeBinding extends ViewDataBinding {
  @NonNull
  public final View addIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View srTypeTv;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalCountTextView;

  @NonNull
  public final View zcTypeTv;

  protected ActivitySzTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addIv, RecyclerView recyclerView, View srTypeTv, ByToolbar toolbar,
      TextView totalCountTextView, View zcTypeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIv = addIv;
    this.recyclerView = recyclerView;
    this.srTypeTv = srTypeTv;
    this.toolbar = toolbar;
    this.totalCountTextView = totalCountTextView;
    this.zcTypeTv = zcTypeTv;
  }
}
