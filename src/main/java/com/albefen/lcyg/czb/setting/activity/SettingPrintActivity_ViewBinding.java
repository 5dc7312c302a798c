/*
 * Binds the print settings screen's views to a SettingPrintActivity. The constructor looks up
 * twenty-four CompoundButtons whose checked changes all go to target.onCheckedChanged, and five
 * views whose clicks go through a debouncing listener to target.onViewClicked. Each view it finds
 * is kept in a field so that unbind can later remove exactly the listeners it attached. The
 * constructor runs once, after the layout exists, and unbind runs at most once after that; a
 * second unbind throws. unbind clears the target and every view field, which leaves the object
 * unusable.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep the result of binding and release all
 * of it with a single call when its views are torn down.
 */
public class SettingPrintActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives every callback. It is non-null from construction until unbind, and
   * its null value is what marks the bindings as cleared.
   */
  private SettingPrintActivity target;

  /**
   * Each view field below keeps the exact view the constructor found, only so that unbind can
   * remove its listener. None of them is read anywhere else here.
   */
  private View viewSwitchBtn;

  private View viewPrintMarketExtraInfo;

  private View viewPrintAddress;

  private View viewPrintPhone;

  private View viewPrintTel;

  private View viewPrintPayQrCode;

  private View viewPrintMiniProgramCode;

  private View viewPrintWeight;

  private View viewPrintPrice;

  private View viewPrintMoney;

  private View viewPrintQk;

  private View viewPrintAnti;

  private View viewPrintRevise;

  private View viewEmployeeShift;

  private View viewPrintShip;

  private View viewPrintSale;

  private View viewPrintSupply;

  private View viewPrintSz;

  private View viewPrintJs;

  private View viewPrintGd;

  private View viewPrintPd;

  private View viewPrintYtk;

  private View viewPrintPhKd;

  private View viewPrintPhLr;

  /**
   * The last five fields hold plain click targets rather than CompoundButtons, so unbind clears
   * them with setOnClickListener and does not cast them.
   */
  private View viewPrintSelectLayout;

  private View viewPrintCountLayout;

  private View viewMarketExtraInfoTv;

  private View viewPrintTestLayout;

  private View viewPrintPreviewLayout;

  /**
   * Must be called on the main thread. source is the view tree searched for every id, and each id
   * must be present in it. findRequiredView throws IllegalStateException, naming the view and the
   * bound method, when an id is missing, and that stops the binding part-way.
   */
  @UiThread
  public SettingPrintActivity_ViewBinding(final SettingPrintActivity target, View source) {
    this.target = target;

    View view;
    // One listener variable is reused. A fresh anonymous instance is assigned before each view,
    // but every instance only forwards the button and its new state, so the target can tell the
    // buttons apart only by the button argument.
    CompoundButton.OnCheckedChangeListener 
            oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The listener captures the constructor's final target parameter, not the field. Nulling
        // the field in unbind would therefore not stop callbacks on its own; the listener itself
        // has to be removed.
        target.onCheckedChanged(button, checked);
      }
    };
    // The description string is used only in the exception message when R.id.switch_btn is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.switch_btn, "method 'onCheckedChanged'");
    // Stored before the cast below so that unbind can reach the same view. The cast throws
    // ClassCastException if the id names a view that is not a CompoundButton.
    viewSwitchBtn = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    // Same pattern as above for the market extra info checkbox: a new forwarding listener, a
    // required lookup, then store and attach.
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_market_extra_info, "method 'onCheckedChanged'");
    viewPrintMarketExtraInfo = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_address, "method 'onCheckedChanged'");
    viewPrintAddress = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_phone, "method 'onCheckedChanged'");
    viewPrintPhone = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_tel, "method 'onCheckedChanged'");
    viewPrintTel = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_pay_qr_code, "method 'onCheckedChanged'");
    viewPrintPayQrCode = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_mini_program_code, "method 'onCheckedChanged'");
    viewPrintMiniProgramCode = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_weight, "method 'onCheckedChanged'");
    viewPrintWeight = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_price, "method 'onCheckedChanged'");
    viewPrintPrice = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_money, "method 'onCheckedChanged'");
    viewPrintMoney = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_qk, "method 'onCheckedChanged'");
    viewPrintQk = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_anti, "method 'onCheckedChanged'");
    viewPrintAnti = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_revise, "method 'onCheckedChanged'");
    viewPrintRevise = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    // As with every lookup here, a missing id throws before the later views are bound. Earlier
    // views may then already have listeners attached to the target when the exception escapes.
    view = Utils.findRequiredView(source, R.id.cbx_employee_shift, "method 'onCheckedChanged'");
    viewEmployeeShift = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_ship, "method 'onCheckedChanged'");
    viewPrintShip = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_sale, "method 'onCheckedChanged'");
    viewPrintSale = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_supply, "method 'onCheckedChanged'");
    viewPrintSupply = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_sz, "method 'onCheckedChanged'");
    viewPrintSz = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_js, "method 'onCheckedChanged'");
    viewPrintJs = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_gd, "method 'onCheckedChanged'");
    viewPrintGd = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_pd, "method 'onCheckedChanged'");
    viewPrintPd = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_ytk, "method 'onCheckedChanged'");
    viewPrintYtk = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    view = Utils.findRequiredView(source, R.id.cbx_print_ph_kd, "method 'onCheckedChanged'");
    viewPrintPhKd = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    oncheckedchange = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    };
    // This is the last checkbox. After this line all twenty-four checked-change listeners are
    // attached, and the remaining views are bound for clicks.
    view = Utils.findRequiredView(source, R.id.cbx_print_ph_lr, "method 'onCheckedChanged'");
    viewPrintPhLr = view;
    ((CompoundButton) view).setOnCheckedChangeListener(oncheckedchange);
    // From here on the views are treated only as plain Views, so these ids may name any view type.
    view = Utils.findRequiredView(source, R.id.print_select_layout, "method 'onViewClicked'");
    viewPrintSelectLayout = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, and
    // that flag is shared by all such listeners. A double tap on one of these five views, or quick
    // taps on two of them, therefore leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five click views share this one handler, so target.onViewClicked has to branch on
        // the clicked view it receives.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_count_layout, "method 'onViewClicked'");
    viewPrintCountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This text view gets its own click handler, separate from the market extra info checkbox
    // bound earlier, which reports only checked changes.
    view = Utils.findRequiredView(source, R.id.market_extra_info_tv, "method 'onViewClicked'");
    viewMarketExtraInfoTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_test_layout, "method 'onViewClicked'");
    viewPrintTestLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This is the last binding. When the constructor returns, all twenty-nine view fields are
    // non-null.
    view = Utils.findRequiredView(source, R.id.print_preview_layout, "method 'onViewClicked'");
    viewPrintPreviewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the listeners are removed, so the guard above rejects any repeat call from
    // this point on.
    target = null;

    ((CompoundButton) viewSwitchBtn).setOnCheckedChangeListener(null);
    // Removing the listener drops the view's reference to the forwarding object, and through it to
    // the activity. Nulling the field drops this binder's reference to the view.
    viewSwitchBtn = null;
    ((CompoundButton) viewPrintMarketExtraInfo).setOnCheckedChangeListener(null);
    viewPrintMarketExtraInfo = null;
    ((CompoundButton) viewPrintAddress).setOnCheckedChangeListener(null);
    viewPrintAddress = null;
    ((CompoundButton) viewPrintPhone).setOnCheckedChangeListener(null);
    viewPrintPhone = null;
    ((CompoundButton) viewPrintTel).setOnCheckedChangeListener(null);
    viewPrintTel = null;
    ((CompoundButton) viewPrintPayQrCode).setOnCheckedChangeListener(null);
    viewPrintPayQrCode = null;
    ((CompoundButton) viewPrintMiniProgramCode).setOnCheckedChangeListener(null);
    viewPrintMiniProgramCode = null;
    ((CompoundButton) viewPrintWeight).setOnCheckedChangeListener(null);
    viewPrintWeight = null;
    ((CompoundButton) viewPrintPrice).setOnCheckedChangeListener(null);
    viewPrintPrice = null;
    ((CompoundButton) viewPrintMoney).setOnCheckedChangeListener(null);
    viewPrintMoney = null;
    ((CompoundButton) viewPrintQk).setOnCheckedChangeListener(null);
    viewPrintQk = null;
    ((CompoundButton) viewPrintAnti).setOnCheckedChangeListener(null);
    viewPrintAnti = null;
    ((CompoundButton) viewPrintRevise).setOnCheckedChangeListener(null);
    viewPrintRevise = null;
    ((CompoundButton) viewEmployeeShift).setOnCheckedChangeListener(null);
    viewEmployeeShift = null;
    ((CompoundButton) viewPrintShip).setOnCheckedChangeListener(null);
    viewPrintShip = null;
    ((CompoundButton) viewPrintSale).setOnCheckedChangeListener(null);
    viewPrintSale = null;
    ((CompoundButton) viewPrintSupply).setOnCheckedChangeListener(null);
    viewPrintSupply = null;
    ((CompoundButton) viewPrintSz).setOnCheckedChangeListener(null);
    viewPrintSz = null;
    ((CompoundButton) viewPrintJs).setOnCheckedChangeListener(null);
    viewPrintJs = null;
    ((CompoundButton) viewPrintGd).setOnCheckedChangeListener(null);
    viewPrintGd = null;
    ((CompoundButton) viewPrintPd).setOnCheckedChangeListener(null);
    viewPrintPd = null;
    ((CompoundButton) viewPrintYtk).setOnCheckedChangeListener(null);
    viewPrintYtk = null;
    ((CompoundButton) viewPrintPhKd).setOnCheckedChangeListener(null);
    viewPrintPhKd = null;
    ((CompoundButton) viewPrintPhLr).setOnCheckedChangeListener(null);
    viewPrintPhLr = null;
    // The click views need no cast because setOnClickListener is defined on View. Passing null
    // removes the debounced listener.
    viewPrintSelectLayout.setOnClickListener(null);
    viewPrintSelectLayout = null;
    viewPrintCountLayout.setOnClickListener(null);
    viewPrintCountLayout = null;
    viewMarketExtraInfoTv.setOnClickListener(null);
    viewMarketExtraInfoTv = null;
    viewPrintTestLayout.setOnClickListener(null);
    viewPrintTestLayout = null;
    viewPrintPreviewLayout.setOnClickListener(null);
    // After this line every field is null, so the object holds no views and no activity and cannot
    // be reused.
    viewPrintPreviewLayout = null;
  }
}
