/*
 * Lists settlement sale documents loaded through VipSzPresenter, with an employee filter popup and
 * a tap action that opens a document's detail screen. initData creates the presenter and triggers
 * the first load. requestData then sends the current filter state to loadVipSz: status code,
 * employee id, dates, keyword and the refresh or load-more flags. After each data change,
 * onDataChanged sets keyword from the last loaded item. Item taps enter getDetailData, which
 * passes the work through NoFastClickAspect using DetailDataClosure. The detail body then resolves
 * a sale id and starts SaleDocNetDetailActivity.
 */
package com.albefen.lcyg.czb.sale.activity.sz;

import android.os.Bundle;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.popup.EmployeePopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.databinding.ActivitySaleSzDocNetBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.adapter.sz.SaleSzDocNetAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleRecord2;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.czb.sale.presenter.VipSzPresenter;
import com.albefen.lcyg.czb.sz.activity.info.SaleSzTypeActivity;
import com.albefen.lcyg.fbj.R;

import com.lxj.xpopup.enums.PopupAnimation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import com.lxj.xpopup.interfaces.SimpleCallback;

import com.albefen.lcyg.czb.sale.view.SaleDocNetView;

public class SaleSzDocNetActivity extends SimpleListDataActivity<SaleRecord2, SaleSzDocNetAdapter, ActivitySaleSzDocNetBinding> implements SaleDocNetView {
    // Join point for the NoFastClick advice around getDetailData
    private static JoinPoint.StaticPart detailDataPart;
    /**
     * Default status filter sent with every request: the NORMAL order status code as a string; the
     * shown code never reassigns it.
     */
    private String statusCode = String.valueOf(OrderStatus.NORMAL.code());
    /**
     * Null until an employee is picked in the popup; until then the filter label shows the
     * all-employees text.
     */
    private String employeeId;

    private VipSzPresenter presenter;

    static {
        // Must run before any getDetailData call, because that method builds its join point from
        // detailDataPart.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SaleSzDocNetActivity.java", SaleSzDocNetActivity.class);
        // Describes execution of protected (modifier value 4) void getDetailData(int position) as
        // the static part that every runtime join point is built from.
        detailDataPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getDetailData", "com.albefen.lcyg.czb.sale.activity.sz.SaleSzDocNetActivity",
                        "int", "position", "", "void"), 96);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter has to exist before reloadData, since requestData dereferences it.
        presenter = new VipSzPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // An empty list clears keyword so the next request carries none; otherwise keyword takes
        // the last item's created timestamp as text.
        if (dataList.isEmpty()) {
            keyword = null;
        } else {
            keyword = dataList.get(dataList.size() - 1).getCreatedTimestamp().toString();
        }
    }

    @Override
    protected void setupListeners() {
        // The adapter is bound to extraList, and getDetailDataBody indexes extraList by the tapped
        // position, so positions refer to that list.
        setAdapter2(new SaleSzDocNetAdapter(this, extraList));
    }

    @Override
    protected void onPrepareData() {
        binding.totalMoneyTv.setText("单数: " + pageInfo.getRecordCount());
        binding.totalRecordCountTv.setText("金额: " + MoneyUtils.formatAmount(pageInfo.getTotalMoney(), true));
    }

    @Override
    protected void init() {
        super.init();

        // The toolbar's trailing title opens the settlement type screen.
        binding.toolbar.setTitleEndTvClick(v -> ActivityNavigator.startActivity(this, SaleSzTypeActivity.class, false));
        binding.searchWithFilterLayout.docTypeLayout.setVisibility(View.VISIBLE);
        binding.searchWithFilterLayout.docTypeTv.setText("全部职员");

        binding.searchWithFilterLayout.docTypeLayout.setOnClickListener(v -> {
            // The popup is anchored under the filter row, and its callbacks swap the arrow icon
            // between down while open and right once dismissed.
            new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .atView(binding.searchWithFilterLayout.docTypeLayout)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            binding.searchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            binding.searchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                        }
                    })
                    .asCustom(new EmployeePopup(this)
                            .setSelectListener(o -> {
                                // Picking an employee stores its id, shows its name and reloads,
                                // so the next requestData sends the new employeeId.
                                Employee employee = (Employee) o;
                                this.employeeId = employee.getId();
                                binding.searchWithFilterLayout.docTypeTv.setText(employee.getEmployeeName());
                                reloadData();
                            }))
                    .show();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_sz_doc_net;
    }

    @Override
    protected void requestData() {
        presenter.loadVipSz(statusCode, employeeId, startDate, endDate, keyword, null, refreshing, loadingMore);
    }

    /**
     * Called from DetailDataClosure.run once the aspect proceeds. The row data may be a
     * SaleRecord2 or a SaleSzItem; any other type leaves billId null, and the detail screen still
     * starts, with a null ID and IS_SHOW_ANTI false.
     */
    static final void getDetailDataBody(SaleSzDocNetActivity activity, int position, JoinPoint joinPoint) {
        Object data = activity.extraList.get(position).getData();
        String billId = null;
        if (data instanceof SaleRecord2) {
            final SaleRecord2 saleRecord = (SaleRecord2) data;
            billId = saleRecord.getSaleId();
        } else if (data instanceof SaleSzItem) {
            final SaleSzItem saleSzItem = (SaleSzItem) data;
            billId = saleSzItem.getSaleId();
        }

        ActivityNavigator.startActivityWithExtras(activity, SaleDocNetDetailActivity.class,
                new String[]{"ID", "IS_SHOW_ANTI"}, new Object[]{billId, false}, false);
    }

    @NoFastClick
    @Override
    protected void getDetailData(int position) {
        try {
            // Builds the runtime join point with this as both caller and target and the boxed
            // position as its single argument.
            JoinPoint joinPoint = Factory.makeJP(detailDataPart, this, this, Conversions.intObject(position));
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            // The order must match DetailDataClosure.run, which reads index 0 as the activity, 1
            // as the position and 2 as the join point.
            Object[] state = {this, Conversions.intObject(position), joinPoint};
            // The aspect's around advice decides whether the closure runs; only then is
            // getDetailDataBody reached.
            aspect.aroundJoinPoint(new DetailDataClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown unchanged; the throw keyword only
            // satisfies the compiler, because sneakyThrow never returns normally.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased at runtime, so a checked exception passes through without being
     * declared or wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
