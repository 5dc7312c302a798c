/*
 * Opens SaleDocNetActivity in sale mode when the sale fragment reports no pending trade. onClick
 * does not run that body itself. It builds a join point from the static part made at class load
 * and packs the listener, view and join point into a SaleDocNetClickClosure. It then passes the
 * closure to NoFastClickAspect.aroundJoinPoint, which decides whether onClick_aroundBody0 runs.
 * The static part must exist before the first click, so the static initializer builds it.
 */
package com.albefen.lcyg.czb.main.fragment;

import android.view.View;

import com.albefen.lcyg.czb.common.enums.SaleModule;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DocNetClickListener implements View.OnClickListener {

	/**
	 * Describes the onClick execution for every join point of this class; it stays null until the
	 * static block runs ajc$preClinit.
	 */
	private static JoinPoint.StaticPart staticPart = null;

	final SaleFragment fragment;

	static {
		ajc$preClinit();
	}

	DocNetClickListener(SaleFragment fragment) {
		this.fragment = fragment;
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("SaleFragment.java", DocNetClickListener.class);
		staticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.albefen.lcyg.czb.main.fragment.SaleFragment$4",
						"android.view.View", "v", "", "void"), 236);
	}

	static final void onClick_aroundBody0(DocNetClickListener listener, View view, JoinPoint point) {
		// A false result from checkNoPendingTrade ends the click here, so nothing is opened.
		if(!listener.fragment.checkNoPendingTrade())
			return;
		SaleFragment fragment = listener.fragment;
		String[] keys = {"SKIP_MODE"};
		// Keys and values pair by position, so SKIP_MODE carries SaleModule.SALE's ordinal as an
		// int.
		ActivityNavigator.navigateExtras(fragment, SaleDocNetActivity.class, keys, new Object[]{SaleModule.SALE.ordinal()},
				false);
	}

	// the click body runs through NoFastClickAspect, which drops repeated fast clicks
	@Override
	@NoFastClick
	public void onClick(View v) {
		try {
			JoinPoint point = Factory.makeJP(staticPart, this, this, v);
			NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
			// The order listener, view, join point matches the parameters of onClick_aroundBody0.
			Object[] args = {this, v, point};
			aspect.aroundJoinPoint(new SaleDocNetClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * The cast to the type variable is erased, so the throwable leaves unwrapped even when
	 * checked. The RuntimeException return type only lets callers write throw rethrow$(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
