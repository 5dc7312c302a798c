/*
 * Wires a settings screen's views to click handlers on the owning SettingSystemActivity, and later
 * detaches them. The constructor looks up twenty-six views by resource id inside the given root
 * view, stores each in a field and attaches a debounced click listener. The first three views
 * forward to target.onViewClick and the other twenty-three forward to target.onViewClicked, so the
 * activity tells them apart by the clicked view. unbind reverses this once: it drops the activity
 * reference, removes every listener and clears every stored view. The constructor must run before
 * unbind, and unbind may run only once.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

/**
 * Implements ButterKnife's Unbinder, so whoever created the binding can release all of it through
 * a single unbind call without knowing which views were wired.
 */
public class SettingSystemActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as its already-unbound marker,
   * so this field also guards against a second unbind.
   */
  private SettingSystemActivity target;

  /**
   * Each view field below is kept only so unbind can reach the same view and remove its listener.
   * They are private and nothing else in the class reads them, and their order matches the order
   * of binding and unbinding.
   */
  private View extraNameTv;
  private View tv11;
  private View phoneTv;
  private View sendMsgAfterSaleSwitchBtn;
  private View sendMsgAfterVipBalanceSwitchBtn;
  private View sendMsgAfterSupplySwitchBtn;
  private View sendMsgAfterGsJsSwitchBtn;
  private View allowShowInventorySwitchBtn;
  private View allowNegativeInventorySwitchBtn;
  private View allowFreePriceSwitchBtn;
  private View salePopupSwitchBtn;
  private View jsPopupSwitchBtn;
  private View allowPhSwitchBtn;
  private View allowShSwitchBtn;
  private View allowDgSwitchBtn;
  private View allowSzSwitchBtn;
  private View allowUnpackSwitchBtn;
  private View voiceSwitchBtn;
  private View negativePromptSwitchBtn;
  private View webLoginSwitchBtn;
  private View sendMsgAfterDpJsSwitchBtn;
  private View sendMsgAfterDpGsJsSwitchBtn;
  private View allowBasketSwitchBtn;
  private View allowSupplyBasketSwitchBtn;
  private View allowPeelSwitchBtn;
  private View allowExtraSwitchBtn;

  /**
   * Must be called on the main thread, as the annotation states, since it touches views. source is
   * the root under which every id is searched. If any id is absent, Utils.findRequiredView throws
   * IllegalStateException with a message that includes the description string, for example method
   * 'onViewClick'. Binding then stops partway, with the earlier listeners already attached.
   */
  @UiThread
  public SettingSystemActivity_ViewBinding(final SettingSystemActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup, and each result is copied into its own field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.extra_name_tv, "method 'onViewClick'");
    extraNameTv = view;
    // The listeners capture the constructor parameter target, not the field, so clearing the field
    // in unbind does not free the activity from them; that is why unbind must also remove each
    // listener. The debouncing base class drops any further click that arrives before the main
    // thread re-enables clicks, so a quick double tap on this or any other bound view reaches the
    // activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // This view and the two around it share onViewClick, so that handler must branch on the
    // clicked view's id to know which one fired.
    view = Utils.findRequiredView(source, R.id.tv11, "method 'onViewClick'");
    tv11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_tv, "method 'onViewClick'");
    phoneTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // From here on each switch goes to onViewClicked, a separate handler from onViewClick; a
    // switch moved between the two groups must also be handled by its new method.
    view = Utils.findRequiredView(source, R.id.send_msg_after_sale_switch_btn, "method 'onViewClicked'");
    sendMsgAfterSaleSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg_after_vip_balance_switch_btn, "method 'onViewClicked'");
    sendMsgAfterVipBalanceSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg_after_supply_switch_btn, "method 'onViewClicked'");
    sendMsgAfterSupplySwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg_after_gs_js_switch_btn, "method 'onViewClicked'");
    sendMsgAfterGsJsSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allow_show_inventory_switch_btn, "method 'onViewClicked'");
    allowShowInventorySwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allow_negative_inventory_switch_btn, "method 'onViewClicked'");
    allowNegativeInventorySwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allow_free_price_switch_btn, "method 'onViewClicked'");
    allowFreePriceSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // If this id exists in R but the inflated layout has no view with it, the lookup throws at
    // bind time rather than when the user clicks.
    view = Utils.findRequiredView(source, R.id.sale_popup_switch_btn, "method 'onViewClicked'");
    salePopupSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.js_popup_switch_btn, "method 'onViewClicked'");
    jsPopupSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allow_ph_switch_btn, "method 'onViewClicked'");
    allowPhSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allow_sh_switch_btn, "method 'onViewClicked'");
    allowShSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allow_dg_switch_btn, "method 'onViewClicked'");
    allowDgSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allow_sz_switch_btn, "method 'onViewClicked'");
    allowSzSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allow_unpack_switch_btn, "method 'onViewClicked'");
    allowUnpackSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_switch_btn, "method 'onViewClicked'");
    voiceSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.negative_prompt_switch_btn, "method 'onViewClicked'");
    negativePromptSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The clicked view itself is passed through, so onViewClicked receives this switch, not the
    // root view source.
    view = Utils.findRequiredView(source, R.id.web_login_switch_btn, "method 'onViewClicked'");
    webLoginSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg_after_dp_js_switch_btn, "method 'onViewClicked'");
    sendMsgAfterDpJsSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg_after_dp_gs_js_switch_btn, "method 'onViewClicked'");
    sendMsgAfterDpGsJsSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allow_basket_switch_btn, "method 'onViewClicked'");
    allowBasketSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allow_supply_basket_switch_btn, "method 'onViewClicked'");
    allowSupplyBasketSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allow_peel_switch_btn, "method 'onViewClicked'");
    allowPeelSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the last binding. A new switch added to the layout needs its own field, a block like
    // this one and a matching pair of lines in unbind, or its listener is never detached.
    view = Utils.findRequiredView(source, R.id.allow_extra_switch_btn, "method 'onViewClicked'");
    allowExtraSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * CallSuper requires any subclass override to call this method. Call it once the activity's
   * views are no longer needed; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A null target means an earlier unbind already ran, so a second call fails fast instead of
    // dereferencing fields that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first marks the binding as released before any view is touched.
    target = null;

    // Passing null removes this binding's listener, which is the only holder of the captured
    // activity reference. The field is then nulled so this object no longer keeps the view alive
    // either.
    extraNameTv.setOnClickListener(null);
    extraNameTv = null;
    tv11.setOnClickListener(null);
    tv11 = null;
    phoneTv.setOnClickListener(null);
    phoneTv = null;
    sendMsgAfterSaleSwitchBtn.setOnClickListener(null);
    sendMsgAfterSaleSwitchBtn = null;
    sendMsgAfterVipBalanceSwitchBtn.setOnClickListener(null);
    sendMsgAfterVipBalanceSwitchBtn = null;
    sendMsgAfterSupplySwitchBtn.setOnClickListener(null);
    sendMsgAfterSupplySwitchBtn = null;
    sendMsgAfterGsJsSwitchBtn.setOnClickListener(null);
    sendMsgAfterGsJsSwitchBtn = null;
    allowShowInventorySwitchBtn.setOnClickListener(null);
    allowShowInventorySwitchBtn = null;
    allowNegativeInventorySwitchBtn.setOnClickListener(null);
    allowNegativeInventorySwitchBtn = null;
    allowFreePriceSwitchBtn.setOnClickListener(null);
    allowFreePriceSwitchBtn = null;
    salePopupSwitchBtn.setOnClickListener(null);
    salePopupSwitchBtn = null;
    jsPopupSwitchBtn.setOnClickListener(null);
    jsPopupSwitchBtn = null;
    allowPhSwitchBtn.setOnClickListener(null);
    allowPhSwitchBtn = null;
    allowShSwitchBtn.setOnClickListener(null);
    allowShSwitchBtn = null;
    allowDgSwitchBtn.setOnClickListener(null);
    allowDgSwitchBtn = null;
    allowSzSwitchBtn.setOnClickListener(null);
    allowSzSwitchBtn = null;
    allowUnpackSwitchBtn.setOnClickListener(null);
    allowUnpackSwitchBtn = null;
    voiceSwitchBtn.setOnClickListener(null);
    voiceSwitchBtn = null;
    negativePromptSwitchBtn.setOnClickListener(null);
    negativePromptSwitchBtn = null;
    webLoginSwitchBtn.setOnClickListener(null);
    webLoginSwitchBtn = null;
    sendMsgAfterDpJsSwitchBtn.setOnClickListener(null);
    sendMsgAfterDpJsSwitchBtn = null;
    sendMsgAfterDpGsJsSwitchBtn.setOnClickListener(null);
    sendMsgAfterDpGsJsSwitchBtn = null;
    allowBasketSwitchBtn.setOnClickListener(null);
    allowBasketSwitchBtn = null;
    allowSupplyBasketSwitchBtn.setOnClickListener(null);
    allowSupplyBasketSwitchBtn = null;
    allowPeelSwitchBtn.setOnClickListener(null);
    allowPeelSwitchBtn = null;
    // This last pair mirrors the last binding in the constructor. Every field bound there has a
    // matching remove-and-clear pair in this method, and the two lists must stay in step.
    allowExtraSwitchBtn.setOnClickListener(null);
    allowExtraSwitchBtn = null;
  }
}
