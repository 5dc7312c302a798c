/*
 * Binds a SupplierSqzdActivity to its layout on top of the parent class binding. It looks up four
 * required views in the source view and routes every click on them to the same
 * target.onViewClicked, which tells them apart by the clicked view. unbind undoes this once and
 * then hands over to the parent.
 */
package com.albefen.lcyg.czb.supplier.activity.other;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class SupplierSqzdActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
  /**
   * Non-null while bound; unbind treats null here as a sign that it has already been called.
   */
  private SupplierSqzdActivity target;

  private View selectAllBtnView;

  private View sortTvView;

  private View shareBtnView;

  private View submitBtnView;

  @UiThread
  public SupplierSqzdActivity_ViewBinding(SupplierSqzdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted text names the method in the exception findRequiredView raises when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.select_all_btn, "method 'onViewClicked'");
    selectAllBtnView = view;
    // The debouncing listener drops further taps until the main thread has finished handling the
    // current click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_tv, "method 'onViewClicked'");
    sortTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the fields are nulled, so the views stop calling into the
    // released activity.
    selectAllBtnView.setOnClickListener(null);
    selectAllBtnView = null;
    sortTvView.setOnClickListener(null);
    sortTvView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    super.unbind();
  }
}
