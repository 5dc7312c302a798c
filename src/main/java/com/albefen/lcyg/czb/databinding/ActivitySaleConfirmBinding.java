/*
 * Gives typed access to a confirmation screen's views: a toolbar, a RecyclerView, and a bottom
 * layout with a total label and two buttons. Subclasses locate the views, and the protected
 * constructor stores each one in a public final field after the ViewDataBinding setup.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySaleConfirmBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final Button putUpBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalNumberTv;

  /**
   * putUpBtn and submitBtn share a type, so a subclass passing them in the wrong order would
   * compile and silently swap the two buttons.
   */
  protected ActivitySaleConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLayout, Button putUpBtn, RecyclerView recyclerView, Button submitBtn,
      ByToolbar toolbar, TextView totalNumberTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.putUpBtn = putUpBtn;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
    this.totalNumberTv = totalNumberTv;
  }
}
