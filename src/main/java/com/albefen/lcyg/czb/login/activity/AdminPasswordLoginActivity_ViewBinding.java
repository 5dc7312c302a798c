/*
 * Connects AdminPasswordLoginActivity's views to its handlers: clicks on the four buttons all go
 * to target.onClick, which tells them apart by view id, and each edit of the account field reaches
 * onLoginUserTextAfterChanged after the text changes. The constructor finds and wires each view;
 * unbind removes those same listeners and drops every reference, and may run only once.
 */
package com.albefen.lcyg.czb.login.activity;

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

public class AdminPasswordLoginActivity_ViewBinding implements Unbinder {
  private AdminPasswordLoginActivity target;

  private View forgetPasswordBtn;

  private View loginBtn;

  private View clearBtn;

  private View modeChangeBtn;

  private View loginUserEt;

  private TextWatcher loginUserEtTextWatcher;

  @UiThread
  public AdminPasswordLoginActivity_ViewBinding(final AdminPasswordLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the string names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.forget_password_btn, "method 'onClick'");
    forgetPasswordBtn = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has finished
    // being handled, so a fast double tap on login does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    loginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_btn, "method 'onClick'");
    clearBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_change_btn, "method 'onClick'");
    modeChangeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_user_et, "method 'onLoginUserTextAfterChanged'");
    loginUserEt = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are empty.
    loginUserEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onLoginUserTextAfterChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(loginUserEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is set to null on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    forgetPasswordBtn.setOnClickListener(null);
    forgetPasswordBtn = null;
    loginBtn.setOnClickListener(null);
    loginBtn = null;
    clearBtn.setOnClickListener(null);
    clearBtn = null;
    modeChangeBtn.setOnClickListener(null);
    modeChangeBtn = null;
    ((TextView) loginUserEt).removeTextChangedListener(loginUserEtTextWatcher);
    loginUserEtTextWatcher = null;
    loginUserEt = null;
  }
}
