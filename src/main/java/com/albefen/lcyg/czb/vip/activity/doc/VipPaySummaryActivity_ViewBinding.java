/*
 * Binds the start and end time views of VipPaySummaryActivity so that tapping either one calls the
 * activity's onSimpleViewClicked with the tapped view, which lets one handler tell the two apart
 * by id. Both views are kept in fields only so that unbind can detach their listeners. unbind
 * throws if it is called after the bindings have already been cleared.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class VipPaySummaryActivity_ViewBinding implements Unbinder {
  private VipPaySummaryActivity target;

  private View timeStartTv;

  private View timeEndTv;

  @UiThread
  public VipPaySummaryActivity_ViewBinding(final VipPaySummaryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if time_start_tv is absent from source, so a layout without it fails
    // here rather than at the first click.
    view = Utils.findRequiredView(source, R.id.time_start_tv, "method 'onViewClicked'");
    timeStartTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSimpleViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_end_tv, "method 'onViewClicked'");
    timeEndTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSimpleViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    timeStartTv.setOnClickListener(null);
    timeStartTv = null;
    timeEndTv.setOnClickListener(null);
    timeEndTv = null;
  }
}
