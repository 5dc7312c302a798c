/*
 * Connects the submit button and the total-count view to their click listeners, keeps both views,
 * and detaches the listeners on unbind.
 */
package com.albefen.lcyg.czb.supply.activity.out;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplyReturnConfirmActivity_ViewBinding implements Unbinder {
  private SupplyReturnConfirmActivity activity;

  private View submitButton;
  private View totalCountView;

  @UiThread
  public SupplyReturnConfirmActivity_ViewBinding(SupplyReturnConfirmActivity activity, View view) {
    this.activity = activity;
    // findRequiredView throws if the id is absent from the layout, naming onViewClicked in the
    // message.
    View view1 = Utils.findRequiredView(view, R.id.submit_btn, "method 'onViewClicked'");
    submitButton = view1;
    view1.setOnClickListener(new SubmitClickListener(this, activity));
    View view2 = Utils.findRequiredView(view, R.id.total_count_tv, "method 'onViewClicked'");
    totalCountView = view2;
    view2.setOnClickListener(new TotalCountClickListener(this, activity));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is set to null on the first unbind, so a second call throws instead of clearing
    // the views again.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
    totalCountView.setOnClickListener(null);
    totalCountView = null;
  }
}
