package com.albefen.lcyg.czb.main;

import android.view.View;

import com.albefen.lcyg.czb.ai.fragment.AiSaleDialogFragment;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The main screen's AI-sale button: opens the voice dialog, whose products start a new AI sale.
 */
class AiSaleClickListener implements View.OnClickListener {

	private static JoinPoint.StaticPart staticPart = null;

	final MainActivity activity;

	static {
		ajc$preClinit();
	}

	AiSaleClickListener(MainActivity activity) {
		this.activity = activity;
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("MainActivity.java", AiSaleClickListener.class);
		staticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.albefen.lcyg.czb.main.AiSaleClickListener",
						"android.view.View", "v", "", "void"), 0);
	}

	static final void onClick_aroundBody0(AiSaleClickListener listener, View view, JoinPoint point) {
		// No customer yet: the AI-sale screen starts with the default customer.
		SafeDialogUtils.showActivityDialog(listener.activity, AiSaleDialogFragment.newInstance(false, null));
	}

	// the click body runs through NoFastClickAspect, which drops repeated fast clicks
	@Override
	@NoFastClick
	public void onClick(View v) {
		try {
			JoinPoint point = Factory.makeJP(staticPart, this, this, v);
			NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
			Object[] args = {this, v, point};
			aspect.aroundJoinPoint(new OnClickAroundClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
