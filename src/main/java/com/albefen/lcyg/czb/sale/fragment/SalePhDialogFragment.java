/*
 * A non-cancelable dialog that submits a sale document built from a list of products, either as a
 * new sale for a member or as a revision of an existing SaleRecord. The save runs in two presenter
 * steps: SaleSavePresenter2 saves the record and calls back onSaved, which asks
 * SaleKdDetailPresenter for the full document; showRecord then prints it, notifies the optional
 * SaveCallback and closes the dialog. A reply saying the sale code already exists puts the code
 * from the reply on screen, so the user can press OK again. The code is shown split into an
 * editable prefix and its last four characters.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.DialogSalePhBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.activity.ph.SalePhKdDocActivity;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.SaleKdDetailPresenter;
import com.albefen.lcyg.czb.sale.presenter.SaleSavePresenter2;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import print.PrintManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import com.albefen.lcyg.czb.sale.view.DocDetailView;
import com.albefen.lcyg.czb.sale.view.SaleSaveView;

public class SalePhDialogFragment extends BaseDialogFragment<DialogSalePhBinding> implements SaleSaveView, DocDetailView {

    /**
     * Set from the arguments for a new sale; in revise mode initData replaces it with the code of
     * the sale being revised.
     */
    private String saleCode;
    private boolean isRevise;
    private List<Product> products;
    private Vip vip;
    private SaleRecord sale;
    /**
     * Optional; when set, it is told after the saved document has been printed.
     */
    private SaveCallback saveListener;

    private SaleSavePresenter2 salePresenter;
    private SaleKdDetailPresenter docPresenter;

    /**
     * Revise entry point; it passes no VIP and no sale code, so initData reads both from the given
     * sale.
     */
    public static SalePhDialogFragment newReviseInstance(SaleRecord sale, List<Product> products, boolean isRevise) {
        Bundle args = new Bundle();
        args.putSerializable("SALE", sale);
        args.putSerializable("DATA", (Serializable) products);
        args.putBoolean("IS_REVISE", isRevise);
        SalePhDialogFragment fragment = new SalePhDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * New-sale entry point; it passes no SaleRecord, which leaves sale null so that submitSale
     * takes the code and VIP branch.
     */
    public static SalePhDialogFragment newInstance(String saleCode, List<Product> products, Vip vip) {
        Bundle args = new Bundle();
		args.putString("SALE_PH_CODE", saleCode);
        args.putSerializable("DATA", (Serializable) products);
        args.putSerializable("VIP", vip);
        SalePhDialogFragment fragment = new SalePhDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        // The dialog can only be closed through its own buttons or a completed save.
        setCancelable(false);
        if (arguments != null) {
			saleCode = arguments.getString("SALE_PH_CODE");
            products = (List<Product>) arguments.getSerializable("DATA");
            vip = (Vip) arguments.getSerializable("VIP");
            sale = (SaleRecord) arguments.getSerializable("SALE");
            isRevise = arguments.getBoolean("IS_REVISE", false);
        }
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sale_ph;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Products are needed in both modes; without them an error dialog is shown and the
        // presenters stay uncreated.
        if (products == null) {
            CommonUtils.showDataErrorDialog(activity);
            return;
        }
        if (isRevise) {
            if (sale == null) {
                CommonUtils.showDataErrorDialog(activity);
                return;
            }
            saleCode = sale.getSaleCode();
        } else {
            if (vip == null) {
                CommonUtils.showDataErrorDialog(activity);
                return;
            }
        }
		// saleCode must be non-null and at least four characters long; for "AB123456" the edit
		// text shows "AB12" and the second view shows "3456".
		binding.codeEt.setText(saleCode.substring(0, saleCode.length() - 4));
		binding.codeTv2.setText(saleCode.substring(saleCode.length() - 4));
        if (isRevise && sale != null) {
            binding.commentEt.setText(StringUtils.nullToEmpty(sale.getDescription()));
        }
        // The presenters are created only after every check above passes.
        salePresenter = new SaleSavePresenter2(this, activity);
        docPresenter = new SaleKdDetailPresenter(this, activity);
    }

    @Override
    public void initView() {
        // Resets the code colour, which onItemRemoved can turn orange after a code conflict.
        binding.codeEt.setTextColor(activity.getResources().getColor(R.color.textColor));
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogHeight() {
        return super.getDialogHeight();
    }

    @OnClick({R.id.dialog_ok_btn, R.id.dialog_cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel_btn:
                dismissAllowingStateLoss();
                break;
            case R.id.dialog_ok_btn:
                submitSale();
                break;
        }
    }

    /**
     * Static entry that forwards to onViewClicked; the join point is not used.
     */
    static final void onViewClicked_aroundBody0(SalePhDialogFragment fragment, View view, JoinPoint point) {
        fragment.onViewClicked(view);
    }

    /**
     * Turns each product into a SaleDetail and sends one SaleRecord to the save presenter; the
     * result comes back through onSaved.
     */
    private void submitSale() {
        List<SaleDetail> details = new ArrayList<>();
        for (Product product : products) {
            SaleDetail detail = new SaleDetail();
            detail.setId(product.getSaleProductId());
            // Only the part before the first dash is sent as the product id, so "17-2" becomes
            // "17".
            if (product.getId().contains("-")) {
                detail.setProductId(product.getId().split("-")[0]);
            } else {
                detail.setProductId(product.getId());
            }
            detail.setPackageWeight(product.getPackageWeight());
            // A packed sale sends count and sale mode, plus weight only in WEIGHT mode; an unpack
            // sale sends unpack count, weight and mode with the unpack flag set. A missing
            // temporary value is sent as 0.
            if (!product.isUnpackSale()) {
                if (ShipType.of(product.getSaleMode()) == ShipType.WEIGHT) {
                    detail.setProductWeight(NullSafe.doubleOrDefault(product.getTempSaleWeight(), 0D));
                }
                detail.setProductCount(NullSafe.doubleOrDefault(product.getTempSaleCount(), 0D));
                detail.setSaleMode(product.getSaleMode());
            } else {
                detail.setUnpackCount(NullSafe.doubleOrDefault(product.getTempUnpackCount(), 0D));
                detail.setUnpackWeight(NullSafe.doubleOrDefault(product.getTempUnpackWeight(), 0D));
                detail.setUnpackFlag(true);
                detail.setUnpackMode(product.getUnpackMode());
            }
            detail.setProductPrice(product.getTempSalePrice());
            details.add(detail);
        }
        SaleRecord record = new SaleRecord();
        // A revision sends the existing id and the sale's VIP but no sale code; a new sale sends
        // the code and the chosen VIP's id.
        if (sale != null) {
            record.setId(sale.getId());
            record.setVipId(sale.getVipId());
        } else {
            record.setSaleCode(saleCode);
            record.setVipId(vip.getId());
        }
        record.setProductList(details);
        // The comment is trimmed, so a note of only spaces is sent as an empty string.
        record.setDescription(binding.commentEt.getText().toString().trim());
        salePresenter.save(record);
    }

    /**
     * Last step of a save: the loaded document is printed as REVISE or NORMAL to match the mode,
     * then the listener runs, then the dialog closes.
     */
    @Override
    public void showRecord(SaleRecord record) {
        DocumentMode mode = isRevise ? DocumentMode.REVISE : DocumentMode.NORMAL;
        PrintManager.getInstance().print(record, mode);
        if (saveListener != null) {
            saveListener.onSaved();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onSaved(SaleRecord sale) {
        docPresenter.loadSaleKdDetail(sale.getId());
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        if (errorCode == ErrorCode.DOCUMENT_SALE_CODE_EXIST_ERROR) {
            Map<String, Object> others = response.getOthers();
            // Without a replacement code in the response's extras, the user is told to retry and
            // the dialog closes.
            if (others == null || others.isEmpty() || others.get("saleCode") == null) {
                showErrorWithDismiss("操作失败 请重新操作", false, dialog -> dismissAllowingStateLoss());
                return;
            }
            saleCode = (String) others.get("saleCode");
            // An empty replacement code leaves the fields and colours as they were.
            if (TextUtils.isEmpty(saleCode)) return;
            binding.codeEt.setText(saleCode.substring(0, saleCode.length() - 4));
            binding.codeTv2.setText(saleCode.substring(saleCode.length() - 4));
            // Both parts turn orange to show the code was replaced; the user must press OK again
            // to submit with it.
            binding.codeEt.setTextColor(activity.getResources().getColor(R.color.colorOrange));
            binding.codeTv2.setTextColor(activity.getResources().getColor(R.color.colorOrange));
        } else if (errorCode == ErrorCode.DOCUMENT_NOT_EXIST_ERROR) {
            // The document no longer exists: after confirming, an EVENT_HANDLE_DOC event is posted
            // and SalePhKdDocActivity is brought to the top with the activities above it cleared.
            new MaterialDialog.Builder(activity)
                    .title("系统提示")
                    .content(response.getMessage())
                    .positiveText("确定")
                    .onPositive((dialog, which) -> {
                        EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                        ActivityNavigator.startActivityClearTop(activity, SalePhKdDocActivity.class);
                    })
                    .cancelable(false)
                    .build()
                    .show();
        } else {
            super.onItemRemoved(response);
        }
    }

    public interface SaveCallback {
        void onSaved();
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the dialog.
     */
    public SalePhDialogFragment setSaveListener(SaveCallback saveListener) {
        this.saveListener = saveListener;
        return this;
    }
}
