/*
 * Exposes nine views of a sale dialog as final fields. They are text views for a code, its tail
 * and a description, EditTexts for a description and a sale code prefix, a sale code suffix text
 * view, an image view, and the cancel and OK text views.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSaleGdBinding extends ViewDataBinding {
  @NonNull
  public final TextView codeEdit;

  @NonNull
  public final TextView codeTail;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText descriptionEt;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogOkBtn;

  @NonNull
  public final ImageView recentIv;

  @NonNull
  public final EditText saleCodePrefixEt;

  @NonNull
  public final TextView saleCodeSuffixTv;

  protected DialogSaleGdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView codeEdit, TextView codeTail, TextView description, EditText descriptionEt,
      TextView dialogCancelBtn, TextView dialogOkBtn, ImageView recentIv, EditText saleCodePrefixEt,
      TextView saleCodeSuffixTv) {
    // The views are stored in parameter order, which differs from the slot numbers the subclass
    // gives them, so keep the two in step when editing.
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEdit = codeEdit;
    this.codeTail = codeTail;
    this.description = description;
    this.descriptionEt = descriptionEt;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogOkBtn = dialogOkBtn;
    this.recentIv = recentIv;
    this.saleCodePrefixEt = saleCodePrefixEt;
    this.saleCodeSuffixTv = saleCodeSuffixTv;
  }
}
