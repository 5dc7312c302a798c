/*
 * Extends the SimpleListDataActivity binding with one extra click target: bottom_layout in
 * VipHistoryDocActivity forwards clicks to onSimpleViewClicked. The parent binding is built first
 * and torn down last, so this class releases its own view before the inherited ones.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class VipHistoryDocActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
  private VipHistoryDocActivity target;

  private View bottomLayout;

  @UiThread
  public VipHistoryDocActivity_ViewBinding(final VipHistoryDocActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClick'");
    bottomLayout = view;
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

    bottomLayout.setOnClickListener(null);
    bottomLayout = null;

    // Runs last, so the inherited bindings are cleared only after bottom_layout has been detached.
    super.unbind();
  }
}
