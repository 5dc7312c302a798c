/*
 * Wraps a deferred call to SaleCompleteDialogFragment.onViewClicked_aroundBody0 as an AspectJ
 * AroundClosure; run ignores its own argument and takes the fragment, view and join point from the
 * captured state array at indexes 0 to 2.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaleCompleteClickClosure extends AroundClosure { public SaleCompleteClickClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { Object[] state = this.state; SaleCompleteDialogFragment.onViewClicked_aroundBody0((SaleCompleteDialogFragment)state[0], (View)state[1], (JoinPoint)state[2]); return null; } }
