/*
 * A dialog that lets the user edit the description of an existing sale record and save it again.
 * newInstance puts the record in the arguments, readArguments reads it back, and initData fills
 * the code and description fields and creates the three presenters. The OK button sends a reduced
 * copy to the save presenter. onSaleSaved then reloads the detail, and onDetailLoaded stores the
 * reloaded record for printing in revise mode, notifies the listener and closes the dialog. Error
 * responses are handled in onItemRemoved: a code conflict swaps in the code from the response, and
 * a missing document returns to the document list.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.DialogSaleGdBinding;
import com.albefen.lcyg.czb.recent.fragment.RecentDataDialogFragment;
import com.albefen.lcyg.czb.sale.activity.gd.SaleGdDocActivity;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.SaleDetailPresenter2;
import com.albefen.lcyg.czb.sale.presenter.SaleSavePresenter;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import print.PrintManager;
import bean.SupplyShipInfo;
import recentpresenter.RecentDataPresenter2;
import type.RecentDataType;
import recentview.RecentDataView2;
import com.albefen.lcyg.czb.sale.view.ReviseView;
import com.albefen.lcyg.czb.sale.view.SaleCallback;

public class SaleGd4RevisePriceDialogFragment extends BaseDialogFragment<DialogSaleGdBinding>
        implements ReviseView, SaleCallback, RecentDataView2 {

    /**
     * Record passed in through the arguments; it stays null when no arguments are given, and
     * initData then reports a data error.
     */
    private SaleRecord sale;
    /**
     * Code currently shown in the two code fields; on a code conflict it is replaced by the value
     * from the response.
     */
    private String saleCode;
    private SaleDetailPresenter2 salePresenter;
    private SaleSavePresenter presenter;
    private RecentDataPresenter2 recentPresenter;
    private ReviseListener reviseListener;

    public static SaleGd4RevisePriceDialogFragment newInstance(SaleRecord sale) {
        Bundle args = new Bundle();
        args.putSerializable("SALE", sale);
        SaleGd4RevisePriceDialogFragment fragment = new SaleGd4RevisePriceDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends only the id, the member ids, the product list and the edited description, so other
     * fields of the original record are left unset in the request.
     */
    private void submit() {
        SaleRecord _sale = new SaleRecord();
        _sale.setId(sale.getId());
        _sale.setVipId(sale.getVipId());
        _sale.setVipStoreId(sale.getVipStoreId());
        _sale.setProductList(sale.getProductList());
        _sale.setDescription(binding.description.getText().toString());
        presenter.saveSale(_sale);
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a record there is nothing to show, so the data-error dialog is shown and no
        // fields or presenters are set up.
        if (sale == null) {
            CommonUtils.showDataErrorDialog(activity);
            return;
        }
        saleCode = sale.getSaleCode();
        // the sale code is shown as its prefix and its last four characters
        binding.codeEdit.setText(saleCode.substring(0, saleCode.length() - 4));
        // For the code XS12345678 the edit field gets XS1234 and the tail field gets 5678.
        binding.codeTail.setText(saleCode.substring(saleCode.length() - 4));
        binding.description.setText(StringUtils.nullToEmpty(sale.getDescription()));
        // Each presenter gets this fragment as its callback, which is how onSaleSaved,
        // onDetailLoaded and onRequestRecentDataResult are reached.
        presenter = new SaleSavePresenter(this, activity);
        salePresenter = new SaleDetailPresenter2(this, activity);
        recentPresenter = new RecentDataPresenter2(this, activity);
    }

    @Override
    public void initView() {
        // Normal text colour; onItemRemoved switches both code fields to orange on a conflict.
        binding.codeEdit.setTextColor(activity.getResources().getColor(R.color.textColor));
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        // Back presses and outside taps do not close the dialog, so it closes only through the
        // cancel button or the handled outcomes.
        setCancelable(false);
        if (arguments != null) {
            sale = (SaleRecord) arguments.getSerializable("SALE");
        }
    }

    @Override
    protected int getDialogWidth() {
        return -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sale_gd;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public SaleGd4RevisePriceDialogFragment setReviseListener(ReviseListener listener) {
        this.reviseListener = listener;
        return this;
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        if (errorCode == ErrorCode.DOCUMENT_SALE_CODE_EXIST_ERROR) {
            Map<String, Object> others = response.getOthers();
            // Without a replacement code the error dialog is shown, and closing it dismisses this
            // dialog.
            if (others == null || others.isEmpty() || others.get("saleCode") == null) {
                showErrorWithDismiss("操作失败 请重新操作", false, di -> dismissAllowingStateLoss());
            } else {
                saleCode = (String) others.get("saleCode");
                // An empty replacement leaves the fields as they were.
                if (TextUtils.isEmpty(saleCode)) {
                    return;
                }
                binding.codeEdit.setText(saleCode.substring(0, saleCode.length() - 4));
                binding.codeTail.setText(saleCode.substring(saleCode.length() - 4));
                // Orange marks the code that was replaced from the response.
                binding.codeEdit.setTextColor(activity.getResources().getColor(R.color.colorOrange));
                binding.codeTail.setTextColor(activity.getResources().getColor(R.color.colorOrange));
            }
        } else if (errorCode == ErrorCode.DOCUMENT_NOT_EXIST_ERROR) {
            // Closing the message dismisses this dialog, posts EVENT_HANDLE_DOC and brings the
            // document list activity to the front, clearing activities above it.
            showErrorWithListener(response.getMessage(), di -> {
                dismissAllowingStateLoss();
                EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                ActivityNavigator.startActivityClearTop(activity, SaleGdDocActivity.class);
            });
        } else {
            // Any other code falls back to the base class handling.
            super.onItemRemoved(response);
        }
    }

    @Override
    public void onDetailLoaded(SaleRecord sale) {
        // Saved for printing in REVISE mode before the listener is told and the dialog closes.
        PrintManager.getInstance().saveRecord(sale, DocumentMode.REVISE);
        if (reviseListener != null) {
            reviseListener.onRevised();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onRequestRecentDataResult(RecentDataType type, List<SupplyShipInfo> result) {
        // A null selection is ignored; otherwise the chosen text replaces the description.
        SafeDialogUtils.showFragmentDialog(this, RecentDataDialogFragment.newInstance(result, type).setOnItemSelectedListener(info -> {
            if (info == null) {
                return;
            }
            binding.description.setText(info.getText());
        }));
    }

    @OnClick({R.id.recent_iv, R.id.dialog_ok_btn, R.id.dialog_cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recent_iv:
                // Loads recent descriptions of type GD_DESC for this record's member.
                recentPresenter.loadRecentData(RecentDataType.GD_DESC, sale.getVipId());
                break;
            case R.id.dialog_ok_btn:
                submit();
                break;
            case R.id.dialog_cancel_btn:
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Static entry point that forwards a click to the given fragment's onViewClicked.
     */
    static final void onViewClicked_aroundBody0(SaleGd4RevisePriceDialogFragment fragment, View view, JoinPoint point) {
        fragment.onViewClicked(view);
    }

    @Override
    public void onSaleSaved(SaleRecord saleRecord) {
        // Reloads the saved record by its id, and the result arrives in onDetailLoaded.
        salePresenter.loadDetail(saleRecord.getId());
    }

    /**
     * Called after the revised record has been stored for printing, just before the dialog closes.
     */
    public interface ReviseListener {
        void onRevised();
    }
}
