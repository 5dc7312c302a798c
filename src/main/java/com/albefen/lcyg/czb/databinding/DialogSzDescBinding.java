package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogSzDescBinding extends ViewDataBinding {
  @NonNull
  public final View addBtn;

  @NonNull
  public final View deleteBtn;

  @NonNull
  public final EditText descEt;

  @NonNull
  public final View dialogCancelBtn;

  @NonNull
  public final View dialogOkBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View submitBtn;

  protected DialogSzDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addBtn, View deleteBtn, EditText descEt, View dialogCancelBtn, View dialogOkBtn,
      RecyclerView recyclerView, View submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.deleteBtn = deleteBtn;
    this.descEt = descEt;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogOkBtn = dialogOkBtn;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
  }
}
