/*
 * Holds references to the views of a search bar: a title, start and end time labels, an anchor
 * view, and LinearLayout and TextView pairs named for document type, employee, month query and
 * print. CommonSearchWithFilterLayoutBindingImpl finds these views, and the constructor stores
 * each once in a public final field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommonSearchWithFilterLayoutBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so any view class in the layout at anchor_view passes the Impl cast.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final LinearLayout docTypeLayout;

  @NonNull
  public final TextView docTypeTv;

  @NonNull
  public final LinearLayout employeeLayout;

  @NonNull
  public final TextView employeeTv;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final LinearLayout monthQueryLayout;

  @NonNull
  public final TextView monthQueryTv;

  @NonNull
  public final LinearLayout printLayout;

  @NonNull
  public final TextView printTv;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Takes the twelve views in field order; since most of them share the types TextView and
   * LinearLayout, a swapped argument would go unnoticed.
   */
  protected CommonSearchWithFilterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View anchorView, LinearLayout docTypeLayout, TextView docTypeTv,
      LinearLayout employeeLayout, TextView employeeTv, TextView endTimeTv,
      LinearLayout monthQueryLayout, TextView monthQueryTv, LinearLayout printLayout,
      TextView printTv, TextView startTimeTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorView = anchorView;
    this.docTypeLayout = docTypeLayout;
    this.docTypeTv = docTypeTv;
    this.employeeLayout = employeeLayout;
    this.employeeTv = employeeTv;
    this.endTimeTv = endTimeTv;
    this.monthQueryLayout = monthQueryLayout;
    this.monthQueryTv = monthQueryTv;
    this.printLayout = printLayout;
    this.printTv = printTv;
    this.startTimeTv = startTimeTv;
    this.titleTv = titleTv;
  }
}
