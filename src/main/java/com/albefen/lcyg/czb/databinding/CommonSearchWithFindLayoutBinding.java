/*
 * Holds references to the views of a search header: an EditText for the query, find and cancel
 * TextViews, start and end date labels, and LinearLayouts with TextViews for document type and
 * employee. CommonSearchWithFindLayoutBindingImpl supplies these views, and the constructor stores
 * each once.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommonSearchWithFindLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final LinearLayout docTypeLayout;

  @NonNull
  public final TextView docTypeTv;

  @NonNull
  public final LinearLayout employeeLayout;

  @NonNull
  public final TextView employeeTv;

  @NonNull
  public final TextView endDateTv;

  @NonNull
  public final TextView findBtn;

  /**
   * The only editable view here; the Impl casts slot 5 to EditText, so the layout must keep an
   * EditText or subclass at search_et.
   */
  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView startDateTv;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Parameters follow field order; for example, dateLayout comes second although its slot is 10.
   */
  protected CommonSearchWithFindLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelBtn, LinearLayout dateLayout, LinearLayout docTypeLayout,
      TextView docTypeTv, LinearLayout employeeLayout, TextView employeeTv, TextView endDateTv,
      TextView findBtn, EditText searchEt, TextView startDateTv, LinearLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.dateLayout = dateLayout;
    this.docTypeLayout = docTypeLayout;
    this.docTypeTv = docTypeTv;
    this.employeeLayout = employeeLayout;
    this.employeeTv = employeeTv;
    this.endDateTv = endDateTv;
    this.findBtn = findBtn;
    this.searchEt = searchEt;
    this.startDateTv = startDateTv;
    this.titleLayout = titleLayout;
  }
}
