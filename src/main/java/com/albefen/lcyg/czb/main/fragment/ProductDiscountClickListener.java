/*
 * Handles a tap on the sale title depending on the title's left drawable. With a left drawable it
 * shows a notes dialog of usage hints. Without one it clears the stored insert date and state and
 * refreshes their label. Unlike the navigation listeners, it checks for no pending trade. As in
 * those listeners, onClick builds a join point and a SaleProductDiscountClickClosure and lets
 * NoFastClickAspect.aroundJoinPoint decide whether the body runs.
 */
package com.albefen.lcyg.czb.main.fragment;

import android.view.View;

import com.albefen.lcyg.czb.common.fragment.CommonNotesDialogFragment;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.FragmentSaleBinding;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ProductDiscountClickListener implements View.OnClickListener {

	/**
	 * Set by the static block through ajc$preClinit; onClick needs it to build each join point.
	 */
	private static JoinPoint.StaticPart staticPart = null;

	final SaleFragment fragment;

	static {
		ajc$preClinit();
	}

	ProductDiscountClickListener(SaleFragment fragment) {
		this.fragment = fragment;
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("SaleFragment.java", ProductDiscountClickListener.class);
		staticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.albefen.lcyg.czb.main.fragment.SaleFragment$3",
						"android.view.View", "v", "", "void"), 217);
	}

	/**
	 * binding is cast to FragmentSaleBinding, so the fragment's binding must be that type.
	 */
	static final void onClick_aroundBody0(ProductDiscountClickListener listener, View view, JoinPoint point) {
		if(((FragmentSaleBinding) listener.fragment.binding).titleTextView.getCompoundDrawables().length > 0) {
			// a left drawable means the notes are shown, otherwise the insert date is cleared
			if(((FragmentSaleBinding) listener.fragment.binding).titleTextView.getCompoundDrawables()[0] != null) {
				// The return keeps the insert-date clearing below from also running when the hints
				// are shown.
				SafeDialogUtils.showFragmentDialog(listener.fragment, CommonNotesDialogFragment.newInstance("点商品名称及单价区域销售操作\n点图片区域销售价格输入\n商品有拆分销售功能点商品名称区域拆分销售操作"));
				return;
			}
			// Both preference keys are removed before the label refresh, so the refresh runs after
			// they are gone.
			ConfigPrefs.remove("insertDate");
			ConfigPrefs.remove("insertState");
			listener.fragment.refreshInsertDateLabel();
		}
	}

	// the click body runs through NoFastClickAspect, which drops repeated fast clicks
	@Override
	@NoFastClick
	public void onClick(View v) {
		try {
			JoinPoint point = Factory.makeJP(staticPart, this, this, v);
			NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
			Object[] args = {this, v, point};
			// The closure args follow onClick_aroundBody0's parameter order: listener, view, join
			// point.
			aspect.aroundJoinPoint(new SaleProductDiscountClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * The erased cast lets the throwable escape unwrapped, even a checked one, while onClick
	 * declares no throws.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
