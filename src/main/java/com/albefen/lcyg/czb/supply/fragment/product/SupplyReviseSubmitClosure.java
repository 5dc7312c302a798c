/*
 * Lets the around advice run the revise fragment's submit body later. run reads the fragment and
 * join point from state slots 0 and 1, calls submit_aroundBody2, and returns null.
 */
package com.albefen.lcyg.czb.supply.fragment.product;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyReviseSubmitClosure extends AroundClosure {
  public SupplyReviseSubmitClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    Product4SupplyReviseFragment.submit_aroundBody2(((Product4SupplyReviseFragment)state[0]), ((JoinPoint)state[1]));
    return null;
  }
}
