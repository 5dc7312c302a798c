/*
 * Exposes one layout's views as public final fields: six CustomHintEditText fields, a plain
 * EditText commentEt, a CustomHintTextView pinyinTv, a text view choseTv, a save Button, a
 * DrawableCenterCheckBox switchBtn, a toolbar and two container layouts. A subclass maps the views
 * and passes them to the protected constructor, which stores each argument in the field of the
 * same name.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;
import com.albefen.lcyg.czb.core.ui.CustomHintTextView;
import com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox;

public abstract class ActivityTransferInfoBinding extends ViewDataBinding {
  @NonNull
  public final CustomHintEditText addressEt;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CustomHintEditText carNoEt;

  @NonNull
  public final TextView choseTv;

  @NonNull
  public final CustomHintEditText codeEt;

  /**
   * The only entry field typed as a plain EditText rather than CustomHintEditText.
   */
  @NonNull
  public final EditText commentEt;

  @NonNull
  public final CustomHintEditText emailEt;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final CustomHintEditText nameEt;

  @NonNull
  public final CustomHintEditText phoneEt;

  @NonNull
  public final CustomHintTextView pinyinTv;

  @NonNull
  public final Button saveBtn;

  /**
   * Typed as the project's DrawableCenterCheckBox, unlike a plain framework check box.
   */
  @NonNull
  public final DrawableCenterCheckBox switchBtn;

  @NonNull
  public final ByToolbar toolbar;

  /**
   * Six arguments share the CustomHintEditText type, so a swapped cast in a subclass would still
   * compile but put the wrong view in a field such as nameEt or codeEt. Keep the argument order
   * matched to the casts.
   */
  protected ActivityTransferInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomHintEditText addressEt, RelativeLayout bottomLayout, CustomHintEditText carNoEt,
      TextView choseTv, CustomHintEditText codeEt, EditText commentEt, CustomHintEditText emailEt,
      LinearLayout layout, CustomHintEditText nameEt, CustomHintEditText phoneEt,
      CustomHintTextView pinyinTv, Button saveBtn, DrawableCenterCheckBox switchBtn,
      ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressEt = addressEt;
    this.bottomLayout = bottomLayout;
    this.carNoEt = carNoEt;
    this.choseTv = choseTv;
    this.codeEt = codeEt;
    this.commentEt = commentEt;
    this.emailEt = emailEt;
    this.layout = layout;
    this.nameEt = nameEt;
    this.phoneEt = phoneEt;
    this.pinyinTv = pinyinTv;
    this.saveBtn = saveBtn;
    this.switchBtn = switchBtn;
    this.toolbar = toolbar;
  }
}
