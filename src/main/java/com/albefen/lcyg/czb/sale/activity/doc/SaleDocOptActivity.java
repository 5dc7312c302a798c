/*
 * Lists sale documents of types XS, XT, SY, TY and HYQK page by page for a selected state, and
 * opens a detail screen chosen by document type when a row is picked. initData creates the
 * presenter and starts the first load; requestData passes the page, state and date range to it;
 * showItems only refreshes the adapter, which wraps extraList. The type popup in init swaps the
 * state code and reloads from page one. Row taps go through getDetailData, which hands a closure
 * to the NoFastClick aspect, and the closure calls getDetailData_aroundBody0, which holds the
 * navigation logic.
 */
package com.albefen.lcyg.czb.sale.activity.doc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.albefen.lcyg.czb.basket.activity.doc.BasketDocNetDetailActivity;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.popup.SaleDocOptPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.databinding.ActivitySaleDocOptBinding;
import com.albefen.lcyg.czb.sale.adapter.doc.SaleDocNetAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.SaleListPresenter2;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import com.albefen.lcyg.czb.sale.view.SaleListView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class SaleDocOptActivity extends SimpleListDataActivity<SaleRecord, SaleDocNetAdapter, ActivitySaleDocOptBinding> implements SaleListView {

    /**
     * Static description of the getDetailData execution, built once when the class loads and
     * reused for each join point.
     */
    private static JoinPoint.StaticPart getDetailDataJoinPoint;

    private SaleListPresenter2 presenter;

    /**
     * State code sent to the presenter and parsed as an int into detail extras; "1" is used until
     * the user picks a type from the popup.
     */
    private String state = "1";

    static {
        // Runs before any instance exists, so getDetailDataJoinPoint is ready before the first
        // tap.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SaleDocOptActivity.java", SaleDocOptActivity.class);
        getDetailDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getDetailData", "com.albefen.lcyg.czb.sale.activity.doc.SaleDocOptActivity",
                        "int", "position", "", "void"), 81);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_doc_opt;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new SaleListPresenter2(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void setupListeners() {
        // The adapter is given extraList itself, so presenter updates to that list show up after
        // notifyDataSetChanged.
        setAdapter2(new SaleDocNetAdapter(this, extraList));
    }

    @Override
    public void showItems(List<MultiItem> items) {
        // The items argument is ignored; the data is already in extraList.
        onDataChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void requestData() {
        // The document type codes travel as one comma-separated string.
        presenter.loadSales(page, state, "XS,XT,SY,TY,HYQK", startDate, endDate, refreshing, loadingMore);
    }

    /**
     * 经 NoFastClick 切面执行 getDetailDataAroundBody 中的原方法体
     */
    @NoFastClick
    @Override
    protected void getDetailData(int position) {
        try {
            // The position is boxed for the join point and boxed again for the closure's state
            // array.
            JoinPoint joinPoint = Factory.makeJP(getDetailDataJoinPoint, this, this, Conversions.intObject(position));
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(position), joinPoint};
            // The aspect decides whether the closure runs, so a blocked fast tap opens nothing.
            aspect.aroundJoinPoint(new SaleDocOptGetDetailClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any Throwable, checked ones included, through unchanged.
            throw rethrow$(throwable);
        }
    }

    static final void getDetailData_aroundBody0(SaleDocOptActivity activity, int position, JoinPoint joinPoint) {
        // No bounds check here: position must index extraList.
        MultiItem multiItem = activity.extraList.get(position);
        // Only rows whose data is a DocItem carrying a sale lead anywhere; header or other rows
        // stop here.
        SaleRecord sale = multiItem.getData() instanceof DocItem ? ((DocItem) multiItem.getData()).getSale() : null;
        if (sale == null) {
            return;
        }
        // The raw document type picks the target screen: XS and XT open sale detail, SY and TY
        // open basket detail, HYQK opens member debt detail.
        BillType billType = BillType.of(sale.getDocumentType());
        switch (billType) {
            case XS:
            case XT:
                ActivityNavigator.startActivityWithExtras(
                        activity,
                        SaleDocNetDetailActivity.class,
                        new String[]{"ID", "STATE", "SKIP_MODE", "IS_SHOW_ANTI",},
                        new Object[]{sale.getId(), Integer.parseInt(activity.state), DocDetailTarget.SALE_DOC_OPT_TO_DETAIL.ordinal(), false},
                        false);
                break;
            case SY:
            case TY:
                ActivityNavigator.startActivityWithExtras(
                        activity,
                        BasketDocNetDetailActivity.class,
                        new String[]{"ID", "STATE", "SKIP_MODE", "IS_SHOW_ANTI",},
                        new Object[]{sale.getId(), Integer.parseInt(activity.state), DocDetailTarget.SALE_DOC_OPT_TO_DETAIL.ordinal(), false},
                        false);
                break;
            case HYQK:
                ActivityNavigator.startActivityWithExtras(
                        activity,
                        VipHistoryDebtDocNetDetailActivity.class,
                        new String[]{"ID", "STATE"},
                        new Object[]{sale.getId(), Integer.parseInt(activity.state)},
                        false);
                break;
        }

    }

    @Override
    protected void onPrepareData() {
        // Shows the total record count reported by the server, not the number of rows loaded so
        // far.
        binding.totalRecordCountTv.setText("单数" + ":" + pageInfo.getRecordCount());
    }

    @Override
    protected void init() {
        super.init();
        binding.commonSearchWithFilterLayout.docTypeLayout.setVisibility(View.VISIBLE);
        binding.commonSearchWithFilterLayout.docTypeTv.setText("补单单据");
        // Tapping the type label opens a popup anchored under the type layout.
        binding.commonSearchWithFilterLayout.docTypeTv.setOnClickListener(v -> {
            new XPopup.Builder(SaleDocOptActivity.this)
                    .hasShadowBg(false)
                    .atView(binding.commonSearchWithFilterLayout.docTypeLayout)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView basePopupView) {
                            // The arrow points down while the popup is open and back to the right
                            // when it is dismissed.
                            binding.commonSearchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                        }

                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            binding.commonSearchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                        }
                    })
                    .asCustom(new SaleDocOptPopup(SaleDocOptActivity.this)
                            .setClickListener(v1 -> {
                                TextView textView = (TextView) v1;
                                // Each option's hint carries its state code, while its visible
                                // text becomes the label.
                                state = textView.getHint().toString();
                                binding.commonSearchWithFilterLayout.docTypeTv.setText(textView.getText().toString());
                                // Resetting to page one makes reloadData fetch the new state from
                                // the start instead of appending to the old results.
                                page = 1;
                                reloadData();
                            })
                    )
                    .show();
        });
    }

    /**
     * Casting to the generic T makes the compiler treat the throw as unchecked, so checked
     * exceptions leave getDetailData without being wrapped; the declared return type lets callers
     * write throw rethrow$(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
