/*
 * Carries a click's captured state to handleViewClick when the around advice proceeds. The state
 * must be ordered fragment, view, join point, as built in onViewClicked, and the args passed to
 * run are ignored.
 */
package com.albefen.lcyg.czb.dg.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickedAroundClosure extends AroundClosure {
  public ViewClickedAroundClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    DgTcSettingDialogFragment.handleViewClick((DgTcSettingDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
