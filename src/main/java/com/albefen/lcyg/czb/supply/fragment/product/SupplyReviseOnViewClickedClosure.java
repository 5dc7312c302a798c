/*
 * Lets the around advice run the revise fragment's click body later. run ignores its args, reads
 * the fragment, view and join point from state slots 0 to 2, calls onViewClicked_aroundBody0, and
 * returns null.
 */
package com.albefen.lcyg.czb.supply.fragment.product;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyReviseOnViewClickedClosure extends AroundClosure {
  public SupplyReviseOnViewClickedClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    Product4SupplyReviseFragment.onViewClicked_aroundBody0(((Product4SupplyReviseFragment)state[0]), ((View)state[1]), ((JoinPoint)state[2]));
    return null;
  }
}
