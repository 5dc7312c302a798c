/*
 * Lets the user pick at most one shipper from a paged list and edit a receiving car number and
 * address, then sends the choice back to the calling screen. initData reads a VIP and an optional
 * ShipInfo from the intent, copies them into receiveInfo and starts the first load through
 * ShipperListPresenter. onDataChanged marks the incoming shipper's row again after each load. The
 * address dialog edits receiveInfo in place, and submit merges the chosen row and receiveInfo into
 * shipper before setting the result. Clicks go through NoFastClickAspect and reach
 * onViewClicked_aroundBody0 only if the aspect proceeds.
 */
package com.albefen.lcyg.czb.sale.activity.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.ship.Shipper;

import shipview.ShipperSelectView;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivitySaleShipperSelectedBinding;
import com.albefen.lcyg.czb.sale.adapter.other.SaleShipperSelectedAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.ShipInfo;
import com.albefen.lcyg.czb.ship.fragment.ShipAddressDialogFragment;
import com.albefen.lcyg.czb.ship.presenter.ShipperListPresenter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SaleShipperSelectedActivity extends SimpleListDataBaseActivity<Shipper, SaleShipperSelectedAdapter,
        ActivitySaleShipperSelectedBinding> implements ShipperSelectView {

    /**
     * Static description of onViewClicked, set once in the static initializer; each click builds
     * its JoinPoint from it.
     */
    private static JoinPoint.StaticPart viewClickedStaticPart = null;
    private ShipperListPresenter presenter;
    /**
     * ShipInfo from the "SHIPPER" extra, possibly null; returnShipperResult creates one if needed
     * and returns this object as the result.
     */
    private ShipInfo shipper;
    /**
     * The address dialog gets this same instance, so edits made there are still here when submit
     * copies them into shipper.
     */
    private SaleRecord receiveInfo = new SaleRecord();

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SaleShipperSelectedActivity.java", SaleShipperSelectedActivity.class);
        // Describes onViewClicked as a public void method taking one View named view.
        viewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                        "com.albefen.lcyg.czb.sale.activity.other.SaleShipperSelectedActivity", "android.view.View", "view", "",
                        "void"), 82);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Vip vip = (Vip) getIntent().getSerializableExtra("VIP");
        // Without a VIP, receiveInfo cannot be filled, so an error dialog is shown and no
        // presenter is created and nothing is loaded.
        if (vip == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        shipper = (ShipInfo) getIntent().getSerializableExtra("SHIPPER");
        if (shipper != null) {
            binding.carNoTv.setText(StringUtils.nullToEmpty(shipper.getCarNo()));
            binding.addressTv.setText(StringUtils.nullToEmpty(shipper.getAddress()));
            // A null or empty address hides the address line instead of leaving a blank row.
            binding.addressTv.setVisibility(TextUtils.isEmpty(shipper.getAddress()) ? View.GONE : View.VISIBLE);
        }
        receiveInfo.setVipId(vip.getId());
        receiveInfo.setVipCode(vip.getVipCode());
        receiveInfo.setVipName(vip.getVipName());
        if (shipper != null) {
            receiveInfo.setReceiveAddress(shipper.getAddress());
            receiveInfo.setReceiveCarNo(shipper.getCarNo());
            // Selection flags left null on the incoming ShipInfo default to true.
            receiveInfo.setAddressSelected(NullSafe.booleanOrDefault(shipper.getAddressSelected(), true));
            receiveInfo.setCarNoSelected(NullSafe.booleanOrDefault(shipper.getCarNoSelected(), true));
        }
        // The presenter must exist before reloadData, because requestData calls it.
        presenter = new ShipperListPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // Marks the first row whose id matches the incoming shipper's id; if no shipper was passed
        // in, the list and adapter are left as they are.
        if (shipper != null && shipper.getShipper() != null) {
            for (Shipper item : dataList) {
                if (Objects.equals(shipper.getShipper().getId(), item.getId())) {
                    item.setChoice(true);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SaleShipperSelectedAdapter(this, dataList));
    }

    @Override
    protected void onPrepareData() {
    }

    @Override
    protected void requestData() {
        presenter.loadShippers(page, true, true, null, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        Shipper shipper = dataList.get(position);
        // Single-choice toggle: every row is cleared, then the tapped row gets the opposite of its
        // old state. For example, with row 2 chosen, tapping row 2 leaves nothing chosen, and
        // tapping row 4 leaves only row 4 chosen.
        boolean oldValue = shipper.isChoice();
        for (Shipper item : dataList) {
            item.setChoice(false);
        }
        shipper.setChoice(!oldValue);
        adapter.notifyDataSetChanged();
    }

    private void returnShipperResult() {
        if (shipper == null) {
            shipper = new ShipInfo();
        }
        // Cleared first so that, when no row is chosen, the result holds no shipper instead of the
        // one passed in.
        shipper.setShipper(null);
        for (Shipper item : dataList) {
            if (item.isChoice()) {
                shipper.setShipper(item);
                break;
            }
        }
        // The receive fields come from receiveInfo, which holds any edits made in the address
        // dialog.
        shipper.setAddress(receiveInfo.getReceiveAddress());
        shipper.setAddressSelected(receiveInfo.getAddressSelected());
        shipper.setCarNo(receiveInfo.getReceiveCarNo());
        shipper.setCarNoSelected(receiveInfo.getCarNoSelected());
        ActivityNavigator.setResultWithExtras(this, 117, new String[]{"SHIPPER"}, new Object[]{shipper});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_shipper_selected;
    }

    /**
     * Click body run by the closure. The address view opens ShipAddressDialogFragment on
     * receiveInfo and refreshes both labels when it closes. The submit button returns the result,
     * and any other id does nothing.
     */
    static final void onViewClicked_aroundBody0(SaleShipperSelectedActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.address_select_tv:
                SafeDialogUtils.showActivityDialog(activity,
                        ShipAddressDialogFragment.newInstanceFromSale(activity.receiveInfo, true).setOnDismissListener(dialog -> {
                    activity.binding.carNoTv.setText(StringUtils.nullToEmpty(activity.receiveInfo.getReceiveCarNo()));
                    activity.binding.addressTv.setText(StringUtils.nullToEmpty(activity.receiveInfo.getReceiveAddress()));
                    activity.binding.addressTv.setVisibility(TextUtils.isEmpty(activity.receiveInfo.getReceiveAddress()) ? View.GONE : View.VISIBLE);
                }));
                break;
            case R.id.submit_btn:
                activity.returnShipperResult();
                break;
        }
    }

    // Click handling runs through NoFastClickAspect to suppress repeated taps
    @OnClick({R.id.address_select_tv, R.id.submit_btn})
    public void onViewClicked(View view) {
        try {
            // Builds this call's JoinPoint and gives NoFastClickAspect a closure holding {this,
            // view, point}; the aspect decides whether the body runs.
            JoinPoint point = Factory.makeJP(viewClickedStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundJoinPoint(new SaleShipperSelectedViewClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable from the aspect passes through rethrow$ unchanged, even though
            // onViewClicked declares no exceptions.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to the type parameter T makes the compiler treat the throw as unchecked; the
     * original throwable is thrown and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
