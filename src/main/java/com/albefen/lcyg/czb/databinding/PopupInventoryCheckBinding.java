/*
 * Exposes the parts of an inventory check popup as final fields: the item list, a total-count
 * text, the bottom bar and its clear and submit buttons. Callers fill the list, update the count
 * and handle the two buttons through these references. A subclass supplies the five views once,
 * through the protected constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PopupInventoryCheckBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView totalProductCountText;

  /**
   * Arguments come in alphabetical field order, so the subclass must map its slots to this order.
   */
  protected PopupInventoryCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, TextView clearBtn, RecyclerView recyclerView, TextView submitBtn,
      TextView totalProductCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.clearBtn = clearBtn;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
    this.totalProductCountText = totalProductCountText;
  }
}
