/*
 * Connects EraseDialogFragment to its layout. Each of the four rounding views is looked up by id
 * and given a debouncing click listener that calls onViewClicked. Each view is stored so unbind
 * can remove that listener. unbind nulls the target first, so a second call throws.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class EraseDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checked to reject a repeat call.
   */
  private EraseDialogFragment target;

  private View eraseNotTv;

  private View eraseMfTv;

  private View eraseMjfTv;

  private View eraseMyjfTv;

  @UiThread
  public EraseDialogFragment_ViewBinding(final EraseDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing, so dialog_erase must contain all four views.
    view = Utils.findRequiredView(source, R.id.erase_not_tv, "method 'onViewClicked'");
    eraseNotTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.erase_mf_tv, "method 'onViewClicked'");
    eraseMfTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.erase_mjf_tv, "method 'onViewClicked'");
    eraseMjfTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.erase_myjf_tv, "method 'onViewClicked'");
    eraseMyjfTv = view;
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

    // Clearing the listeners stops released views from calling into the fragment.
    eraseNotTv.setOnClickListener(null);
    eraseNotTv = null;
    eraseMfTv.setOnClickListener(null);
    eraseMfTv = null;
    eraseMjfTv.setOnClickListener(null);
    eraseMjfTv = null;
    eraseMyjfTv.setOnClickListener(null);
    eraseMyjfTv = null;
  }
}
