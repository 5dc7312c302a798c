/*
 * Holds final, non-null references to the views of the basket-revise layout, so callers can reach
 * them without looking up ids. ActivityBasketReviseBindingImpl finds each view and passes it to
 * the protected constructor, which stores it once. The fields never change afterwards. The
 * ViewDataBinding base receives the binding component, the root view and the observed-field count
 * before any field is assigned.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityBasketReviseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RadioButton radioAli;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioSz;

  @NonNull
  public final RadioButton radioUnion;

  @NonNull
  public final RadioButton radioWx;

  @NonNull
  public final RadioButton radioXj;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout selectLayout;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView vipStoreTv;

  /**
   * Parameters are in alphabetical order by field name. ActivityBasketReviseBindingImpl casts each
   * slot of its bindings array to the type expected at that position, so if the two lists fall out
   * of step, construction fails with a ClassCastException.
   */
  protected ActivityBasketReviseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, RadioButton radioAli, RadioGroup radioGroup, RadioButton radioSz,
      RadioButton radioUnion, RadioButton radioWx, RadioButton radioXj, RecyclerView recyclerView,
      RelativeLayout selectLayout, TextView selectTv, ByToolbar toolbar, TextView vipStoreTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.radioAli = radioAli;
    this.radioGroup = radioGroup;
    this.radioSz = radioSz;
    this.radioUnion = radioUnion;
    this.radioWx = radioWx;
    this.radioXj = radioXj;
    this.recyclerView = recyclerView;
    this.selectLayout = selectLayout;
    this.selectTv = selectTv;
    this.toolbar = toolbar;
    this.vipStoreTv = vipStoreTv;
  }
}
