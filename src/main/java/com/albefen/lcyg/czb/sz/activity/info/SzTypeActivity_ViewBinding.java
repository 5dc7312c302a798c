/*
 * Connects SzTypeActivity to three views of its layout, zc_type_tv, sr_type_tv and add_iv, so that
 * a click on any of them reaches the activity's onViewClicked with the clicked view, letting one
 * handler tell them apart by id. The constructor looks each view up, keeps it in a field and
 * attaches a debouncing listener. unbind later uses those fields to detach the listeners and may
 * run only once.
 */
package com.albefen.lcyg.czb.sz.activity.info;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SzTypeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a second call.
   */
  private SzTypeActivity target;

  private View zcTypeTv;

  private View srTypeTv;

  private View addIv;

  @UiThread
  public SzTypeActivity_ViewBinding(final SzTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.zc_type_tv, "method 'onViewClicked'");
    zcTypeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sr_type_tv, "method 'onViewClicked'");
    srTypeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_iv, "method 'onViewClicked'");
    addIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    zcTypeTv.setOnClickListener(null);
    zcTypeTv = null;
    srTypeTv.setOnClickListener(null);
    srTypeTv = null;
    addIv.setOnClickListener(null);
    addIv = null;
  }
}
