package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityEmployeeBinding extends ViewDataBinding {
  @NonNull
  public final EditText findEditText;

  @NonNull
  public final View findEt;

  @NonNull
  public final View findImg;

  @NonNull
  public final View moreTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalCountText;

  protected ActivityEmployeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText findEditText, View findEt, View findImg, View moreTv, RecyclerView recyclerView,
      ByToolbar toolbar, TextView totalCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.findEditText = findEditText;
    this.findEt = findEt;
    this.findImg = findImg;
    this.moreTv = moreTv;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.totalCountText = totalCountText;
  }
}
