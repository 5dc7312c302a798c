/*
 * Lets the around advice run the back-revise fragment's submit body later. run reads the fragment
 * and join point from state slots 0 and 1, calls submit_aroundBody2, and returns null.
 */
package com.albefen.lcyg.czb.supply.fragment.product;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyBackReviseSubmitClosure extends AroundClosure {
  public SupplyBackReviseSubmitClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    Product4SupplyBackReviseFragment.submit_aroundBody2(((Product4SupplyBackReviseFragment)state[0]), ((JoinPoint)state[1]));
    return null;
  }
}
