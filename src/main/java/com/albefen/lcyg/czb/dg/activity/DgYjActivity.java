/*
 * Lists sale records for a date range, optionally narrowed to one dg picked from a popup, and
 * shows totals for the result. WmYjPresenter does the loading. requestData hands it the date
 * range, a cursor string, the selected dg id and the base class's refresh flags. onDataChanged
 * derives that cursor from the last loaded record, and onPrepareData fills the footer from
 * pageInfo. Row taps reach getDetailData, which runs under NoFastClickAspect's around advice.
 */
package com.albefen.lcyg.czb.dg.activity;

import android.os.Bundle;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.common.popup.DgPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivityDgYjBinding;
import com.albefen.lcyg.czb.dg.adapter.DgYjAdapter;
import com.albefen.lcyg.czb.dg.bean.Dg;
import com.albefen.lcyg.czb.dg.presenter.WmYjPresenter;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import com.lxj.xpopup.enums.PopupAnimation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import com.lxj.xpopup.interfaces.SimpleCallback;
import dgviews.WmYjView;

public class DgYjActivity extends SimpleListDataActivity<SaleRecord, DgYjAdapter, ActivityDgYjBinding> implements WmYjView {

    /**
     * Describes getDetailData for the join point built on each call. It is set once during class
     * initialization.
     */
    private static JoinPoint.StaticPart detailDataStaticPart;
    private WmYjPresenter presenter;
    /**
     * Id of the dg chosen in the popup. It stays null until a choice is made, then goes with every
     * load.
     */
    private String dgId;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DgYjActivity.java", DgYjActivity.class);
        detailDataStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getDetailData", "com.albefen.lcyg.czb.dg.activity.DgYjActivity", "int",
                        "position", "", "void"), 72);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.presenter = new WmYjPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // An empty list clears the cursor. Otherwise the cursor is the last record's creation
        // timestamp as text; for example, with 20 records loaded it comes from the 20th.
        if (this.dataList.isEmpty()) {
            this.keyword = null;
        } else {
            this.keyword = this.dataList.get(this.dataList.size() - 1).getCreatedTimestamp().toString();
        }
    }

    @Override
    protected void setupListeners() {
        // The adapter is given extraList rather than dataList.
        setAdapter2(new DgYjAdapter(this, this.extraList));
    }

    @Override
    protected void requestData() {
        presenter.loadYj(startDate, endDate, keyword, dgId, refreshing, loadingMore);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dg_yj;
    }

    @Override
    protected void onPrepareData() {
        // The record count appears on its own and again as the first entry of the joined summary.
        binding.bottomStatLayout.recordCountTv.setText("单数:" + pageInfo.getRecordCount());
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.joinText("单数: " + pageInfo.getRecordCount(),
                "数量: " + MoneyUtils.formatNumber(pageInfo.getSaleCount()),
                "重量: " + MoneyUtils.formatNumber(pageInfo.getSaleWeight()),
                "金额: " + MoneyUtils.formatMoney(pageInfo.getRealMoney()),
                "业绩: " + MoneyUtils.formatMoney(pageInfo.getDgMoney())));
    }

    @Override
    protected void init() {
        super.init();
        // Shows the filter slot with its initial label until a dg is picked.
        binding.searchWithFilterLayout.docTypeLayout.setVisibility(View.VISIBLE);
        binding.searchWithFilterLayout.docTypeTv.setText("全部导购");
        // Each tap builds a new popup anchored at the filter layout, without a shadow background.
        binding.searchWithFilterLayout.docTypeTv.setOnClickListener(view -> new XPopup.Builder(this)
                .hasShadowBg(Boolean.FALSE)
                .atView(binding.searchWithFilterLayout.docTypeLayout)
                .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        // The arrow icon points down while the popup is open.
                        binding.searchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.albefen.lcyg.fbj.R.drawable.ic_arrow_down_thin, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // The arrow returns to its right-pointing icon when the popup closes.
                        binding.searchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.albefen.lcyg.fbj.R.drawable.ic_arrow_right_thin, 0);
                    }
                }).asCustom(new DgPopup(this).setCallback(o -> {
                    // The cast assumes DgPopup passes a Dg. Its id becomes the filter, its name
                    // becomes the label, and the list reloads.
                    Dg dg = (Dg) o;
                    this.dgId = dg.getId();
                    binding.searchWithFilterLayout.docTypeTv.setText(dg.getDgName());
                    reloadData();
                })).show());
    }

    // Woven entry point: the call is routed through NoFastClickAspect before reaching the body below.
    @NoFastClick
    @Override
    protected void getDetailData(int position) {
        try {
            // The position is boxed for the join point's argument and again for the state array.
            JoinPoint joinPoint = Factory.makeJP(detailDataStaticPart, this, this, Conversions.intObject(position));
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            // The order must match DgYjActivityDetailClosure.run: activity, boxed position, join
            // point.
            Object[] state = {this, Conversions.intObject(position), joinPoint};
            aspect.aroundJoinPoint(new DgYjActivityDetailClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice is rethrown unchanged, checked or not.
            throw rethrow(throwable);
        }
    }

    static final void getDetailData_aroundBody0(DgYjActivity activity, int position, JoinPoint joinPoint) {
    }

    /**
     * The erased cast lets callers throw the original Throwable without wrapping it or declaring
     * it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
