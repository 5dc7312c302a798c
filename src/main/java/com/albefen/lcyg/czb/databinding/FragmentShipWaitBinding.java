/*
 * Holds final references to eight views of one layout, which the constructor stores from views a
 * subclass finds. No bound variables are declared, so callers set text, listeners and adapters on
 * them directly.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentShipWaitBinding extends ViewDataBinding {
  @NonNull
  public final TextView oprTv;

  @NonNull
  public final TextView printTv;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView shipFindImg;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  @NonNull
  public final TextView totalCountTv;

  /**
   * Parameters are in alphabetical field order, not layout order, so a subclass must pass each
   * view in the position of its field.
   */
  protected FragmentShipWaitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView oprTv, TextView printTv, SwipeRefreshLayout pullToRefreshLayout,
      RecyclerView recyclerView, ImageView shipFindImg, TextView timeEndTv, TextView timeStartTv,
      TextView totalCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.oprTv = oprTv;
    this.printTv = printTv;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.shipFindImg = shipFindImg;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.totalCountTv = totalCountTv;
  }
}
