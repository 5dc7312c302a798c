package com.albefen.lcyg.czb.sz.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * SzTypeInfoDialogFragment 点击切面的闭包。
 */
public class SzTypeInfoDialogFragmentClosure extends AroundClosure {
  public SzTypeInfoDialogFragmentClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // state must match what onViewClicked packs: fragment, view, then join point.
    SzTypeInfoDialogFragment.handleViewClick( (SzTypeInfoDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
