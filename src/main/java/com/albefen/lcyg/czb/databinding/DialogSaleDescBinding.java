/*
 * Gives callers direct, non-null access to a comment EditText, the cancel and OK text views and an
 * image view of a sale description dialog, all fixed at construction.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSaleDescBinding extends ViewDataBinding {
  @NonNull
  public final EditText commentEt;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogOkBtn;

  @NonNull
  public final ImageView recentIv;

  protected DialogSaleDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText commentEt, TextView dialogCancelBtn, TextView dialogOkBtn, ImageView recentIv) {
    // Each field is final, so it is assigned once, after the superclass call, and never changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentEt = commentEt;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogOkBtn = dialogOkBtn;
    this.recentIv = recentIv;
  }
}
