/*
 * Wires the notes dialog's close button so that a click dismisses the dialog, and undoes that
 * wiring in unbind. The constructor finds the button under the source view and keeps both the
 * fragment and the button. unbind drops both references and can run only once.
 */
package com.albefen.lcyg.czb.common.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class CommonNotesDialogFragment_ViewBinding implements Unbinder {
  private CommonNotesDialogFragment fragment;

  private View closeBtn;

  @UiThread
  public CommonNotesDialogFragment_ViewBinding(final CommonNotesDialogFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredView throws if close_btn is not under source. The string names the bound method
    // for that error message.
    closeBtn = Utils.findRequiredView(source, R.id.close_btn, "method 'dismissAllowingStateLoss'");
    // The debouncing listener ignores repeat clicks that arrive before the main thread's next
    // frame, so a double tap does not call dismiss twice.
    closeBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.dismissAllowingStateLoss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null fragment means this binding was already cleared. A second unbind therefore throws
    // here instead of failing on the null closeBtn below.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    // Removing the listener releases the anonymous listener, which still holds the fragment.
    closeBtn.setOnClickListener(null);
    closeBtn = null;
  }
}
