/*
 * Toggles a product keyword search on the sale screen. With a keyword active, the click clears it,
 * reloads the product list unfiltered and restores the search icon. Otherwise it opens a product
 * SearchPopup, and a non-empty result becomes the keyword, filters the list and switches the icon
 * to the clear icon. The icon thus shows which action the next click takes. As in the sibling
 * listeners, onClick routes the body through NoFastClickAspect.aroundJoinPoint using a
 * SaleSearchClickClosure.
 */
package com.albefen.lcyg.czb.main.fragment;

import android.text.TextUtils;
import android.view.View;

import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.databinding.FragmentSaleBinding;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchClickListener implements View.OnClickListener {

	/**
	 * Built once in the static block and reused for every click's join point.
	 */
	private static JoinPoint.StaticPart staticPart = null;

	final SaleFragment fragment;

	static {
		ajc$preClinit();
	}

	SearchClickListener(SaleFragment fragment) {
		this.fragment = fragment;
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("SaleFragment.java", SearchClickListener.class);
		staticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.albefen.lcyg.czb.main.fragment.SaleFragment$7",
						"android.view.View", "v", "", "void"), 264);
	}

	static final void onClick_aroundBody0(SearchClickListener listener, View view, JoinPoint point) {
		SaleFragment fragment = listener.fragment;
		// an active keyword is cleared, otherwise the search popup is opened
		if(!TextUtils.isEmpty(fragment.keyword)) {
			fragment.keyword = null;
			// A null keyword reloads the current type's products without a filter; the second
			// argument says whether no products are selected.
			fragment.productPresenter.showProducts(fragment.selectedTypeId, fragment.selectedProducts.isEmpty(), null);
			((FragmentSaleBinding) fragment.binding).titleImageView.setImageResource(R.drawable.ic_search);
			return;
		}
		// keyword is null or empty here, since a non-empty one returned above.
		SearchPopup.show(fragment.activity, SearchPopup.SearchType.PRODUCT, fragment.keyword, text -> {
			// An empty result leaves the keyword and icon unchanged, so the next click opens the
			// popup again.
			if(TextUtils.isEmpty(text))
				return;

			// Example: entering "tea" stores it, filters the list by it and shows the clear icon;
			// the next click then takes the clearing branch.
			fragment.keyword = text;
			fragment.productPresenter.showProducts(fragment.selectedTypeId, fragment.selectedProducts.isEmpty(), text);
			((FragmentSaleBinding) fragment.binding).titleImageView.setImageResource(R.drawable.ic_search_clear);
		});
	}

	// the click body runs through NoFastClickAspect, which drops repeated fast clicks
	@Override
	@NoFastClick
	public void onClick(View v) {
		try {
			JoinPoint point = Factory.makeJP(staticPart, this, this, v);
			NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
			Object[] args = {this, v, point};
			// The args order listener, view, join point matches onClick_aroundBody0's parameters.
			aspect.aroundJoinPoint(new SaleSearchClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * The erased cast lets any throwable leave onClick unwrapped.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
