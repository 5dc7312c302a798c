/*
 * Holds one captured click on the operations dialog; when the advice calls run, it unpacks
 * fragment, view and join point from state and runs the click body.
 */
package com.albefen.lcyg.czb.supplier.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OprClickClosure extends AroundClosure {
     public OprClickClosure(Object[] args) {
          super(args);
     }

     @Override
     public Object run(Object[] args) {
          Object[] state = this.state;
          SupplierOprDialogFragment.onViewClicked_aroundBody0((SupplierOprDialogFragment)state[0], (View)state[1], (JoinPoint)state[2]);
          return null;
     }
}
