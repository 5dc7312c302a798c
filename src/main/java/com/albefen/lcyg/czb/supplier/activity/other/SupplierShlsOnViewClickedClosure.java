/*
 * Wraps a SupplierShlsActivity, its clicked View and a JoinPoint in an AspectJ AroundClosure,
 * whose run passes all three, in that order, to onViewClicked_aroundBody0 and returns null.
 */
package com.albefen.lcyg.czb.supplier.activity.other;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplierShlsOnViewClickedClosure extends AroundClosure {
  public SupplierShlsOnViewClickedClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] argv) {
    Object[] ajc$tmpArgs = state;
    SupplierShlsActivity.onViewClicked_aroundBody0((SupplierShlsActivity) ajc$tmpArgs[0], (View) ajc$tmpArgs[1], (JoinPoint) ajc$tmpArgs[2]);
    return null;
  }
}
