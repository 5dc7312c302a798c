/*
 * Connects the views of BasketTypeInfoDialogFragment to its handlers: the OK, cancel and delete
 * buttons all call onViewClicked, and the name field calls onTextChanged after each edit. The
 * constructor stores each view in a field so that unbind can detach exactly the listeners it
 * added. unbind can run only once.
 */
package com.albefen.lcyg.czb.basket.fragment;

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

public class BasketTypeInfoDialogFragment_ViewBinding implements Unbinder {
  private BasketTypeInfoDialogFragment target;

  private View view2131296675;

  private View view2131296671;

  private View view2131296672;

  private View view2131297136;

  private TextWatcher view2131297136TextWatcher;

  @UiThread
  public BasketTypeInfoDialogFragment_ViewBinding(final BasketTypeInfoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks this id, so a missing button is reported
    // when binding, not on the first click.
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "method 'onViewClicked'");
    view2131296675 = view;
    // DebouncingOnClickListener drops a click that comes right after another, on top of the
    // fragment's own aspect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "method 'onViewClicked'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_delete_btn, "method 'onViewClicked'");
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_et, "method 'onTextChanged'");
    view2131297136 = view;
    // Only afterTextChanged forwards to the fragment; the other two callbacks are empty.
    view2131297136TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131297136TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag, so a second unbind throws instead of failing on null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops clicks from reaching a fragment whose views are gone.
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    ((TextView) view2131297136).removeTextChangedListener(view2131297136TextWatcher);
    view2131297136TextWatcher = null;
    view2131297136 = null;
  }
}
