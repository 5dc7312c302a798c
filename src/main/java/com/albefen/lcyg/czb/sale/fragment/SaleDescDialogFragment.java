/*
 * Lets the user edit a free-text description for one sale and reports the trimmed result when the
 * dialog closes. The sale id and the starting text come from the arguments; the recent icon asks
 * RecentDataPresenter2 for earlier entries, and the reply opens a picker whose choice replaces the
 * text. OK keeps the text and cancel clears it, and either path ends in onDismiss, which passes
 * the text to DescCallback.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.DialogSaleDescBinding;
import com.albefen.lcyg.czb.recent.fragment.RecentDataDialogFragment;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import bean.SupplyShipInfo;
import org.aspectj.lang.JoinPoint;
import type.RecentDataType;
import recentpresenter.RecentDataPresenter2;
import recentview.RecentDataView2;

public class SaleDescDialogFragment extends BaseDialogFragment<DialogSaleDescBinding> implements RecentDataView2 {

    /**
     * The id is kept only for the recent-data request, and the description is the text the editor
     * starts with.
     */
    public static SaleDescDialogFragment newInstance(String saleId, String description) {
        Bundle args = new Bundle();
        args.putString("ID", saleId);
        args.putString("DESC", description);
        SaleDescDialogFragment fragment = new SaleDescDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String saleId;
    private String description;
    private RecentDataPresenter2 presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sale_desc;
    }

    @Override
    protected int getDialogWidth() {
        return -1;
    }

    @Override
    public Dialog createDialog(Bundle savedInstance) {
        return null;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        if (arguments != null) {
            saleId = arguments.getString("ID");
            description = arguments.getString("DESC");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter gets this fragment as its view, so loadRecentData later answers through
        // onRequestRecentDataResult.
        presenter = new RecentDataPresenter2(this, activity);
    }

    @Override
    public void initView() {
        binding.commentEt.setText(description);
    }

    @OnClick({R.id.recent_iv, R.id.dialog_ok_btn, R.id.dialog_cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recent_iv: {
                // The request is keyed by RecentDataType.XS_DESC and this sale id; the result
                // comes back through the callback, not as a return value.
                presenter.loadRecentData(RecentDataType.XS_DESC, saleId);
                break;
            }
            case R.id.dialog_cancel_btn: {
                binding.commentEt.setText("");
            }
            // cancel clears the text, then dismisses like ok
            case R.id.dialog_ok_btn: {
                dismissAllowingStateLoss();
                break;
            }
        }
    }

    static final void onViewClicked_aroundBody0(SaleDescDialogFragment fragment, View view, JoinPoint point) {
        fragment.onViewClicked(view);
    }

    @Override
    public void onRequestRecentDataResult(RecentDataType recentDataType, List<SupplyShipInfo> recentDataList) {
        // SafeDialogUtils shows the picker from this fragment; choosing an item overwrites the
        // whole text, and a null item leaves the text as it was.
        SafeDialogUtils.showFragmentDialog(this, RecentDataDialogFragment.newInstance(recentDataList, recentDataType)
                .setOnItemSelectedListener(item -> {
                    if (item == null) {
                        return;
                    }
                    binding.commentEt.setText(item.getText());
                }));
    }

    public interface DescCallback {
        void onDescChanged(String desc);
    }

    private DescCallback descCallback;

    /**
     * Returns this so it can be chained after newInstance.
     */
    public SaleDescDialogFragment setDescCallback(DescCallback descCallback) {
        this.descCallback = descCallback;
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (descCallback != null) {
            // It runs on every dismissal, so cancel reports the cleared text while OK reports the
            // edited text; StringUtils.trimOrEmpty is applied first.
            descCallback.onDescChanged(StringUtils.trimOrEmpty(binding.commentEt.getText().toString()));
        }
    }
}
