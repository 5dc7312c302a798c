/*
 * Lets NoFastClickAspect's around advice run ShipperWeChatActivity's search-button body from
 * run().
 */
package com.albefen.lcyg.czb.ship.activity.info;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShipperWeChatClickClosure extends AroundClosure {
  public ShipperWeChatClickClosure(Object[] args){
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // State is {activity, view, join point}, in the order ShipperWeChatActivity.onViewClicked
    // builds it.
    Object[] state = (Object[])this.state;
    ShipperWeChatActivity.onViewClicked_aroundBody0((ShipperWeChatActivity)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;
  }
}
