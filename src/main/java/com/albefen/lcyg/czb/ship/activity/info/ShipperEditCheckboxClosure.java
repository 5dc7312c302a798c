/*
 * Lets an AspectJ around advice call the original ShipperEditActivity checkbox-click body from
 * run().
 */
package com.albefen.lcyg.czb.ship.activity.info;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShipperEditCheckboxClosure extends AroundClosure {
  public ShipperEditCheckboxClosure(Object[] args){
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // State is {activity, clicked view, join point}; run ignores its own args.
    Object[] state = (Object[])this.state;
    ShipperEditActivity.onCbxClicked_aroundBody2((ShipperEditActivity)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;
  }
}
