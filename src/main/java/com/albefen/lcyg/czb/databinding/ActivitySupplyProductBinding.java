/*
 * Declares an abstract binding whose layout has an included header with its own binding, plus a
 * bottom bar, a list in a refresh container, and four text labels. All are exposed as public final
 * fields set once by the constructor. headerLayout holds the header's binding rather than a view,
 * so its views are reached through that binding's fields.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivitySupplyProductBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView docTypeTv1;

  /**
   * A binding, not a view: the subclass must also register it as a child so it rebinds with this
   * one.
   */
  @NonNull
  public final CommonSearchWithFilterLayoutBinding headerLayout;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  /**
   * Stores each argument by name after the base class has the root and local field count; the
   * subclass passes 1 for the header it observes.
   */
  protected ActivitySupplyProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, TextView docTypeTv1,
      CommonSearchWithFilterLayoutBinding headerLayout, TextView moneyTv, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, TextView timeEndTv, TextView timeStartTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.docTypeTv1 = docTypeTv1;
    this.headerLayout = headerLayout;
    this.moneyTv = moneyTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
  }
}
