/*
 * Binds the dialog fragment's views by resource id and sends their clicks to the fragment: the
 * eight views with ids ending in _cbx go to onCbxClicked, and the nine ending in _tv go to
 * onViewClicked. The constructor looks up each view, keeps it in a field and installs a debouncing
 * click listener on it. unbind reverses this by clearing the target, detaching every listener and
 * dropping every view reference. A binding can be released only once, and the fragment gets no
 * click callbacks after that.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleMlDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the click callbacks; set by the constructor and nulled by unbind, where
   * a null value marks the binding as already released.
   */
  private SaleMlDialogFragment target;

  /**
   * Each view field exists only so unbind can reach the view later to remove its listener; nothing
   * else reads these fields.
   */
  private View mfCbx;

  private View mjfCbx;

  private View myjfCbx;

  private View mwyjfCbx;

  private View msyjfCbx;

  private View cyjfCbx;

  private View cjfCbx;

  private View cfCbx;

  private View mfTv;

  private View mjfTv;

  private View myjfTv;

  private View mwyjfTv;

  private View msyjfTv;

  private View notTv;

  private View cyjfTv;

  private View cjfTv;

  private View cfTv;

  /**
   * Must run on the main thread because it calls setOnClickListener on live views; view is the
   * root whose subtree holds every id below.
   */
  @UiThread
  public SaleMlDialogFragment_ViewBinding(final SaleMlDialogFragment target, View view) {
    this.target = target;

    // One temporary is reused for every lookup; the field assignment right after each lookup is
    // what keeps the reference.
    View view1;
    // findRequiredView throws IllegalStateException when the id is absent from the layout, and the
    // quoted text names the handler in that error, so a layout missing any of these ids fails here
    // rather than at click time.
    view1 = Utils.findRequiredView(view, R.id.ml_mf_cbx, "method 'onCbxClicked'");
    mfCbx = view1;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still
    // pending, so a quick double tap calls onCbxClicked once; the handler receives the clicked
    // view and can tell the eight views apart only by its id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCbxClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ml_mjf_cbx, "method 'onCbxClicked'");
    mjfCbx = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCbxClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ml_myjf_cbx, "method 'onCbxClicked'");
    myjfCbx = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCbxClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ml_mwyjf_cbx, "method 'onCbxClicked'");
    mwyjfCbx = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCbxClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ml_msyjf_cbx, "method 'onCbxClicked'");
    msyjfCbx = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCbxClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ml_cyjf_cbx, "method 'onCbxClicked'");
    cyjfCbx = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCbxClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ml_cjf_cbx, "method 'onCbxClicked'");
    cjfCbx = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCbxClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ml_cf_cbx, "method 'onCbxClicked'");
    cfCbx = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCbxClicked(v);
      }
    });
    // The text views share one handler, onViewClicked, which likewise has to branch on v's id to
    // know which of the nine views was tapped.
    view1 = Utils.findRequiredView(view, R.id.ml_mf_tv, "method 'onViewClicked'");
    mfTv = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ml_mjf_tv, "method 'onViewClicked'");
    mjfTv = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ml_myjf_tv, "method 'onViewClicked'");
    myjfTv = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ml_mwyjf_tv, "method 'onViewClicked'");
    mwyjfTv = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ml_msyjf_tv, "method 'onViewClicked'");
    msyjfTv = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // notTv has no matching _cbx view; it is the only text view without a partner among the eight
    // _cbx views above.
    view1 = Utils.findRequiredView(view, R.id.ml_not_tv, "method 'onViewClicked'");
    notTv = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ml_cyjf_tv, "method 'onViewClicked'");
    cyjfTv = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ml_cjf_tv, "method 'onViewClicked'");
    cjfTv = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.ml_cf_tv, "method 'onViewClicked'");
    cfTv = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call, or an unbind after a failed constructor, fails here before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so the released state is recorded even if a later
    // line throws.
    target = null;

    // Removing the listener drops the anonymous class that captured the fragment, so a view
    // outliving the fragment no longer holds it in memory.
    mfCbx.setOnClickListener(null);
    mfCbx = null;
    mjfCbx.setOnClickListener(null);
    mjfCbx = null;
    myjfCbx.setOnClickListener(null);
    myjfCbx = null;
    mwyjfCbx.setOnClickListener(null);
    mwyjfCbx = null;
    msyjfCbx.setOnClickListener(null);
    msyjfCbx = null;
    cyjfCbx.setOnClickListener(null);
    cyjfCbx = null;
    cjfCbx.setOnClickListener(null);
    cjfCbx = null;
    cfCbx.setOnClickListener(null);
    cfCbx = null;
    mfTv.setOnClickListener(null);
    mfTv = null;
    mjfTv.setOnClickListener(null);
    mjfTv = null;
    myjfTv.setOnClickListener(null);
    myjfTv = null;
    mwyjfTv.setOnClickListener(null);
    mwyjfTv = null;
    msyjfTv.setOnClickListener(null);
    msyjfTv = null;
    notTv.setOnClickListener(null);
    notTv = null;
    cyjfTv.setOnClickListener(null);
    cyjfTv = null;
    cjfTv.setOnClickListener(null);
    cjfTv = null;
    cfTv.setOnClickListener(null);
    cfTv = null;
  }
}
