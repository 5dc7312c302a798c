/*
 * Bridges a click handled by NoFastClickAspect back to SzDescAddDialogFragment.handleViewClick. It
 * passes the fragment, view and join point stored in state at construction, and returns null.
 */
package com.albefen.lcyg.czb.sz.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * SzDescAddDialogFragment 点击切面的闭包。
 */
public class SzDescAddDialogFragmentClosure extends AroundClosure {
  public SzDescAddDialogFragmentClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    SzDescAddDialogFragment.handleViewClick( (SzDescAddDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
