/*
 * Gives callers the 34 views of a sale dialog as final fields. There are eight numbered check
 * boxes and eight named groups, each pairing a plain View with a CheckBox and a TextView. There is
 * also a TextView named mlNotTv and a View named mlSb. The constructor assigns each field once.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSaleMlBinding extends ViewDataBinding {
  /**
   * checkBox1 to checkBox8 are separate from the check boxes inside the ml groups below.
   */
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final CheckBox checkBox5;

  @NonNull
  public final CheckBox checkBox6;

  @NonNull
  public final CheckBox checkBox7;

  @NonNull
  public final CheckBox checkBox8;

  /**
   * Each ml group repeats one pattern: the base name as View, base plus Cbx as CheckBox, and base
   * plus Tv as TextView. A new group needs all three fields, three constructor parameters and
   * three assignments.
   */
  @NonNull
  public final View mlCf;

  @NonNull
  public final CheckBox mlCfCbx;

  @NonNull
  public final TextView mlCfTv;

  @NonNull
  public final View mlCjf;

  @NonNull
  public final CheckBox mlCjfCbx;

  @NonNull
  public final TextView mlCjfTv;

  @NonNull
  public final View mlCyjf;

  @NonNull
  public final CheckBox mlCyjfCbx;

  @NonNull
  public final TextView mlCyjfTv;

  @NonNull
  public final View mlMf;

  @NonNull
  public final CheckBox mlMfCbx;

  @NonNull
  public final TextView mlMfTv;

  @NonNull
  public final View mlMjf;

  @NonNull
  public final CheckBox mlMjfCbx;

  @NonNull
  public final TextView mlMjfTv;

  @NonNull
  public final View mlMsyjf;

  @NonNull
  public final CheckBox mlMsyjfCbx;

  @NonNull
  public final TextView mlMsyjfTv;

  @NonNull
  public final View mlMwyjf;

  @NonNull
  public final CheckBox mlMwyjfCbx;

  @NonNull
  public final TextView mlMwyjfTv;

  @NonNull
  public final View mlMyjf;

  @NonNull
  public final CheckBox mlMyjfCbx;

  @NonNull
  public final TextView mlMyjfTv;

  /**
   * mlNotTv and mlSb belong to no group; mlSb is typed as a plain View, so callers get only View
   * methods without a cast.
   */
  @NonNull
  public final TextView mlNotTv;

  @NonNull
  public final View mlSb;

  /**
   * Parameters come in the same order as the fields, so the nth view argument fills the nth field,
   * 34 in all.
   */
  protected DialogSaleMlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4,
      CheckBox checkBox5, CheckBox checkBox6, CheckBox checkBox7, CheckBox checkBox8, View mlCf,
      CheckBox mlCfCbx, TextView mlCfTv, View mlCjf, CheckBox mlCjfCbx, TextView mlCjfTv,
      View mlCyjf, CheckBox mlCyjfCbx, TextView mlCyjfTv, View mlMf, CheckBox mlMfCbx,
      TextView mlMfTv, View mlMjf, CheckBox mlMjfCbx, TextView mlMjfTv, View mlMsyjf,
      CheckBox mlMsyjfCbx, TextView mlMsyjfTv, View mlMwyjf, CheckBox mlMwyjfCbx,
      TextView mlMwyjfTv, View mlMyjf, CheckBox mlMyjfCbx, TextView mlMyjfTv, TextView mlNotTv,
      View mlSb) {
    // Assignments follow the parameter list one for one, so reordering parameters without
    // reordering these lines would mix up views.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.checkBox6 = checkBox6;
    this.checkBox7 = checkBox7;
    this.checkBox8 = checkBox8;
    this.mlCf = mlCf;
    this.mlCfCbx = mlCfCbx;
    this.mlCfTv = mlCfTv;
    this.mlCjf = mlCjf;
    this.mlCjfCbx = mlCjfCbx;
    this.mlCjfTv = mlCjfTv;
    this.mlCyjf = mlCyjf;
    this.mlCyjfCbx = mlCyjfCbx;
    this.mlCyjfTv = mlCyjfTv;
    this.mlMf = mlMf;
    this.mlMfCbx = mlMfCbx;
    this.mlMfTv = mlMfTv;
    this.mlMjf = mlMjf;
    this.mlMjfCbx = mlMjfCbx;
    this.mlMjfTv = mlMjfTv;
    this.mlMsyjf = mlMsyjf;
    this.mlMsyjfCbx = mlMsyjfCbx;
    this.mlMsyjfTv = mlMsyjfTv;
    this.mlMwyjf = mlMwyjf;
    this.mlMwyjfCbx = mlMwyjfCbx;
    this.mlMwyjfTv = mlMwyjfTv;
    this.mlMyjf = mlMyjf;
    this.mlMyjfCbx = mlMyjfCbx;
    this.mlMyjfTv = mlMyjfTv;
    this.mlNotTv = mlNotTv;
    this.mlSb = mlSb;
  }
}
