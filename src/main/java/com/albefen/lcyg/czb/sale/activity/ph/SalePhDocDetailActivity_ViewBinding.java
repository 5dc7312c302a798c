/*
 * Connects seven clickable views inside the given root view to the activity's onViewClicked, so
 * one handler receives every click and tells the buttons apart by view id. Each click goes through
 * a DebouncingOnClickListener, which drops rapid repeat clicks. The seven view fields exist only
 * so that unbind can detach the listeners afterwards. The binding is built once with the activity
 * and its root view, and unbind may run only once.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SalePhDocDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for null to detect a second call.
   */
  private SalePhDocDetailActivity target;

  private View viewTitleBack;

  private View viewSubmit;

  private View viewPrint;

  private View viewAnti;

  private View viewRevise;

  private View viewCopy;

  private View viewNotes;

  @UiThread
  public SalePhDocDetailActivity_ViewBinding(final SalePhDocDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the root view, so a layout without any of
    // these seven ids fails here at construction; the text names the target method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final constructor parameter rather than the field, so clearing
        // the field in unbind does not stop it; only removing the listener does.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_btn, "method 'onViewClicked'");
    viewPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.anti_btn, "method 'onViewClicked'");
    viewAnti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.revise_btn, "method 'onViewClicked'");
    viewRevise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_tv, "method 'onViewClicked'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_tv, "method 'onViewClicked'");
    viewNotes = view;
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
    // A second unbind fails fast here instead of calling setOnClickListener on the fields already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Setting the listener to null releases the anonymous listener, and with it the captured
    // activity, so the view no longer keeps the activity alive.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
    viewAnti.setOnClickListener(null);
    viewAnti = null;
    viewRevise.setOnClickListener(null);
    viewRevise = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewNotes.setOnClickListener(null);
    viewNotes = null;
  }
}
