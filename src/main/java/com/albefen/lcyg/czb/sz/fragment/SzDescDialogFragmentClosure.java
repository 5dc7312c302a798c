/*
 * Bridges a click handled by NoFastClickAspect back to SzDescDialogFragment.handleViewClick. It
 * reads the fragment, view and join point from state rather than from run's args, and returns
 * null.
 */
package com.albefen.lcyg.czb.sz.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * SzDescDialogFragment 点击切面的闭包。
 */
public class SzDescDialogFragmentClosure extends AroundClosure {
  public SzDescDialogFragmentClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    SzDescDialogFragment.handleViewClick( (SzDescDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
