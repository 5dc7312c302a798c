/*
 * Shows a list of TenantInfo2 records loaded through InvitePresenter.loadInvites. A footer opens a
 * dialog that passes a mobile number and code to presenter.invite. Tapping a child view of a row
 * opens a popup with that row's record. When the presenter calls clearList, the dialog is
 * dismissed and the list reloads.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivitySettingAccountFreeBinding;
import com.albefen.lcyg.czb.setting.adapter.SettingAccountFreeAdapter;
import com.albefen.lcyg.czb.setting.fragment.SettingAccountFreeBindingDialogFragment;
import com.albefen.lcyg.czb.setting.popup.SettingAccountXsInfoPopup;
import com.albefen.lcyg.fbj.R;

import app.model.TenantInfo2;

import app.tenant.InvitePresenter;

import tenantview.TenantSelectView;

public class SettingAccountFreeActivity extends SimpleListDataBaseActivity<TenantInfo2, SettingAccountFreeAdapter, ActivitySettingAccountFreeBinding> implements TenantSelectView {

  private InvitePresenter presenter;
  private SettingAccountFreeBindingDialogFragment dialogFragment;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting_account_free;
  }

  @Override
  protected void init() {
    super.init();
  }

  @Override
  protected void getDetailData(int position) {

  }

  @Override
  protected void onDataChanged() {
  }

  @Override
  public void clearList() {
    // The null check is needed because the dialog may never have been opened.
    // dismissAllowingStateLoss avoids failing if the activity state is already saved.
    DialogFragment fragment = dialogFragment;
    if (fragment != null) {
      fragment.dismissAllowingStateLoss();
    }
    reloadData();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // The presenter is created before reloadData, since requestData calls it.
    presenter = new InvitePresenter(this, this);
    reloadData();
  }

  @Override
  protected void onPrepareData() {
  }

  @Override
  public void onItemRemoved(ApiResponse resp) {
    super.onItemRemoved(resp);
  }

  @Override
  protected void setupListeners() {
    // The adapter gets dataList, the same list the child-click handler indexes by position.
    setAdapter2(new SettingAccountFreeAdapter(this, dataList));
    TextView footerView = (TextView) LayoutInflater.from(this)
        .inflate(R.layout.item_setting_account_free_footer, binding.recyclerView, false);
    footerView.setOnClickListener(v -> {
      // A new fragment is built on each footer tap and kept in the field so clearList can dismiss
      // it.
      dialogFragment = SettingAccountFreeBindingDialogFragment.newInstance()
          .setBindListener((mobile, code) -> presenter.invite(mobile, code));
      SafeDialogUtils.showActivityDialog(this, dialogFragment);
    });
    adapter.addFooterView(footerView);
    // Row taps and load-more get null listeners; only child-view clicks open the detail popup.
    adapter.setOnItemClickListener(null);
    adapter.setOnLoadMoreListener(null, binding.recyclerView);
    adapter.setOnItemChildClickListener((BaseQuickAdapter quickAdapter, View view, int position) -> {
      TenantInfo2 tenantInfo2 = dataList.get(position);
      SettingAccountXsInfoPopup accountXsInfoPopup = new SettingAccountXsInfoPopup(SettingAccountFreeActivity.this, tenantInfo2);
      // isDestroyOnDismiss(true) lets each dismissed popup be discarded, since a new one is built
      // per tap.
      new XPopup.Builder(this).isDestroyOnDismiss(true).isViewMode(true)
        .asCustom(accountXsInfoPopup).show();
    });


  }

  @Override
  protected void initRecyclerView(RecyclerView recyclerView) {
    super.initRecyclerView(recyclerView);
  }

  @Override
  protected void requestData() {
    // Passes the inherited refreshing flag to the presenter's invite query.
    presenter.loadInvites(refreshing);
  }
}
