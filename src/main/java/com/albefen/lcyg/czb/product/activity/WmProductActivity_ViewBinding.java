/*
 * Looks up the five header views of WmProductActivity and routes their clicks through
 * DebouncingOnClickListener to onViewClicked, keeping each view so unbind can detach its listener.
 * The constructor runs on the UI thread with the activity's root view. unbind may be called once,
 * after which the activity and views are released.
 */
package com.albefen.lcyg.czb.product.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class WmProductActivity_ViewBinding implements Unbinder {
  private WmProductActivity activity;

  private View backButtonView;

  private View titleTextView;

  private View titleSwitchView;

  private View titleImageView;

  private View settingView;

  @UiThread
  public WmProductActivity_ViewBinding(WmProductActivity target, View source) {
    this.activity = target;

    View view;
    // findRequiredView throws, naming onViewClicked, when the id is missing from the layout, so
    // every listed id must exist.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backButtonView = view;
    // Clicks are debounced here before onViewClicked, which also goes through NoFastClickAspect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_text_tv, "method 'onViewClicked'");
    titleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_switch_btn, "method 'onViewClicked'");
    titleSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_image_view, "method 'onViewClicked'");
    titleImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv, "method 'onViewClicked'");
    settingView = view;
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
    // A second unbind throws, because the first one sets activity to null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    // Removing each listener drops the view's reference to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    titleTextView.setOnClickListener(null);
    titleTextView = null;
    titleSwitchView.setOnClickListener(null);
    titleSwitchView = null;
    titleImageView.setOnClickListener(null);
    titleImageView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
