/*
 * Edits a short market-extra text kept on the tenant record. initView fills the field from the
 * first TenantInfo in the local DAO, each edit refreshes a character counter shown against 100,
 * and submit sends a new TenantInfo that carries only the trimmed text through the presenter. The
 * dialog closes when the presenter reports the save, whether or not it succeeded.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.databinding.DialogPrintMarketExtraLayoutBinding;
import com.albefen.lcyg.fbj.R;

import app.dao.TenantInfoDao;

import app.tenant.TenantInfoPresenter;

import tenantview.TenantSaveView;
import org.aspectj.lang.JoinPoint;

public class PrintMarketExtraInfoDialogFragment extends BaseDialogFragment<DialogPrintMarketExtraLayoutBinding> implements TenantSaveView {

    private TenantInfoPresenter presenter;
    
    /**
     * Arguments are left empty; readArguments ignores them.
     */
    public static PrintMarketExtraInfoDialogFragment newInstance() {
        Bundle args = new Bundle();
        PrintMarketExtraInfoDialogFragment fragment = new PrintMarketExtraInfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new TenantInfoPresenter<>(this, activity);
    }

    @Override
    protected void initView() {
        TenantInfo tenantInfo = TenantInfoDao.create().findFirst();
        binding.infoEt.setText(tenantInfo.getMarketExtraInfo());
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {}

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_print_market_extra_layout;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        // 90% of the screen width, truncated; a 720 px screen gives 648.
        return (int) (DisplayUtils.getScreenWidth(activity) * 0.9);
    }

    @Override
    public void onTenantSaved(TenantInfo tenantInfo, boolean success) {
        // The success flag is not checked, so a failed save also closes the dialog.
        dismissAllowingStateLoss();
    }

    @OnTextChanged(value = {R.id.info_et}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onEtTextChanged(Editable editable) {
        // The count covers every character including spaces, while submit trims; typing "ab "
        // shows 3/100 but saves "ab".
        int length = editable.length();
        binding.countTv.setText(length + "/100");
    }

    @OnClick({R.id.cancel_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn: {
                dismissAllowingStateLoss();
            }
            break;
            case R.id.submit_btn: {
                // A fresh TenantInfo is built, so only the market-extra text is set on what goes
                // to updateTenant.
                TenantInfo tenantInfo = new TenantInfo();
                tenantInfo.setMarketExtraInfo(binding.infoEt.getText().toString().trim());
                presenter.updateTenant(tenantInfo);
            }
        }
    }

    /**
     * Static forwarder to onViewClicked; the JoinPoint argument is not used.
     */
    static final void onViewClicked_aroundBody0(PrintMarketExtraInfoDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }
}
