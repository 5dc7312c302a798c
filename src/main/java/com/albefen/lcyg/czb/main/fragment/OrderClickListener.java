/*
 * Opens OrderActivity when the sale fragment reports no pending trade. onClick creates a join
 * point from the class-load static part and wraps the listener, view and join point in a
 * SaleOrderClickClosure. It hands the closure to NoFastClickAspect.aroundJoinPoint, which decides
 * whether onClick_aroundBody0 runs. staticPart must be set by the static block before the first
 * click.
 */
package com.albefen.lcyg.czb.main.fragment;

import android.view.View;

import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.order.activity.OrderActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OrderClickListener implements View.OnClickListener {

	/**
	 * Filled once by ajc$preClinit and shared by every join point this class creates.
	 */
	private static JoinPoint.StaticPart staticPart = null;

	final SaleFragment fragment;

	static {
		ajc$preClinit();
	}

	OrderClickListener(SaleFragment fragment) {
		this.fragment = fragment;
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("SaleFragment.java", OrderClickListener.class);
		staticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.albefen.lcyg.czb.main.fragment.SaleFragment$6",
						"android.view.View", "v", "", "void"), 255);
	}

	static final void onClick_aroundBody0(OrderClickListener listener, View view, JoinPoint point) {
		// A pending trade blocks navigation; the click then does nothing.
		if(!listener.fragment.checkNoPendingTrade())
			return;
		ActivityNavigator.navigate(listener.fragment, OrderActivity.class, false);
	}

	// the click body runs through NoFastClickAspect, which drops repeated fast clicks
	@Override
	@NoFastClick
	public void onClick(View v) {
		try {
			JoinPoint point = Factory.makeJP(staticPart, this, this, v);
			NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
			Object[] args = {this, v, point};
			// The array order listener, view, join point mirrors onClick_aroundBody0's parameters.
			aspect.aroundJoinPoint(new SaleOrderClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Because the cast to T is erased, any throwable, checked ones included, propagates unwrapped
	 * out of onClick.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
