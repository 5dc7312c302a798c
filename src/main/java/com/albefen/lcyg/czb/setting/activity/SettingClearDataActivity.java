/*
 * Clears a chosen kind of data for the current account after three gates. The typed password must
 * match employee 0000's encrypted password locally, a phone captcha must be requested and entered,
 * and a confirmation must be pressed three times. The code button leads through the local check to
 * presenter.checkPassword; clearState sends the captcha and showWaiting starts a 60-second
 * countdown. The submit button validates the captcha, and hideWaiting opens the confirmation. The
 * last confirm calls resetPassword with dataType, and showSaved closes the dialog and opens
 * ClearDataActivity.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.activity.ClearDataActivity;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.databinding.ActivitySettingClearDataBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.fbj.R;

import app.dao.TenantInfoDao;
import app.employee.EmployeeManager;
import app.tenant.ResetPasswordPresenter;
import tenantview.TenantStatusView;
import org.aspectj.lang.JoinPoint;

public class SettingClearDataActivity extends BaseActivity<ActivitySettingClearDataBinding> implements TenantStatusView {

    private ResetPasswordPresenter clearDataPresenter;

    /**
     * Confirm presses required; hideWaiting resets the countdown to this value each time it builds
     * the dialog.
     */
    private static final int TOTAL_CLEAR_COUNT = 3;

    /**
     * Kind of data sent with the clear request. It starts as CLEAR_SALES and then follows the hint
     * of the checked radio button.
     */
    private String dataType = "CLEAR_SALES";

    private TextView warningTv;
    private MaterialDialog confirmDialog;
    /**
     * Presses left before clearData runs; the dialog shows this value in red.
     */
    private int remainingConfirms = 3;

    /**
     * A 60-second countdown that ticks each second while the code button stays disabled and shows
     * the seconds left. For example, 59999 ms gives 59 by integer division; on finish the button
     * is re-enabled with a retry label.
     */
    private final CountDownTimer codeTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int time = (int) (millisUntilFinished / 1000);
            binding.codeButton.setEnabled(false);
            binding.codeButton.setText(time + "秒");
        }

        @Override
        public void onFinish() {
            binding.codeButton.setEnabled(true);
            binding.codeButton.setText("重新获取");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_clear_data;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        clearDataPresenter = new ResetPasswordPresenter(this, this);
    }

    @Override
    public void onRefresh() {
        dismissLoading();
    }

    @Override
    public void clearState() {
        // Sends the captcha; the password has already passed the local check and
        // presenter.checkPassword by this point.
        clearDataPresenter.sendResetCaptcha();
    }

    @Override
    public void onClear() {
        showLoadingDialog();
    }

    @Override
    protected void init() {
        //显示用户名
        binding.accountNumberText.setText(TenantInfoDao.getInstance().getCurrent().getUsername());
        //设置清除数据种类
        binding.radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton rb = radioGroup.findViewById(i);
            // The hint carries the type code rather than the label, so each radio button's hint
            // must hold a code.
            dataType = rb.getHint().toString();
        });
    }

    @Override
    public void showWaiting() {
        showToast("验证码已发送至您的手机");
        codeTimer.start();
        binding.captchaEdit.requestFocus();
    }

    /**
     * autoDismiss(false) keeps the dialog open between presses. Each press lowers
     * remainingConfirms, 3 to 2 to 1 to 0, and the press that reaches 0 calls clearData. The
     * dialog is closed in showSaved.
     */
    @Override
    public void hideWaiting() {
        remainingConfirms = TOTAL_CLEAR_COUNT;
        confirmDialog = new MaterialDialog.Builder(this)
                .title("确定清空数据")
                .customView(R.layout.clear_data_content, false)
                .positiveText("确定")
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    remainingConfirms--;
                    if (remainingConfirms == 0) {
                        clearData();
                    }
                    final SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
                    builder.append2("清空数据不可恢复 ")
                            .append2(String.valueOf(remainingConfirms))
                            .foregroundColor(getResources().getColor(R.color.colorRed));
                    warningTv.setText(builder.build());
                })
                .negativeText("取消")
                .onNegative((dialog, which) -> dialog.dismiss())
                .autoDismiss(false)
                .build();
        confirmDialog.show();
        // The custom view exists only after build, so warningTv is looked up here, and the
        // starting count is rendered once; the positive handler renders each later value.
        View customView = confirmDialog.getCustomView();
        if (customView != null) {
            warningTv = customView.findViewById(R.id.clear_data_tv);
            final SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
            builder.append2("清空数据不可恢复 ")
                    .append2(String.valueOf(remainingConfirms))
                    .foregroundColor(getResources().getColor(R.color.colorRed));
            warningTv.setText(builder.build());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so that no tick touches the buttons after the activity is
        // destroyed.
        codeTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.code_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.code_btn) {
            // The local password check runs first, and only a match sends the trimmed password to
            // the presenter.
            if (checkPassword()) {
                clearDataPresenter.checkPassword(binding.passwordEdit.getText().toString().trim());
            }
        } else if (id == R.id.submit_btn) {
            if (checkPassword() && checkValidateCode()) {
                clearDataPresenter.validateResetCaptcha(binding.captchaEdit.getText().toString());
            }
        }
    }

    /**
     * Static helper that forwards a click to onViewClicked on the given activity.
     */
    static final void onViewClicked_aroundBody0(SettingClearDataActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    @Override
    public void showSaved() {
        // confirmDialog is assigned in hideWaiting, which must have run before this.
        confirmDialog.dismiss();
        ActivityNavigator.startActivity(this, ClearDataActivity.class, false);
    }

    private void clearData() {
        final String password = binding.passwordEdit.getText().toString().trim();
        // The captcha is passed as typed; only the password is trimmed.
        final String captcha = binding.captchaEdit.getText().toString();
        clearDataPresenter.resetPassword(password, captcha, dataType);
    }

    /**
     * Only rejects input that is empty after trimming.
     */
    private boolean checkValidateCode() {
        final String code = binding.captchaEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            binding.captchaEdit.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * 检查密码
     *
     * @return 密码是否可用
     */
    private boolean checkPassword() {
        final String password = binding.passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            binding.passwordEdit.requestFocus();
            return false;
        }
        // The encrypted input is compared with the stored password of employee 0000, and a missing
        // employee fails the check.
        Employee employee = EmployeeManager.getInstance().getEmployee("0000");
        if (employee == null || !employee.getPassword().equals(CryptoUtils.encrypt(password))) {
            showToast("密码有误，请重新输入");
            binding.passwordEdit.requestFocus();
            return false;
        }
        return true;
    }
}
