/*
 * Connects BasketDocNetActivity's bottom_layout view to onSimpleViewClicked through a debouncing
 * click listener, on top of the bindings its parent binding class sets up. unbind clears this
 * class's listener and reference first and then lets the parent release its own. A second unbind
 * throws, because target is already null by then.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class BasketDocNetActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
  private BasketDocNetActivity target;

  private View bottomLayoutView;

  @UiThread
  public BasketDocNetActivity_ViewBinding(final BasketDocNetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
    bottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSimpleViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;

    super.unbind();
  }
}
