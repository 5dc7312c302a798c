/*
 * Lets the around advice run the back-revise fragment's click body later. run ignores its args,
 * reads the fragment, view and join point from state slots 0 to 2, calls
 * onViewClicked_aroundBody0, and returns null.
 */
package com.albefen.lcyg.czb.supply.fragment.product;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyBackReviseOnViewClickedClosure extends AroundClosure {
  public SupplyBackReviseOnViewClickedClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    Product4SupplyBackReviseFragment.onViewClicked_aroundBody0(((Product4SupplyBackReviseFragment)state[0]), ((View)state[1]), ((JoinPoint)state[2]));
    return null;
  }
}
