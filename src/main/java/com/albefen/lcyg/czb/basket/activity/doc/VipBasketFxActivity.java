/*
 * Lists customer basket deposit stats with a keyword search and opens a customer's document list
 * on tap. The keyword can be set in three ways: the keyboard search action reloads at once, typing
 * reloads through a delayed runnable on the handler, and the search icon reloads through
 * NoFastClickAspect. requestData sends the page, a page size of 10 and the keyword to
 * loadBasketList. Focus on the search field turns off autoLoadEnabled, which lengthens the typing
 * delay.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.basket.adapter.VipBasketFxAdapter;
import com.albefen.lcyg.czb.basket.bean.BasketVipStat;
import com.albefen.lcyg.czb.basket.presenter.BasketPresenter2;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivityVipBasketFxBinding;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.view.BasketDetailView;

public class VipBasketFxActivity extends SimpleListDataActivity<BasketVipStat, VipBasketFxAdapter, ActivityVipBasketFxBinding> implements BasketDetailView {
    /**
     * Set in the static initializer when the class loads, so it exists before any click builds a
     * join point from it.
     */
    private static JoinPoint.StaticPart onViewClickStaticPart;
    private BasketPresenter2 presenter;
    /**
     * Null until the first search or text change, and passed to the presenter as is.
     */
    private String searchKeyword;
    /**
     * One shared instance, so removeCallbacks in onSearchEtTextChanged can cancel the pending
     * reload before a new one is posted.
     */
    private Runnable searchRunnable = () -> {
        page = 1;
        reloadData();
    };

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VipBasketFxActivity.java", VipBasketFxActivity.class);
        onViewClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClick", "com.albefen.lcyg.czb.basket.activity.doc.VipBasketFxActivity",
                        "android.view.View", "view", "", "void"), 85);
    }

    // Click body run by the NoFastClickAspect closure.
    static final void onViewClick_aroundBody0(VipBasketFxActivity activity, View view, JoinPoint point) {
        // Only the find_img id triggers a reload; it resets to page 1 and keeps the current
        // searchKeyword.
        if (view.getId() == R.id.find_img) {
            activity.page = 1;
            activity.reloadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_basket_fx;
    }

    @Override
    protected void onPrepareData() {
        // The stats use toCountText and toMoneyText rather than the format helpers used on the
        // other screens.
        binding.bottomStatLayout.recordCountTv.setText("客户: " + pageInfo.getRecordCount());
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans(
                "客户: " + pageInfo.getRecordCount(),
                "存筐数量: " + MoneyUtils.toCountText(pageInfo.getBasketCount()),
                "存筐金额: " + MoneyUtils.toMoneyText(pageInfo.getBasketMoney())));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new BasketPresenter2(this, this);
        reloadData();
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new VipBasketFxAdapter(dataList, this));
    }

    @Override
    protected void requestData() {
        presenter.loadBasketList(page, 10, searchKeyword, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        BasketVipStat vipStat = dataList.get(position);
        String[] name = {"ID"};
        Object[] value = {vipStat.getId()};
        ActivityNavigator.startActivityWithExtras(this, VipBasketFxDocListActivity.class, name, value, false);
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void init() {
        super.init();
        // A fling hides the keyboard and clears focus on the search field, so the focus handler
        // sees the field lose focus. Returning false lets the RecyclerView still perform the
        // fling.
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                binding.findEt.clearFocus();
                return false;
            }
        });
        // Only IME_ACTION_SEARCH is consumed; it reads the trimmed text, resets the page and
        // reloads at once. Other actions return false and keep their default handling.
        binding.findEt.setOnEditorActionListener((__, actionId, ___) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                searchKeyword = binding.findEt.getText().toString().trim();
                reloadData();
                return true;
            }
            return false;
        });
    }

    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // Focus pauses auto-loading; losing focus turns it back on.
        autoLoadEnabled = !hasFocus;
    }

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable s) {
        if (searchRunnable != null) {
            // Cancelling the pending reload first means quick typing loads only once. For example,
            // typing "a" posts a reload for 500 ms later, and typing "b" 100 ms after that cancels
            // it, so a single reload with "ab" runs at about 600 ms.
            handler.removeCallbacks(searchRunnable);
        }
        searchKeyword = s.toString().trim();
        // (前提是)有焦点则500ms后加载数据, 否则立即加载
        long delay = autoLoadEnabled ? 0L : 500L;
        handler.postDelayed(searchRunnable, delay);
    }

    @OnClick(R.id.find_img)
    public void onViewClick(View view) {
        // The click is wrapped in a join point and closure and handed to NoFastClickAspect, which
        // decides whether onViewClick_aroundBody0 runs.
        try {
            JoinPoint point = Factory.makeJP(onViewClickStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundJoinPoint(new VipBasketFxClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything thrown inside the aspect is rethrown unchanged, without being wrapped in
            // another exception.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
