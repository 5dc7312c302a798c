/*
 * Connects TransferAddActivity's views to its handlers: a debounced click on save_btn calls
 * onViewClicked, and name_et's after-text-changed event calls onVipNameTextChanged, which keeps
 * the pinyin label current. The constructor needs a root view that contains both ids. unbind
 * removes the click listener and the text watcher and clears every reference, and it throws if it
 * is called a second time.
 */
package com.albefen.lcyg.czb.transfer.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class TransferAddActivity_ViewBinding implements Unbinder {
  private TransferAddActivity target;

  private View saveBtnView;

  private View nameEtView;

  /**
   * Kept so that unbind can remove this same watcher from name_et.
   */
  private TextWatcher nameEtTextWatcher;

  @UiThread
  public TransferAddActivity_ViewBinding(final TransferAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnView = view;
    // The debouncing listener drops rapid repeat taps, so quick double taps on save are not all
    // passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.name_et, "method 'onVipNameTextChanged'");
    nameEtView = view;
    nameEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onVipNameTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(nameEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran; failing here avoids touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    ((TextView) nameEtView).removeTextChangedListener(nameEtTextWatcher);
    nameEtTextWatcher = null;
    nameEtView = null;
  }
}
