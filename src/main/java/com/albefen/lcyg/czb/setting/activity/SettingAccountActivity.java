/*
 * Shows the account screen's tenant details, message count, registration and expiry dates, and fee
 * status. It also keeps two login switches in preferences and checks a password before logging
 * out. initData registers for EventBus, creates four presenters that answer through the listener
 * methods implemented here, and asks for fee info; onResume refreshes tenant, config and fee data
 * again on each return. Sync events redraw only the part they name, and init records the
 * change-account switch so onDestroy can post an event when that preference differs at exit.
 * feeInfo, set by the fee callback, is what the fee row passes to the next screen.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.SettingKey;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PhoneUtils2;
import com.albefen.lcyg.czb.databinding.ActivitySettingAccountBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.login.activity.AdminPhoneLoginActivity;
import com.albefen.lcyg.czb.pay.activity.AccountAnnualFeeActivity;
import com.albefen.lcyg.czb.recommend.activity.RecommendListActivity;
import com.albefen.lcyg.czb.recommend.activity.RecommendSubmitActivity;
import com.albefen.lcyg.czb.shift.bean.Shift;
import com.albefen.lcyg.fbj.R;

import config.AppConfig;

import app.dao.SystemParamDao;
import app.dao.TenantConfigDao;
import app.dao.TenantInfoDao;

import paybean.FeeInfo;

import paypresenter.FeePresenter;

import callback.ErrorHandler;

import handover.HandoverManager;

import java.util.Date;

import callback.AdminLoginListener;
import app.view.FeeInfoListener;

import app.employee.EmployeeManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter3.LogoutPresenter;
import app.presenter3.TokenCheckPresenter;

import payview.SyncListener;
import org.aspectj.lang.JoinPoint;

/**
 * Account settings screen. It shows tenant, message and fee info and stores the login preferences.
 * Logout goes through a shift handover: submitHandoverShift, then onHandoverSubmitted, then logout, then
 * onLogoutState. With no handover times stored, submitHandoverShift calls logout itself.
 */
public class SettingAccountActivity extends BaseActivity<ActivitySettingAccountBinding> implements AdminLoginListener, ErrorHandler, FeeInfoListener, SyncListener {

  /**
   * Text typed in the logout dialog, copied on every change. It starts empty, so confirming
   * without typing only shows a prompt.
   */
  private String password = "";
  private LogoutPresenter accountPresenter;
  private HandoverManager shiftPresenter;
  private TokenCheckPresenter rechargePresenter;
  private FeePresenter feePresenter;
  /**
   * Null until the first onRequestFeeInfoResult. It is passed as the DATA extra when the fee row
   * is clicked.
   */
  private FeeInfo feeInfo;
  /**
   * Value of the change-account preference as read in init, kept so onDestroy can tell whether the
   * user changed it.
   */
  private boolean canChangeAccount;

  /**
   * Reads the message count and both dates from tenant config on each call. A missing count shows
   * as 0条.
   */
  private void refreshRegisterInfo() {
    String msgCount = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.MSG_COUNT.name(), "0");
    binding.accountNoteTv.setText(msgCount+"条");

    String registerDate = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.CREATE_DATE.name(), "");
    String expireDate = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.EXPIRE_DATE.name(), "");
    // Builds timeTv from whichever dates exist. With both, it reads 注册日期: R  到期日期: E; with only
    // the expiry, the text starts with two spaces before 到期日期; with neither, timeTv keeps whatever
    // it showed before.
    if(!TextUtils.isEmpty(registerDate)){
      binding.timeTv.setText("注册日期: " + registerDate);
    }
    if(!TextUtils.isEmpty(expireDate)){
      binding.timeTv.setText((TextUtils.isEmpty(registerDate) ? "" : binding.timeTv.getText())+"  到期日期: " + expireDate);
    }

  }

  /**
   * 刷新租户信息
   */
  private void refreshTenantInfo() {
    TenantInfo tenantInfo = TenantInfoDao.create().findFirst();
    // With no tenant row stored, the five text views keep their current text and are not cleared.
    if (tenantInfo != null) {
      binding.accountShopIdTv.setText(tenantInfo.getUsername());
      binding.accountMarketNameTv.setText(tenantInfo.getMarketName());
      binding.accountShopNameTv.setText(tenantInfo.getTenantName());
      binding.accountShopPhoneTv.setText(tenantInfo.getMobilePhone());
      binding.accountShopAddressTv.setText(tenantInfo.getAddress());
    }

    // Re-syncs the auto-login box from preferences, defaulting to checked when the key is absent.
    binding.accountAutoLoginCbx.setChecked(ConfigPrefs.getBoolean2("isAutoLogin", true));
  }

  private void showLogoutSuccessDialog() {
    // The dialog is not cancelable, so the positive button is the only way out. That button flags
    // a re-login, clears app data, and opens the login screen in a new task.
    new MaterialDialog.Builder(this)
            .title("系统提示")
            .content("退出成功 请重新登录")
            .positiveText("确定")
            .onPositive((dialog, which) -> {
              AppConfig.needReLogin = true;
              CommonUtils.clearAppData();
              ActivityNavigator.startActivityNewTask(this, AdminPhoneLoginActivity.class); //跳转到登录页面
            })
            .cancelable(false)
            .build().show();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting_account;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // Registered here and unregistered in onDestroy, so onEventMessage receives sync events only
    // between the two.
    EventBus.getDefault().register(this);
    this.accountPresenter = new LogoutPresenter(this, this);
    this.shiftPresenter = new HandoverManager(this, this);
    this.rechargePresenter = new TokenCheckPresenter(this, this);
    this.feePresenter = new FeePresenter(this, this);
    // The answer arrives in onRequestFeeInfoResult, which fills feeInfo and the fee rows.
    this.feePresenter.requestFeeInfo();

    refreshTenantInfo();
    refreshRegisterInfo();
  }

  @Override
  protected void init() {
    // Snapshot for onDestroy. The default true matches every other read of this key in this class.
    this.canChangeAccount = ConfigPrefs.getBoolean2("isCanChangeAccount", true);

    // The listeners write each toggle straight to preferences. Because they are attached before
    // the setChecked calls below, those calls also write the values just read back to the same
    // keys.
    binding.accountAutoLoginCbx.setOnCheckedChangeListener((compoundButton, isChecked) ->
            ConfigPrefs.putValue("isAutoLogin", isChecked));
    binding.changeAccountCbx.setOnCheckedChangeListener((buttonView, isChecked) ->
            ConfigPrefs.putValue("isCanChangeAccount", isChecked));

    binding.accountAutoLoginCbx.setChecked(ConfigPrefs.getBoolean2("isAutoLogin", true));
    binding.changeAccountCbx.setChecked(ConfigPrefs.getBoolean2("isCanChangeAccount", true));
  }

  // 交班提交后退出登录
  @Override
  public void onHandoverSubmitted() {
    accountPresenter.logout();
  }

  // 退出成功回调方法
  @Override
  public void onLogoutState(boolean isSuccess) {
    showLogoutSuccessDialog();
  }

  public void hideLoading() {
  }

  public void showError2(String msg) {
  }

  @Override
  public void onForceLogout() {
  }

  @Override
  public void onRequestPayDataResult(String payData) {
  }

  /**
   * Runs when the token is reported valid after the recharge button's checkToken. An empty
   * recharge URL in system params makes this do nothing. Otherwise the normalized URL is opened
   * with the current token appended as parameter t, and any exception from opening it shows the
   * no-browser dialog.
   */
  @Override
  public void onTokenValid() {
    String url = SystemParamDao.create().getValue(SettingKey.MSG_RECHARGE_URL.code());
    if (TextUtils.isEmpty(url)) {
      return;
    }
    try {
      PhoneUtils2.openUrl(this, CommonUtils.normalizeRechargeUrl(url) + "?t=" + AppConfig.token);
    } catch (Exception e) {
      CommonUtils.showBrowserNotFoundDialog(this);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // 如果切换账户状态改变,发通知
    if (this.canChangeAccount != ConfigPrefs.getBoolean2("isCanChangeAccount", true)) {
      // Example: init read true and the user unchecked the box, so the stored value is now false
      // and the event is posted. Turning it off and back on posts nothing.
      EventBus.getDefault().post(EventType.EVENT_CHANGE_ACCOUNT_STATUS);
    }

    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMessage(Result2 result) {
    // Runs on the main thread because it updates views. Statuses other than the two sync events
    // are ignored.
    EventType status = result.status;
    if (status == EventType.EVENT_SYNC_TENANT_INFO) {
      refreshTenantInfo();
    }else if(status == EventType.EVENT_SYNC_TENANT_CONFIG){
      refreshRegisterInfo();
    }
  }

  @Override
  protected void onResume() {
    // Refreshes on every return, so data changed while another screen was on top shows up here.
    super.onResume();
    refreshTenantInfo();
    refreshRegisterInfo();
    feePresenter.requestFeeInfo();
  }

  @OnClick({R.id.account_manager_tv, R.id.change_account_tips_tv, R.id.account_tenant_tv, R.id.recharge_msg_btn, R.id.auto_login_tips_tv, R.id.submit_btn, R.id.my_recommend_tv,R.id.pay_free_info_tv, R.id.sq_free_tv, R.id.logout_tips_iv})
  @NoFastClick
  public void onViewClicked(View view) {
    // Tip targets show a popup anchored to the tapped view. Shop and account management open only
    // when the stored employee code equals 0000; any other value gets a toast instead.
    switch (view.getId()) {
      case R.id.logout_tips_iv:
        TipAttachPopup.show(this, "退出当前账号", view);
        break;
      case R.id.change_account_tips_tv:
        TipAttachPopup.show(this, "一人多账号、方便切换登录", view);
        break;
      case R.id.account_tenant_tv:
        if (!TextUtils.equals(ConfigPrefs.getString3("employeeCode"), "0000")) {
          showToast("当前用户不可进行店铺信息管理！");
        } else {
          ActivityNavigator.startActivity(this, SettingTenantManagerActivity.class,false);
        }
        break;
      case R.id.account_manager_tv:
        if (!TextUtils.equals(ConfigPrefs.getString3("employeeCode"), "0000")) {
          showToast("当前用户不可进行账号管理！");
        } else {
          ActivityNavigator.startActivity(this, SettingAccountManagerActivity.class,false);
        }
        break;
      case R.id.recharge_msg_btn:
        rechargePresenter.checkToken();
        break;
      case R.id.sq_free_tv:
        ActivityNavigator.startActivity(this, RecommendSubmitActivity.class,false);
        break;
      case R.id.my_recommend_tv:
        ActivityNavigator.startActivity(this, RecommendListActivity.class,false);
        break;
      case R.id.pay_free_info_tv:
        // Sends the last fee answer to the fee screen. onRequestFeeInfoResult enables this row
        // only when feeTimes is above zero.
        ActivityNavigator.startActivityWithExtras(this, AccountAnnualFeeActivity.class,new String[]{"DATA"},new Object[]{feeInfo},false);
        break;
      case R.id.auto_login_tips_tv:
        TipAttachPopup.show(this, "开机账号自动登录\n注:连续登录30天", view);
        break;
      case R.id.submit_btn:
        showLogoutConfirmDialog();
        break;
      default:
        break;
    }
  }

  /**
   * Static forwarder that calls onViewClicked on the given activity with the given view.
   */
  static final void onViewClicked_aroundBody0(SettingAccountActivity activity, View view, JoinPoint joinPoint) {
    activity.onViewClicked(view);
  }

  /**
   * 退出账号确认弹框
   */
  private void showLogoutConfirmDialog() {
    // On confirm, an empty password shows a prompt. A missing current employee, or a stored
    // password unequal to CryptoUtils.encrypt of the input, shows an error. Only a match goes on
    // to submitHandoverShift.
    MaterialDialog dialog = new MaterialDialog.Builder(this)
            .title("退出账号")
            .positiveText("确定")
            .onPositive((dialog1, which) -> {
              if(TextUtils.isEmpty(password)){
                showToast("请输入账号密码");
                return;
              }
              Employee employee = EmployeeManager.getInstance().getCurrentEmployee();
              if(employee == null || !employee.getPassword().equals(CryptoUtils.encrypt(password))){
                showToast("账号密码有误，请重新输入");
                return;
              }
              // Logout continues through the handover; onHandoverSubmitted calls logout after it is
              // submitted. With no shift stored, logout is called directly.
              submitHandoverShift();
            })
            .negativeText("取消")
            .alwaysCallInputCallback()
            .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
            .input("账号密码","", (materialDialog, charSequence) -> this.password = charSequence.toString())
            .build();

    // For the fixed demo tenant username, the password field is filled in and made uneditable
    // before the dialog shows.
    EditText editText = dialog.getInputEditText();
    TenantInfo tenantInfo = TenantInfoDao.create().findFirst();
    // 默认显示账号密码
    if(editText != null && tenantInfo != null && "czb123456".equals(tenantInfo.getUsername())){
      editText.setText("DEMO_PASSWORD_PLACEHOLDER");
      editText.setEnabled(false);
    }

    dialog.show();
  }
  private void submitHandoverShift() {
    // Handover start and end are read from preferences as formatted date-time strings.
    String startDateString = ConfigPrefs.getString3("handoverStartTime");
    String endDateString = ConfigPrefs.getString3("handoverEndTime");

    // With neither handover time stored there is no shift to submit, so logout starts at once. If
    // only one is stored, the current time fills the other; for example, a start alone gives a
    // shift ending now.
    if(TextUtils.isEmpty(startDateString) && TextUtils.isEmpty(endDateString)){
      accountPresenter.logout();
      return;
    }

    Date currentDate = new Date();
    if(TextUtils.isEmpty(startDateString)){
      startDateString = DateUtils.formatDateTime(currentDate);
    }
    if(TextUtils.isEmpty(endDateString)){
      endDateString = DateUtils.formatDateTime(currentDate);
    }

    // Both ids are derived from the end time, and the creator is the stored employeeID. The start
    // and end strings are parsed back into the duty times.
    Shift shift = new Shift();
    shift.setInnerId(DateUtils.toInnerId(endDateString));
    shift.setId(DateUtils.toShiftId(endDateString));
    shift.setCreatedUser(ConfigPrefs.getString3("employeeID"));
    shift.setOnDutyTime(DateUtils.parseDateTime(startDateString));
    shift.setOffDutyTime(DateUtils.parseDateTime(endDateString));

    shiftPresenter.submitHandover(shift);
  }


  @Override
  public void onRequestFeeInfoResult(FeeInfo feeInfo) {
    // Expects a non-null feeInfo, since its getters are called without a check.
    this.feeInfo = feeInfo;

    // 显示或隐藏缴费相关信息
    if(!NullSafe.booleanOrDefault(feeInfo.getOpenFee(), false) && feeInfo.getAvailableDays() == null){
      binding.payInfoLayout.setVisibility(View.GONE);
      binding.freeLayout.setVisibility(View.GONE);
    }else{
      binding.payInfoLayout.setVisibility(View.VISIBLE);
      binding.freeLayout.setVisibility(View.VISIBLE);
    }

    // 显示缴费信息
    binding.payFreeInfoTv.setEnabled(false);
    // The row is reset to disabled with no arrow first, so an enabled state from an earlier answer
    // does not carry over.
    binding.payFreeInfoTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    // Example: feeTimes 3 makes the row clickable, with an arrow and the text 去交费 plus the
    // formatted fee money and ×3. Otherwise, availableDays 15 with freeFee true gives 剩余天数15天，免费中.
    // With neither, the text is blanked and payInfoLayout hidden, while freeLayout stays as set
    // above.
    if(NullSafe.intOrZero(feeInfo.getFeeTimes()) > 0){
      binding.payFreeInfoTv.setEnabled(true);
      binding.payFreeInfoTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
      binding.payFreeInfoTv.setText("去交费" + MoneyUtils.formatMoney(feeInfo.getFeeMoney()) + "×" + NullSafe.intOrZero(feeInfo.getFeeTimes()));
    }else if(feeInfo.getAvailableDays() != null){
      binding.payFreeInfoTv.setText("剩余天数" + NullSafe.intOrZero(feeInfo.getAvailableDays()) + "天");
      if(NullSafe.booleanOrDefault(feeInfo.getFreeFee(), false)){
        binding.payFreeInfoTv.setText(binding.payFreeInfoTv.getText() + "，免费中");
      }
    }else{
      binding.payFreeInfoTv.setText("");
      binding.payInfoLayout.setVisibility(View.GONE);
    }
  }
}
