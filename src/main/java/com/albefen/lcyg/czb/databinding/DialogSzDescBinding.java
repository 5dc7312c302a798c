/*
 * Holds eight views of a layout as public final fields: an EditText, descEt, a SwipeRefreshLayout,
 * a RecyclerView and five TextViews. The protected constructor stores each argument in the field
 * of the same name after the root and local field count go to ViewDataBinding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class DialogSzDescBinding extends ViewDataBinding {
  @NonNull
  public final TextView addBtn;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final EditText descEt;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogOkBtn;

  /**
   * Callers reach the refresh layout and the list only through these two fields; this binding sets
   * no adapter or listener on either.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitBtn;

  protected DialogSzDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addBtn, TextView deleteBtn, EditText descEt, TextView dialogCancelBtn,
      TextView dialogOkBtn, SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      TextView submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.deleteBtn = deleteBtn;
    this.descEt = descEt;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogOkBtn = dialogOkBtn;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
  }
}
