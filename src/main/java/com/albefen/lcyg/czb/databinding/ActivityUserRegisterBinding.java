/*
 * Holds typed references to a registration form's views: account, phone, password, confirmation
 * and verification-code inputs, an agreement check box, a source radio group with three options, a
 * referrer row with a spinner, and the action texts. A subclass finds the views in the inflated
 * layout and passes them to the protected constructor. The constructor stores each one in a final
 * field, so the fields are set once and never change afterwards.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserRegisterBinding extends ViewDataBinding {
  @NonNull
  public final EditText accountEt;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final EditText confirmPasswordEt;

  @NonNull
  public final TextView loginNowTv;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final EditText phoneEt;

  /**
   * The three source options are typed as plain View, so code that needs the RadioButton API must
   * cast them first.
   */
  @NonNull
  public final View radioSoftwareFriend;

  @NonNull
  public final View radioSoftwareNet;

  @NonNull
  public final View radioSoftwareReference;

  @NonNull
  public final LinearLayout referrerLayout;

  @NonNull
  public final Spinner referrerSpinner;

  @NonNull
  public final RadioGroup sourceRadioGroup;

  @NonNull
  public final TextView userAgreementTv;

  @NonNull
  public final TextView userRegisterBtn;

  @NonNull
  public final TextView verifyCodeBtn;

  @NonNull
  public final EditText verifyCodeEt;

  /**
   * Arguments come in field order, not layout order. Swapping two EditText or two TextView
   * arguments would still compile and would silently bind the wrong views.
   */
  protected ActivityUserRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText accountEt, CheckBox agreementCheckBox, EditText confirmPasswordEt,
      TextView loginNowTv, EditText passwordEt, EditText phoneEt, View radioSoftwareFriend,
      View radioSoftwareNet, View radioSoftwareReference, LinearLayout referrerLayout,
      Spinner referrerSpinner, RadioGroup sourceRadioGroup, TextView userAgreementTv,
      TextView userRegisterBtn, TextView verifyCodeBtn, EditText verifyCodeEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEt = accountEt;
    this.agreementCheckBox = agreementCheckBox;
    this.confirmPasswordEt = confirmPasswordEt;
    this.loginNowTv = loginNowTv;
    this.passwordEt = passwordEt;
    this.phoneEt = phoneEt;
    this.radioSoftwareFriend = radioSoftwareFriend;
    this.radioSoftwareNet = radioSoftwareNet;
    this.radioSoftwareReference = radioSoftwareReference;
    this.referrerLayout = referrerLayout;
    this.referrerSpinner = referrerSpinner;
    this.sourceRadioGroup = sourceRadioGroup;
    this.userAgreementTv = userAgreementTv;
    this.userRegisterBtn = userRegisterBtn;
    this.verifyCodeBtn = verifyCodeBtn;
    this.verifyCodeEt = verifyCodeEt;
  }
}
