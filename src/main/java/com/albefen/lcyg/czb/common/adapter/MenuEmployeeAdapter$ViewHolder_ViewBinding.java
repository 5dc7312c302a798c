/*
 * Binds the user_name TextView and the view divider of MenuEmployeeAdapter.ViewHolder to their
 * fields, and clears both on unbind.
 */
package com.albefen.lcyg.czb.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class MenuEmployeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuEmployeeAdapter.ViewHolder target;

  @UiThread
  public MenuEmployeeAdapter$ViewHolder_ViewBinding(MenuEmployeeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView* throws if the id is absent from the inflated row, so the layout must
    // contain both views.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuEmployeeAdapter.ViewHolder target = this.target;
    // A second unbind call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.view = null;
  }
}
