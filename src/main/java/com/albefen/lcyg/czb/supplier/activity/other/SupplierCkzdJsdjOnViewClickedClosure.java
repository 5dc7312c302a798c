/*
 * Packs a SupplierCkzdJsdjActivity instance and a JoinPoint into an AspectJ AroundClosure, whose
 * run passes them to onViewClicked_aroundBody0 and returns null.
 */
package com.albefen.lcyg.czb.supplier.activity.other;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplierCkzdJsdjOnViewClickedClosure extends AroundClosure {
  public SupplierCkzdJsdjOnViewClickedClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] argv) {
    Object[] ajc$tmpArgs = state;
    SupplierCkzdJsdjActivity.onViewClicked_aroundBody0((SupplierCkzdJsdjActivity) ajc$tmpArgs[0], (JoinPoint) ajc$tmpArgs[1]);
    return null;
  }
}
