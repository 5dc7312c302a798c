/*
 * Opens ShipActivity when the sale fragment reports no pending trade. onClick builds a join point
 * from the static part made at class load and wraps the listener, view and join point in a
 * SaleShipClickClosure. It lets NoFastClickAspect.aroundJoinPoint decide whether
 * onClick_aroundBody0 runs. The static block must set staticPart before any click.
 */
package com.albefen.lcyg.czb.main.fragment;

import android.view.View;

import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.ship.activity.opr.ShipActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShipClickListener implements View.OnClickListener {

	/**
	 * Null until the static block runs ajc$preClinit; shared by all instances.
	 */
	private static JoinPoint.StaticPart staticPart = null;

	final SaleFragment fragment;

	static {
		ajc$preClinit();
	}

	ShipClickListener(SaleFragment fragment) {
		this.fragment = fragment;
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("SaleFragment.java", ShipClickListener.class);
		staticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.albefen.lcyg.czb.main.fragment.SaleFragment$5",
						"android.view.View", "v", "", "void"), 246);
	}

	static final void onClick_aroundBody0(ShipClickListener listener, View view, JoinPoint point) {
		// With a pending trade the click ends without navigating.
		if(!listener.fragment.checkNoPendingTrade())
			return;
		ActivityNavigator.navigate(listener.fragment, ShipActivity.class, false);
	}

	// the click body runs through NoFastClickAspect, which drops repeated fast clicks
	@Override
	@NoFastClick
	public void onClick(View v) {
		try {
			JoinPoint point = Factory.makeJP(staticPart, this, this, v);
			NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
			Object[] args = {this, v, point};
			// The array order must stay listener, view, join point to match onClick_aroundBody0's
			// parameters.
			aspect.aroundJoinPoint(new SaleShipClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * The erased cast rethrows checked throwables unwrapped from a method that declares none.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
