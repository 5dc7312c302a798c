/*
 * Runs account deletion in stages. The password is checked locally, then sent to
 * TenantDeletePresenter. The ResultView callbacks here send a deletion captcha to the phone number
 * shown in tipText and start a resend countdown. Submitting checks the captcha once, then needs
 * two more presses before a confirmation dialog calls deleteTenant. confirmStep is the state that
 * orders these stages, and a finished delete closes the dialog and opens NoAccountActivity.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.activity.NoAccountActivity;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.databinding.ActivitySettingAccountDeleteBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.fbj.R;

import app.dao.TenantInfoDao;

import app.tenant.TenantDeletePresenter;

import app.employee.EmployeeManager;

import tenantview.ResultView;
import org.aspectj.lang.JoinPoint;

public class SettingAccountDeleteActivity extends BaseActivity<ActivitySettingAccountDeleteBinding> implements ResultView {

  private TenantDeletePresenter presenter;
  private MaterialDialog deleteDialog;
  // 3 until the captcha is verified; afterwards counts the remaining confirmations before the delete dialog
  private int confirmStep = 3;

  /**
   * Ticks once a second for 60 seconds. Each tick disables firstButton and shows the whole seconds
   * left, e.g. 59999 ms / 1000 = 59 "秒". Finishing re-enables the button with retry text.
   */
  private final CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
    @Override
    public void onTick(long millisUntilFinished) {
      int remainingSeconds = (int) (millisUntilFinished / 1000);
      binding.firstButton.setEnabled(false);
      binding.firstButton.setText(remainingSeconds + "秒");
    }

    @Override
    public void onFinish() {
      binding.firstButton.setEnabled(true);
      binding.firstButton.setText("重新获取");
    }
  };

  private void showDeleteDialog() {
    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
    deleteDialog = builder.title("系统提示").content("注销账号不可找回 谨慎操作!")
      .positiveText("确定").autoDismiss(false).onPositive((dialog, which) -> {
      // The password is trimmed but the captcha is passed as typed. autoDismiss(false) keeps the
      // dialog open until showEmpty dismisses it.
      presenter.deleteTenant(binding.firstEditText.getText().toString().trim(), binding.secondEditText.getText().toString());
    }).negativeText("取消").onNegative((dialog, which) -> {
      // Cancelling sets confirmStep to 1, so the next valid submit shows "1", drops it to 0 and
      // reopens this dialog without repeating the captcha check.
      confirmStep = 1;
      dialog.dismiss();
    }).cancelable(false).build();
    deleteDialog.show();
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting_account_delete;
  }

  @Override
  protected void init() {
    binding.tipText.setText(TenantInfoDao.create().findFirst().getMobilePhone());
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    presenter = new TenantDeletePresenter(this, this);
  }

  @OnClick({R.id.submit_btn, R.id.code_btn})
  @NoFastClick
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.code_btn:
        if (validatePassword()) {
          presenter.validatePassword(binding.firstEditText.getText().toString().trim());
        }
        break;
      case R.id.submit_btn:
        if (validatePassword() && validateCode()) {
          // 3 means the captcha has not been accepted yet, and hideLoadingState later moves it to
          // 2. After that, one press shows 2 and leaves 1, and the next press shows 1 and leaves
          // 0, which opens the delete dialog.
          if (confirmStep == 3) {
            presenter.validateDeleteCaptcha(binding.secondEditText.getText().toString());
          } else {
            binding.secondButton.setText("确  定  " + confirmStep);
            confirmStep -= 1;
            if (confirmStep == 0) {
              showDeleteDialog();
            }
          }
        }
        break;
    }
  }

  /**
   * Static entry that takes the activity explicitly and forwards to onViewClicked; the JoinPoint
   * is not read here.
   */
  static final void onViewClicked_aroundBody0(SettingAccountDeleteActivity activity, View view, JoinPoint joinPoint) {
    activity.onViewClicked(view);
  }

  private boolean validateCode() {
    if (TextUtils.isEmpty(binding.secondEditText.getText().toString().trim())) {
      showToast("请输入验证码");
      binding.secondEditText.requestFocus();
      return false;
    }

    return true;
  }

  private boolean validatePassword() {
    String passwordStr = binding.firstEditText.getText().toString().trim();

    if (TextUtils.isEmpty(passwordStr)) {
      showToast("密码不能为空");
      binding.firstEditText.requestFocus();
      return false;
    }

    // Encodes the input with CryptoUtils.encode and compares it with the stored password of the
    // employee under code "0000". A missing employee counts as a wrong password.
    Employee employee = EmployeeManager.getInstance().findByCode("0000");
    if (employee == null || !employee.getPassword().equals(CryptoUtils.encode(passwordStr))) {
      showToast("密码有误，请重新输入");
      binding.firstEditText.requestFocus();
      return false;
    }

    return true;
  }

  @Override
  public void onRefresh() {
    dismissLoading();
  }

  @Override
  public void clearResults() {
    // Requests the deletion captcha for the phone number that init put in tipText.
    presenter.sendDeleteCaptcha(binding.tipText.getText().toString());
  }

  @Override
  public void onClear() {
    showLoadingDialog();
  }

  @Override
  public void showLoadingState() {
    showToast("验证码已发送至您的手机");
    countDownTimer.start();
    binding.secondEditText.requestFocus();
  }

  @Override
  public void hideLoadingState() {
    // Runs while confirmStep is still 3, so the button shows 3 before the counter drops to 2.
    binding.secondButton.setText("确  定  " + confirmStep);
    confirmStep = 2;
  }

  @Override
  public void showEmpty() {
    deleteDialog.dismiss();
    ActivityNavigator.startActivity(this, NoAccountActivity.class, false);
  }

  @Override
  protected void onDestroy() {
    // Stops the countdown so no tick touches the binding after the activity is destroyed.
    countDownTimer.cancel();
    super.onDestroy();
  }

}
