/*
 * Holds final references to ten views of one layout, which the constructor stores from what a
 * subclass passes: a RecyclerView, a ByToolbar and eight TextViews in sr and zc groups.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class FragmentSzBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView srDayTv;

  @NonNull
  public final TextView srDocTv;

  @NonNull
  public final TextView srMonthTv;

  @NonNull
  public final TextView srTv;

  @NonNull
  public final ByToolbar titleBar;

  @NonNull
  public final TextView zcDayTv;

  @NonNull
  public final TextView zcDocTv;

  @NonNull
  public final TextView zcMonthTv;

  @NonNull
  public final TextView zcTv;

  /**
   * Parameters are alphabetical by field name, so srDocTv comes before srMonthTv here even though
   * the subclass reads them from slots 7 and 3.
   */
  protected FragmentSzBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView srDayTv, TextView srDocTv, TextView srMonthTv,
      TextView srTv, ByToolbar titleBar, TextView zcDayTv, TextView zcDocTv, TextView zcMonthTv,
      TextView zcTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.srDayTv = srDayTv;
    this.srDocTv = srDocTv;
    this.srMonthTv = srMonthTv;
    this.srTv = srTv;
    this.titleBar = titleBar;
    this.zcDayTv = zcDayTv;
    this.zcDocTv = zcDocTv;
    this.zcMonthTv = zcMonthTv;
    this.zcTv = zcTv;
  }
}
