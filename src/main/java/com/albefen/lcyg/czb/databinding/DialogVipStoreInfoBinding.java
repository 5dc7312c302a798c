/*
 * Collects the controls of a form layout: three action text views, three edit texts and two
 * labels. All are final and non-null, and they are filled once by the subclass, which passes
 * mapped views into the protected constructor in alphabetical parameter order. Callers read input
 * from the edit texts and attach listeners to the action views.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogVipStoreInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogDeleteBtn;

  @NonNull
  public final TextView dialogOkBtn;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final EditText thirdEditText;

  /**
   * The eight view parameters are alphabetical, not in layout order. For example, firstEditText
   * comes fourth, so the subclass must line each cast up with its slot.
   */
  protected DialogVipStoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogCancelBtn, TextView dialogDeleteBtn, TextView dialogOkBtn,
      EditText firstEditText, TextView fourthLabel, EditText secondEditText, TextView secondLabel,
      EditText thirdEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogDeleteBtn = dialogDeleteBtn;
    this.dialogOkBtn = dialogOkBtn;
    this.firstEditText = firstEditText;
    this.fourthLabel = fourthLabel;
    this.secondEditText = secondEditText;
    this.secondLabel = secondLabel;
    this.thirdEditText = thirdEditText;
  }
}
