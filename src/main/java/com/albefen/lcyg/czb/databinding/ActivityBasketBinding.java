/*
 * Holds final, non-null references to the nineteen views of the basket screen, so callers can use
 * them without looking up ids. The concrete subclass finds each view in the inflated hierarchy and
 * passes it to the protected constructor, which stores it once. After that, the set of views
 * cannot change for the life of the binding. The class keeps no other state and leaves dirty
 * tracking and rebinding to its superclass and subclass.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

/**
 * Only a subclass can create an instance, because the class is abstract and its constructor is
 * protected. That subclass must supply every view.
 */
public abstract class ActivityBasketBinding extends ViewDataBinding {
  @NonNull
  public final TextView clearSelectBtn;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView drawableTextView;

  @NonNull
  public final RadioGroup payModeGroup;

  /**
   * The seven radio-prefixed fields are typed only as View, while payModeGroup and radioGroup are
   * RadioGroup. Only View methods are available on those seven without a cast.
   */
  @NonNull
  public final View radioAli;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final View radioSz;

  @NonNull
  public final View radioTwo;

  @NonNull
  public final View radioUnion;

  @NonNull
  public final View radioWx;

  @NonNull
  public final View radioXj;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final TextView supplierTv;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalText;

  protected ActivityBasketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clearSelectBtn, TextView commentTv, TextView countText, TextView deleteBtn,
      TextView drawableTextView, RadioGroup payModeGroup, View radioAli, RadioGroup radioGroup,
      View radioSz, View radioTwo, View radioUnion, View radioWx, View radioXj,
      RecyclerView recyclerView, LinearLayout selectLayout, TextView selectTv, TextView supplierTv,
      ByToolbar toolbar, TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearSelectBtn = clearSelectBtn;
    this.commentTv = commentTv;
    this.countText = countText;
    this.deleteBtn = deleteBtn;
    this.drawableTextView = drawableTextView;
    this.payModeGroup = payModeGroup;
    this.radioAli = radioAli;
    this.radioGroup = radioGroup;
    this.radioSz = radioSz;
    this.radioTwo = radioTwo;
    this.radioUnion = radioUnion;
    this.radioWx = radioWx;
    this.radioXj = radioXj;
    this.recyclerView = recyclerView;
    this.selectLayout = selectLayout;
    this.selectTv = selectTv;
    this.supplierTv = supplierTv;
    this.toolbar = toolbar;
    this.totalText = totalText;
  }
}
