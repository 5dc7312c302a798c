/*
 * Connects the product edit screen's views to SaleProductConfirmActivity. mul_2_tv gets a
 * debounced click handler that forwards to onViewClicked. Each of nine input fields gets a focus
 * listener forwarding to the shared onFocusedChanged, plus a text watcher forwarding to its own
 * method: afterTextChanged for count_et, then afterTextChanged1 through afterTextChanged8 for the
 * others in the order they are bound. Every bound view and watcher is kept in a field so unbind
 * can detach exactly what was attached.
 */
package com.albefen.lcyg.czb.sale.activity.out;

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

public class SaleProductConfirmActivity_ViewBinding implements Unbinder {

  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SaleProductConfirmActivity target;

  private View view2131296356;

  private View view2131296367;

  /**
   * Each watcher is stored because removeTextChangedListener must be given the same instance that
   * was added.
   */
  private TextWatcher view2131296367TextWatcher;

  private View view2131296359;

  private TextWatcher view2131296359TextWatcher;

  private View view2131296644;

  private TextWatcher view2131296644TextWatcher;

  private View view2131296379;

  private TextWatcher view2131296379TextWatcher;

  private View view2131297130;

  private TextWatcher view2131297130TextWatcher;

  private View view2131297208;

  private TextWatcher view2131297208TextWatcher;

  private View view2131296447;

  private TextWatcher view2131296447TextWatcher;

  private View view2131297246;

  private TextWatcher view2131297246TextWatcher;

  private View view2131297212;

  private TextWatcher view2131297212TextWatcher;

  /**
   * Must run on the UI thread. Every lookup uses findRequiredView, which fails with the given
   * description when an id is missing, so all ten views must be present in source.
   */
  @UiThread
  public SaleProductConfirmActivity_ViewBinding(final SaleProductConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mul_2_tv, "method 'onViewClicked'");
    view2131296356 = view;
    // Only mul_2_tv gets a click listener; the input fields get focus and text listeners instead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_et, "method 'onFocusedChanged' and method 'afterTextChanged'");
    view2131296367 = view;
    // All nine input fields share onFocusedChanged, so the view argument is what tells them apart.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    view2131296367TextWatcher = new TextWatcher() {
      // Only afterTextChanged forwards to the activity; the other two callbacks are empty, so each
      // edit is seen once, with the final Editable.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296367TextWatcher);
    view = Utils.findRequiredView(source, R.id.weight_et, "method 'onFocusedChanged' and method 'afterTextChanged1'");
    view2131296359 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    view2131296359TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged1(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296359TextWatcher);
    view = Utils.findRequiredView(source, R.id.price_et, "method 'onFocusedChanged' and method 'afterTextChanged2'");
    view2131296644 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    view2131296644TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged2(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296644TextWatcher);
    view = Utils.findRequiredView(source, R.id.peel_count_et, "method 'onFocusedChanged' and method 'afterTextChanged3'");
    view2131296379 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    view2131296379TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged3(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296379TextWatcher);
    // unit_peel_weight_et goes to afterTextChanged4.
    view = Utils.findRequiredView(source, R.id.unit_peel_weight_et, "method 'onFocusedChanged' and method 'afterTextChanged4'");
    // view2131297130 and its watcher hold unit_peel_weight_et so unbind can detach them.
    view2131297130 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    view2131297130TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged4(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131297130TextWatcher);
    view = Utils.findRequiredView(source, R.id.basket_count_et, "method 'onFocusedChanged' and method 'afterTextChanged5'");
    view2131297208 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    view2131297208TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged5(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131297208TextWatcher);
    view = Utils.findRequiredView(source, R.id.basket_unit_price_et, "method 'onFocusedChanged' and method 'afterTextChanged6'");
    view2131296447 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    view2131296447TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged6(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296447TextWatcher);
    // extra_count_et and extra_unit_price_et are bound last, with afterTextChanged7 and
    // afterTextChanged8.
    view = Utils.findRequiredView(source, R.id.extra_count_et, "method 'onFocusedChanged' and method 'afterTextChanged7'");
    view2131297246 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    view2131297246TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged7(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131297246TextWatcher);
    view = Utils.findRequiredView(source, R.id.extra_unit_price_et, "method 'onFocusedChanged' and method 'afterTextChanged8'");
    view2131297212 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    view2131297212TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged8(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131297212TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws rather than passing silently, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The anonymous listeners capture the constructor's final target parameter rather than this
    // field. The detaching below is what stops calls from reaching the activity.
    target = null;

    // mul_2_tv only had a click listener, so clearing that is all it needs.
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    // Each input field is detached in two steps, focus listener first and then its stored watcher,
    // before its fields are nulled. Nulling the watcher field first would leave
    // removeTextChangedListener without the instance to remove.
    view2131296367.setOnFocusChangeListener(null);
    ((TextView)view2131296367).removeTextChangedListener(view2131296367TextWatcher);
    view2131296367TextWatcher = null;
    view2131296367 = null;
    view2131296359.setOnFocusChangeListener(null);
    ((TextView)view2131296359).removeTextChangedListener(view2131296359TextWatcher);
    view2131296359TextWatcher = null;
    view2131296359 = null;
    view2131296644.setOnFocusChangeListener(null);
    ((TextView)view2131296644).removeTextChangedListener(view2131296644TextWatcher);
    view2131296644TextWatcher = null;
    view2131296644 = null;
    view2131296379.setOnFocusChangeListener(null);
    ((TextView)view2131296379).removeTextChangedListener(view2131296379TextWatcher);
    view2131296379TextWatcher = null;
    view2131296379 = null;
    view2131297130.setOnFocusChangeListener(null);
    ((TextView)view2131297130).removeTextChangedListener(view2131297130TextWatcher);
    view2131297130TextWatcher = null;
    view2131297130 = null;
    view2131297208.setOnFocusChangeListener(null);
    ((TextView)view2131297208).removeTextChangedListener(view2131297208TextWatcher);
    view2131297208TextWatcher = null;
    view2131297208 = null;
    view2131296447.setOnFocusChangeListener(null);
    ((TextView)view2131296447).removeTextChangedListener(view2131296447TextWatcher);
    view2131296447TextWatcher = null;
    view2131296447 = null;
    view2131297246.setOnFocusChangeListener(null);
    ((TextView)view2131297246).removeTextChangedListener(view2131297246TextWatcher);
    view2131297246TextWatcher = null;
    view2131297246 = null;
    view2131297212.setOnFocusChangeListener(null);
    ((TextView)view2131297212).removeTextChangedListener(view2131297212TextWatcher);
    view2131297212TextWatcher = null;
    view2131297212 = null;
  }
}
