/*
 * Connects six clickable views of the pack-calculator layout (back, title, notes, doc, add and
 * submit) to SalePackCalcActivity.onViewClicked, and removes that wiring on unbind. The
 * constructor needs the inflated layout as its source. unbind may be called only once; after it,
 * the target and the views are released.
 */
package com.albefen.lcyg.czb.sale.activity.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SalePackCalcActivity_ViewBinding implements Unbinder {
  private SalePackCalcActivity target;

  private View viewBackBtn;

  private View viewTitleTv;

  private View viewNotesBtn;

  private View viewDocTv;

  private View viewAddBtn;

  private View viewSubmitBtn;

  @UiThread
  public SalePackCalcActivity_ViewBinding(final SalePackCalcActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source; the string names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    // The debouncing listener drops rapid repeated taps before passing the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv, "method 'onViewClicked'");
    viewTitleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_btn, "method 'onViewClicked'");
    viewNotesBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_tv, "method 'onViewClicked'");
    viewDocTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
    viewAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSubmitBtn = view;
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
    SalePackCalcActivity target = this.target;
    // Nulling target first makes a second unbind throw here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are detached and fields set to null so the views no longer reference the activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewTitleTv.setOnClickListener(null);
    viewTitleTv = null;
    viewNotesBtn.setOnClickListener(null);
    viewNotesBtn = null;
    viewDocTv.setOnClickListener(null);
    viewDocTv = null;
    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
