/*
 * Extends the base list binding by attaching DebouncingOnClickListener instances to
 * VipTjActivity's start label, end label and year button, each calling onViewClicked; unbind
 * removes them and then runs the base unbind.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class VipTjActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
  private VipTjActivity target;

  private View viewTimeStartTv;

  private View viewTimeEndTv;

  private View viewYearSearchBtn;

  @UiThread
  public VipTjActivity_ViewBinding(final VipTjActivity target, View source) {
    // The base binding runs first, so the list views it binds exist before this class adds its
    // listeners.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id; the string names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.time_start_tv, "method 'onViewClicked'");
    viewTimeStartTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_end_tv, "method 'onViewClicked'");
    viewTimeEndTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.year_search_btn, "method 'onViewClicked'");
    viewYearSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    viewTimeStartTv.setOnClickListener(null);
    viewTimeStartTv = null;
    viewTimeEndTv.setOnClickListener(null);
    viewTimeEndTv = null;
    viewYearSearchBtn.setOnClickListener(null);
    viewYearSearchBtn = null;

    // The base unbind runs last, after this class's listeners are removed.
    super.unbind();
  }
}
