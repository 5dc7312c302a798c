/*
 * Shows a paged list of per-supplier basket stock stats, 10 rows per page, filtered by an optional
 * search keyword. The inherited list base class drives paging and refresh and calls requestData,
 * which asks fxPresenter for the current page. Typing, the keyboard search action and the search
 * icon all reset to page 1 and reload. Tapping a row opens that supplier's document list, and the
 * bottom bar sums the page info totals.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.basket.adapter.SupplyBasketFxAdapter;
import com.albefen.lcyg.czb.basket.bean.BasketSupplierStat;
import com.albefen.lcyg.czb.basket.presenter.BasketListPresenter2;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivitySupplyBasketFxBinding;
import com.albefen.lcyg.fbj.R;

import app.view.BasketStockView;
import org.aspectj.lang.JoinPoint;

public class SupplyBasketFxActivity extends SimpleListDataActivity<BasketSupplierStat, SupplyBasketFxAdapter, ActivitySupplyBasketFxBinding> implements BasketStockView {
    private BasketListPresenter2 fxPresenter;
    private String searchKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_basket_fx;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.fxPresenter = new BasketListPresenter2(this, this);
        reloadData();
    }

    @Override
    protected void init() {
        super.init();
        ((ActivitySupplyBasketFxBinding) this.binding).recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                KeyboardUtils.hideKeyboard(((ActivitySupplyBasketFxBinding) SupplyBasketFxActivity.this.binding).recyclerView);
                ((ActivitySupplyBasketFxBinding) SupplyBasketFxActivity.this.binding).findEt.clearFocus();
                return false;
            }
        });
        ((ActivitySupplyBasketFxBinding) this.binding).findEt.setOnEditorActionListener((v, actionId, event) -> {
            // 3 is EditorInfo.IME_ACTION_SEARCH; the keyword is read from the field here and the
            // reload runs at once, without the typing delay.
            if (actionId == 3) {
                this.page = 1;
                this.searchKeyword = ((ActivitySupplyBasketFxBinding) this.binding).findEt.getText().toString().trim();
                reloadData();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SupplyBasketFxAdapter(this.dataList, this));
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = {R.id.find_et})
    public void onSearchEtTextChanged(Editable editable) {
        // Each edit cancels any search still waiting, so only the last edit in a burst triggers a
        // reload.
        Runnable runnable = this.searchRunnable;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        this.searchKeyword = editable.toString().trim();
        // While the field has focus autoLoadEnabled is false and the reload waits 500 ms, e.g.
        // typing "ab" quickly gives one reload 500 ms after "b". Text set while unfocused reloads
        // at once.
        this.handler.postDelayed(this.searchRunnable, this.autoLoadEnabled ? 0L : 500L);
    }

    @OnFocusChange({R.id.find_et})
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // Focus state decides the typing delay used in onSearchEtTextChanged.
        this.autoLoadEnabled = !hasFocus;
    }

    private Runnable searchRunnable = () -> {
        this.page = 1;
        reloadData();
    };

    @Override
    protected void requestData() {
        // searchKeyword may be null before any search or empty after clearing the field; both go
        // to the presenter as they are.
        this.fxPresenter.loadBaskets(this.page, 10, this.searchKeyword, this.refreshing, this.loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        BasketSupplierStat stat = this.dataList.get(position);
        // Opens the document list for the tapped supplier stat, passing its id as "ID".
        ActivityNavigator.startActivityWithExtras(this, SupplyBasketFxDocListActivity.class, new String[]{"ID"}, new Object[]{stat.getId()}, false);
    }

    @Override
    protected void onDataChanged() {
    }

    @Override
    protected void onPrepareData() {
        ((ActivitySupplyBasketFxBinding) this.binding).commonBottomStatLayout.summaryTv.setText("供商: " + this.pageInfo.getRecordCount());
        ((ActivitySupplyBasketFxBinding) this.binding).commonBottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans("供商: " + this.pageInfo.getRecordCount(), "存筐数量: " + MoneyUtils.formatCount(this.pageInfo.getBasketCount()), "存筐金额: " + MoneyUtils.formatMoney(this.pageInfo.getBasketMoney())));
    }

    @OnClick({R.id.find_img})
    public void onViewClick(View view) {
        if (view.getId() == R.id.find_img) {
            this.page = 1;
            reloadData();
        }
    }

    /**
     * Forwards to onViewClick; the JoinPoint argument is not used.
     */
    static final void onViewClick_aroundBody0(SupplyBasketFxActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClick(view);
    }
}
