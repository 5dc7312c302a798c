/*
 * Posts EVENT_OPEN_MENU on the default EventBus when the sale fragment reports no pending trade,
 * leaving the opening to whoever subscribes. A click goes through a join point built from the
 * static part prepared at class load. The listener, view and join point are packed into a
 * SaleOpenMenuClickClosure, and NoFastClickAspect.aroundJoinPoint decides whether
 * onClick_aroundBody0 runs. The static block must fill staticPart before any click.
 */
package com.albefen.lcyg.czb.main.fragment;

import android.view.View;

import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * 打开菜单
 */
class OpenMenuClickListener implements View.OnClickListener {

	/**
	 * Shared description of the onClick execution; null until ajc$preClinit runs in the static
	 * block.
	 */
	private static JoinPoint.StaticPart staticPart = null;

	final SaleFragment fragment;

	static {
		ajc$preClinit();
	}

	OpenMenuClickListener(SaleFragment fragment) {
		this.fragment = fragment;
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("SaleFragment.java", OpenMenuClickListener.class);
		staticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.albefen.lcyg.czb.main.fragment.SaleFragment$2",
						"android.view.View", "v", "", "void"), 208);
	}

	static final void onClick_aroundBody0(OpenMenuClickListener listener, View view, JoinPoint point) {
		// With a pending trade the event is never posted.
		if(!listener.fragment.checkNoPendingTrade())
			return;
		EventBus.getDefault().post(EventType.EVENT_OPEN_MENU);
	}

	// the click body runs through NoFastClickAspect, which drops repeated fast clicks
	@Override
	@NoFastClick
	public void onClick(View v) {
		try {
			JoinPoint point = Factory.makeJP(staticPart, this, this, v);
			NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
			Object[] args = {this, v, point};
			// The args order matches onClick_aroundBody0's parameters: listener, view, join point.
			aspect.aroundJoinPoint(new SaleOpenMenuClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * The erased cast rethrows the throwable as is, checked or not, and the return type only
	 * serves the throw expression in onClick.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
