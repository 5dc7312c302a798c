/*
 * Assigns the user_name TextView to a spinner row holder and clears it again on unbind;
 * findRequiredViewAsType throws if that view is missing or is not a TextView.
 */
package com.albefen.lcyg.czb.login.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class EmployeeSpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmployeeSpinnerAdapter.ViewHolder target;

  @UiThread
  public EmployeeSpinnerAdapter$ViewHolder_ViewBinding(EmployeeSpinnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeSpinnerAdapter.ViewHolder target = this.target;
    // unbind works once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
  }
}
