/*
 * Holds final references to a text view used as a print button and a RecyclerView of one layout; a
 * subclass constructor sets both once.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityInventoryDocDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView printCenterBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The print button comes first here, although the subclass resolves it into a later slot than
   * the list.
   */
  protected ActivityInventoryDocDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView printCenterBtn, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.printCenterBtn = printCenterBtn;
    this.recyclerView = recyclerView;
  }
}
