/*
 * Shows a confirmation dialog that turns the products picked for a member (Vip) into a SaleRecord
 * and saves it, either as a new document under a given sale code or as a revision of an existing
 * one. submit builds one SaleDetail per product and hands the record to SaleSavePresenter.
 * onSaleSaved then asks SaleDetailPresenter2 for the stored record, and onDetailLoaded prints it,
 * notifies the SaveListener and closes. Error responses come into onItemRemoved, where a code
 * clash swaps in a code supplied by the server and leaves the dialog open for another tap on OK.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.DialogSaleGdBinding;
import com.albefen.lcyg.czb.order.bean.OrderInfo;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.recent.fragment.RecentDataDialogFragment;
import com.albefen.lcyg.czb.sale.activity.gd.SaleGdDocActivity;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.SaleDetailPresenter2;
import com.albefen.lcyg.czb.sale.presenter.SaleSavePresenter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import bean.SupplyShipInfo;
import com.albefen.lcyg.czb.sale.view.ReviseView;
import com.albefen.lcyg.czb.sale.view.SaleCallback;
import org.aspectj.lang.JoinPoint;
import print.PrintManager;
import recentpresenter.RecentDataPresenter2;
import type.RecentDataType;
import recentview.RecentDataView2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SaleGdDialogFragment extends BaseDialogFragment<DialogSaleGdBinding> implements ReviseView, SaleCallback, RecentDataView2 {

    private List<Product> products;
    private Vip vip;
    /**
     * Existing document when revising; in that case submit identifies the record by this
     * document's id rather than by a code.
     */
    private SaleRecord saleDoc;
    /**
     * True only when created through newInstance with revise set; newInstanceForOrder leaves it
     * false.
     */
    private boolean revise;
    /**
     * Full sale code, shown split into a prefix and its last four characters. In revise mode
     * initData overwrites it with the code of saleDoc, and a code clash replaces it with the code
     * offered by the server.
     */
    private String saleGdCode;
    private SaleSavePresenter savePresenter;
    private SaleDetailPresenter2 checkPresenter;
    private RecentDataPresenter2 recentDataPresenter;
    /**
     * Set only through newInstanceForOrder; when present, its id links the saved record to that
     * order.
     */
    private OrderInfo order;

    /**
     * Told once the saved record has been loaded and sent to printing, just before the dialog
     * closes.
     */
    private SaveListener listener;

    public interface SaveListener {
        void onSaved();
    }

    /**
     * The keys set here must match those read in readArguments. The cast needs the passed list to
     * implement Serializable, as ArrayList does, or it throws ClassCastException.
     */
    public static SaleGdDialogFragment newInstance(SaleRecord saleDoc, List<Product> data, Vip vip, boolean revise) {
        Bundle args = new Bundle();
        args.putSerializable("SALE", saleDoc);
        args.putSerializable("DATA", (Serializable) data);
        args.putSerializable("VIP", vip);
        args.putBoolean("IS_REVISE", revise);
        SaleGdDialogFragment fragment = new SaleGdDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * SALE and IS_REVISE are not set here, so readArguments yields a null saleDoc and revise
     * false, and the dialog saves a new document.
     */
    public static SaleGdDialogFragment newInstanceForOrder(String saleGdCode, List<Product> data, Vip vip, OrderInfo orderInfo){
        Bundle args = new Bundle();
        args.putString("SALE_GD_CODE", saleGdCode);
        args.putSerializable("DATA", (Serializable) data);
        args.putSerializable("VIP", vip);
        args.putSerializable("ORDER", orderInfo);
        SaleGdDialogFragment fragment = new SaleGdDialogFragment();
        fragment.setArguments(args);
        return fragment;

    }
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sale_gd;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        // Back presses and outside touches cannot close the dialog, so it ends only through the
        // cancel button or the save and error flows.
        setCancelable(false);
        if (arguments != null) {
            saleGdCode = arguments.getString("SALE_GD_CODE");
            products = (List<Product>) arguments.getSerializable("DATA");
            vip = (Vip) arguments.getSerializable("VIP");
            saleDoc = (SaleRecord) arguments.getSerializable("SALE");
            revise = arguments.getBoolean("IS_REVISE", false);
            order = (OrderInfo) arguments.getSerializable("ORDER");
        }
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the dialog.
     */
    public SaleGdDialogFragment setListener(SaveListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogHeight() {
        return super.getDialogHeight();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On missing input each check shows the data error dialog and returns before the
        // presenters below are created.
        if (products == null){
            CommonUtils.showDataErrorDialog(activity);
            return;
        }
        // Revise mode needs the existing document and takes the code from it, while new mode needs
        // a code passed in; both need the member.
        if (revise){
            if (saleDoc == null || vip == null){
                CommonUtils.showDataErrorDialog(activity);
                return;
            }
            saleGdCode = saleDoc.getSaleCode();
        }else{
            if (vip == null || saleGdCode == null){
                CommonUtils.showDataErrorDialog(activity);
                return;
            }
        }
        // the last four characters of the code are shown apart from the prefix
        binding.codeEdit.setText(saleGdCode.substring(0, saleGdCode.length() - 4));
        binding.codeTail.setText(saleGdCode.substring(saleGdCode.length() - 4));

        // Only a revision carries over the stored description; a new document starts with the
        // layout's own text.
        if (revise && saleDoc != null) {
            binding.description.setText(StringUtils.orEmpty(saleDoc.getDescription()));
        }
        // The presenters report back through this fragment's callbacks, such as onSaleSaved,
        // onDetailLoaded and onRequestRecentDataResult.
        savePresenter = new SaleSavePresenter(this, activity);
        checkPresenter = new SaleDetailPresenter2(this, activity);
        recentDataPresenter = new RecentDataPresenter2(this, activity);
    }

    @Override
    public void initView() {
        // Sets the normal code colour; onItemRemoved turns the code orange after a code clash.
        binding.codeEdit.setTextColor(activity.getResources().getColor(R.color.textColor));
    }

    @OnClick({R.id.recent_iv, R.id.dialog_cancel_btn, R.id.dialog_ok_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.recent_iv:
                // Asks for this member's recent description entries; the list comes back in
                // onRequestRecentDataResult.
                recentDataPresenter.loadRecentData(RecentDataType.GD_DESC, vip.getId());
                break;
            case R.id.dialog_ok_btn:
                submit();
                break;
            case R.id.dialog_cancel_btn:
                // Closes without saving and without calling the listener.
                dismissAllowingStateLoss();
                break;
        }
    }

    static final void onViewClicked_aroundBody0(SaleGdDialogFragment fragment, View view, JoinPoint point) {
        fragment.onViewClicked(view);
    }

    /**
     * Rebuilds the whole detail list from the current product fields on each tap, so a retry after
     * a code clash sends the same lines with the new code.
     */
    private void submit() {
        List<SaleDetail> details = new ArrayList<>();
        for (Product product : products) {
            SaleDetail detail = new SaleDetail();
            // A product id containing a dash keeps only the text before the first dash, so lines
            // with ids 123-1 and 123-2 are both saved against product 123.
            if (product.getId().contains("-")){
                detail.setProductId(product.getId().split("-")[0]);
            }else{
                detail.setProductId(product.getId());
            }
            detail.setPackageWeight(product.getPackageWeight());
            // Count, mode, weight, basket and extra fields apply only to a packed sale. An
            // unpacked sale sends just its unpack count, weight, flag and mode, plus the price set
            // below.
            if (!product.isUnpackSale()) {
                // Weight is set only for products sold by weight; other sale modes send the count
                // alone.
                if (ShipType.of(product.getSaleMode()) == ShipType.WEIGHT) {
                    double productWeight;
                    // When either kind of peel is on, the weight sent is the net weight that
                    // MoneyUtils.netWeight derives from the entered weight and both peel weights.
                    // Otherwise it is the entered weight, or 0 when none was entered.
                    if (NullSafe.booleanOrDefault(product.getEnablePeel(), false) || NullSafe.booleanOrDefault(product.getEnablePeel2(), false)) {
                        if (NullSafe.booleanOrDefault(product.getEnablePeel(), false)) {
                            detail.setPeelFlag(true);
                            detail.setUnitPeelWeight(product.getUnitPeelWeight());
                            detail.setPeelCount(product.getPeelCount());
                        }
                        if (NullSafe.booleanOrDefault(product.getEnablePeel2(), false)) {
                            detail.setPeelFlag2(true);
                            detail.setPeelWeight2(product.getPeelWeight2());
                        }
                        productWeight = MoneyUtils.netWeight(product.getTempSaleWeight(), product.getPeelWeight(), product.getPeelWeight2());
                    }else{
                        productWeight = NullSafe.doubleOrDefault(product.getTempSaleWeight(), 0.0);
                    }
                    detail.setProductWeight(productWeight);
                }
                // A missing count is sent as 0.
                detail.setProductCount(NullSafe.doubleOrDefault(product.getTempSaleCount(), 0.0));
                detail.setSaleMode(product.getSaleMode());
                if (NullSafe.booleanOrDefault(product.getEnableBasket(), false)) {
                    detail.setBasketFlag(true);
                    detail.setBasketTypeId(product.getBasketTypeId());
                    detail.setBasketTypeName(product.getBasketTypeName());
                    detail.setBasketCount(product.getBasketCount());
                    detail.setUnitBasketPrice(product.getUnitBasketPrice());
                }
                if (NullSafe.booleanOrDefault(product.getEnableExtra(), false)) {
                    detail.setExtraFlag(true);
                    detail.setExtraCount(product.getExtraCount());
                    detail.setExtraPrice(product.getExtraPrice());
                }
            } else {
                detail.setUnpackCount(NullSafe.doubleOrDefault(product.getTempUnpackCount(), 0.0));
                detail.setUnpackWeight(NullSafe.doubleOrDefault(product.getTempUnpackWeight(), 0.0));
                detail.setUnpackFlag(true);
                detail.setUnpackMode(product.getUnpackMode());
            }
            detail.setProductPrice(product.getTempSalePrice());
            details.add(detail);
        }
        SaleRecord saleDoc = new SaleRecord();
        // A revision is identified by the id of the existing document and a new one by its sale
        // code, so the code is sent only for new documents.
        if (this.saleDoc != null) {
            saleDoc.setId(this.saleDoc.getId());
        } else {
            saleDoc.setSaleCode(saleGdCode);
        }
        saleDoc.setVipId(vip.getId());
        // The store id is sent only when the member has a store.
        if (vip.getVipStore() != null) {
            saleDoc.setVipStoreId(vip.getVipStore().getId());
        }
        if (order != null){
            saleDoc.setNoticeOrderId(order.getId());
        }

        saleDoc.setProductList(details);
        // The description is trimmed, so text made only of whitespace is sent as an empty string.
        saleDoc.setDescription(binding.description.getText().toString().trim());
        savePresenter.saveSale(saleDoc);
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        // The server reports the code as taken and may offer another one in others under saleCode.
        // Without that entry, an error is shown and the dialog closes when the error is dismissed.
        if (errorCode == ErrorCode.DOCUMENT_SALE_CODE_EXIST_ERROR) {
            Map<String, Object> others = response.getOthers();
            if (others == null || others.isEmpty() || others.get("saleCode") == null) {
                showErrorWithDismiss("操作失败 请重新操作", false, di -> dismissAllowingStateLoss());
                return;
            }
            // The offered code replaces saleGdCode and is shown in orange. The dialog stays open,
            // so the next OK tap submits with the new code.
            if (TextUtils.isEmpty((saleGdCode = (String) others.get("saleCode")))) {
                return;
            }
            binding.codeEdit.setText(saleGdCode.substring(0, saleGdCode.length() - 4));
            binding.codeTail.setText(saleGdCode.substring(saleGdCode.length() - 4));
            binding.codeEdit.setTextColor(activity.getResources().getColor(R.color.colorOrange));
            binding.codeTail.setTextColor(activity.getResources().getColor(R.color.colorOrange));
        } else if (errorCode == ErrorCode.DOCUMENT_NOT_EXIST_ERROR) {
            showErrorWithListener(response.getMessage(), di -> {
                dismissAllowingStateLoss();
                EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                ActivityNavigator.startActivityClearTop(activity, SaleGdDocActivity.class);
            });
        } else {
            super.onItemRemoved(response);
        }
    }

    @Override
    public void onDetailLoaded(SaleRecord saleDoc) {
        PrintManager.getInstance().printSale(saleDoc, revise ? DocumentMode.REVISE : DocumentMode.NORMAL);
        if (listener != null) {
            listener.onSaved();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onRequestRecentDataResult(RecentDataType type, List<SupplyShipInfo> data) {
        SafeDialogUtils.showFragmentDialog(this, RecentDataDialogFragment.newInstance(data, type).setOnItemSelectedListener(supplyShipInfo -> {
            if (supplyShipInfo == null) {
                return;
            }
            binding.description.setText(supplyShipInfo.getText());
        }));
    }

    @Override
    public void onSaleSaved(SaleRecord saleDoc) {
        checkPresenter.loadDetail(saleDoc.getId());
    }
}
