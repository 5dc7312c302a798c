/*
 * Runs the registration screen: click handlers check the input, then pass the account, phone,
 * password, verify code, token, referrer and source index to RegisterPresenter, which answers
 * through the RegisterView callbacks. initData creates the presenter and asks it for referrers;
 * these arrive in onReferralItemsLoaded and enable the spinner. A sent verify code stores its
 * token and starts a 60-second countdown, and submitRegister sends that token, which stays null
 * until onVerifyCodeSent has run. The agreement dialog only sets the checkbox that validateForm
 * requires.
 */
package com.albefen.lcyg.czb.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.databinding.ActivityUserRegisterBinding;
import com.albefen.lcyg.czb.mvp.presenter.RegisterPresenter;
import com.albefen.lcyg.czb.mvp.view.RegisterView;
import com.albefen.lcyg.fbj.R;

/**
 * <p>
 * 用户注册界面
 * </p>
 * @see RegisterView
 * @see RegisterPresenter
 */
public class UserRegisterActivity extends BaseActivity<ActivityUserRegisterBinding> implements RegisterView {

    /**
     * Referral source from the radio group: 0 means none chosen yet, 1 referrer, 2 network, 3
     * friend, as set in init; validateForm rejects 0.
     */
    private int sourceIndex = 0;
    /**
     * Last trimmed number read by validatePhone or validateForm, used by the verify-code request
     * in onClick.
     */
    private String phone;
    private RegisterPresenter presenter;
    /**
     * Token from onVerifyCodeSent, passed on to register.
     */
    private String token;
    /**
     * 60000 ms with 1000 ms ticks gives 60 ticks; it is started on each sent code and cancelled in
     * onDestroy.
     */
    private CountDownTimer countDownTimer = new VerifyCountDownTimer(this, 60000L, 1000L);

    /**
     * Referrer names last given to onReferralItemsLoaded; onReferralEmpty checks this before
     * disabling the spinner.
     */
    String[] referralItems;
    /**
     * Passed unchanged to register; no method of this class assigns it.
     */
    String referrer;

    /**
     * 显示用户协议
     */
    private void showContractDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.dialog_contract, false);
        builder.positiveText("同意");
        // The agree and refuse buttons only set the agreement checkbox, which is how this dialog
        // affects validateForm.
        builder.onPositive((dialog, which) ->
                binding.agreementCheckBox.setChecked(true));
        builder.negativeText("拒绝");
        builder.onNegative((dialog, which) ->
                binding.agreementCheckBox.setChecked(false));
        MaterialDialog dialog = builder.build();
        // The WebView is set up only if the custom view was inflated; wide viewport with overview
        // mode fits the local page to the screen width.
        if (dialog.getCustomView() != null) {
            WebView webView = dialog.getCustomView().findViewById(R.id.web_view);
            WebSettings settings = webView.getSettings();
            settings.setSupportZoom(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setLoadsImagesAutomatically(true);
            // The agreement text comes from the app's bundled assets, not from the network.
            webView.loadUrl("file:///android_asset/contract.html");
            webView.setWebChromeClient(new ContractChromeClient(this, dialog));
        }
    }

    /**
     * 验证手机号码
     *
     * @return 合法与否
     */
    private boolean validatePhone() {
        // Stores the trimmed number in the field so that after a true return onClick can send it
        // to the presenter.
        phone = binding.phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            binding.phoneEt.requestFocus();
            return false;
        }
        // Emptiness is checked first so isMobile only sees non-empty text; each failure shows one
        // toast, focuses the field and returns.
        if (!PhoneUtils.isMobile(phone)) {
            showToast("请输入正确手机号");
            binding.phoneEt.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * 验证注册表单
     *
     * @return 是否合法
     */
    private boolean validateForm() {

        // 验证用户名是否合法
        String username = binding.accountEt.getText().toString().trim();
        // Checks run top to bottom and stop at the first failure, so one message shows at a time
        // and focus goes to that field.
        if (TextUtils.isEmpty(username)) {
            showToast("请输入账号");
            binding.accountEt.requestFocus();
            return false;
        }
        // 最小长度
        if (username.length() < 6) {
            showToast("账号不能小于6位字符");
            binding.accountEt.requestFocus();
            return false;
        }
        // 必须以字母开头
        if (!Character.isLetter(username.charAt(0))) {
            showToast("账号必须以字母为开头");
            binding.accountEt.requestFocus();
            return false;
        }

        // 必须由字母和数字组成
        if (!PhoneUtils.isAlphanumeric(username)) {
            showToast("账号必须以字母和数字组成");
            binding.accountEt.requestFocus();
            return false;
        }

        // 验证密码是否合法
        String password = binding.passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            binding.passwordEt.requestFocus();
            return false;
        }
        // 最小长度
        if (password.length() < 6) {
            showToast("设置密码不能小于6位字符");
            binding.passwordEt.requestFocus();
            return false;
        }

        // 验证确认密码
        String confirmPassword = binding.confirmPasswordEt.getText().toString().trim();
        // Compares the account with the confirmation entry; because later checks require that
        // entry to equal the password, this keeps account and password different.
        if (username.equals(confirmPassword)) {
            showToast("账号和密码不能一致");
            binding.confirmPasswordEt.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            showToast("请输入确认密码");
            binding.confirmPasswordEt.requestFocus();
            return false;
        }

        // 是否两次密码一致
        if (!confirmPassword.equals(password)) {
            showToast("两次密码输入不一致");
            binding.confirmPasswordEt.requestFocus();
            return false;
        }

        // 验证手机号
        phone = binding.phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            binding.phoneEt.requestFocus();
            return false;
        }
        if (!PhoneUtils.isMobile(phone)) {
            showToast("请输入正确手机号");
            binding.phoneEt.requestFocus();
            return false;
        }

        // 验证验证码
        String verifyCode = binding.verifyCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请输入验证码");
            binding.verifyCodeEt.requestFocus();
            return false;
        }

        // 软件获知方式
        if (sourceIndex == 0) {
            showToast("请选择软件获知方式");
            return false;
        }
        // The referrer option is refused while the spinner is disabled, which lasts until
        // onReferralItemsLoaded gets a non-empty list.
        if (sourceIndex == 1 && !binding.referrerSpinner.isEnabled()) {
            showToast("暂无推荐人，请选择其他获知方式");
            return false;
        }

        // 是否同意用户协议
        if (!binding.agreementCheckBox.isChecked()) {
            showToast("请阅读软件使用许可协议");
            return false;
        }

        return true;
    }

    /**
     * 提交注册信息
     */
    public void submitRegister() {
        // Reads every field again rather than reusing the checked values; sourceIndex goes as a
        // number from 1 to 3.
        presenter.register(
                binding.accountEt.getText().toString().trim(),
                binding.phoneEt.getText().toString().trim(),
                binding.passwordEt.getText().toString().trim(),
                binding.verifyCodeEt.getText().toString().trim(),
                token,
                referrer,
                sourceIndex);
    }

    @Override
    public void requestVerifyCode(String phone) {
        // Hands the request to the presenter; onClick calls the presenter directly instead of this
        // method.
        presenter.requestVerifyCode(phone);
    }

    @Override
    public void onVerifyCodeSent(String token) {
        // The token is kept for submitRegister before the countdown restarts.
        this.token = token;
        countDownTimer.start();
        showToast("验证码已发送！");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_register;
    }

    /**
     * 初始化界面
     */
    @Override
    protected void init() {
        binding.accountEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // 软件获知方式选择
        binding.sourceRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Hides the referrer area on every change, so it shows only while the referrer option
            // is checked.
            binding.referrerLayout.setVisibility(View.GONE);
            switch (checkedId) {
                case R.id.radio_software_net:
                    sourceIndex = 2;
                    break;
                case R.id.radio_software_reference:
                    sourceIndex = 1;
                    if (binding.referrerLayout.getVisibility() == View.GONE)
                        binding.referrerLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.radio_software_friend:
                    sourceIndex = 3;
                    break;
            }
        });
        // 初始化推荐人列表
        binding.referrerSpinner.setEnabled(false);
        binding.referrerSpinner.setOnItemSelectedListener(new ReferralSelectListener(this));
    }

    /**
     * 创建注册逻辑并加载推荐人
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The activity serves as both context and view; loading referrers ends in
        // onReferralItemsLoaded or onReferralEmpty.
        presenter = new RegisterPresenter(this, this);
        presenter.loadReferrers();
    }

    @OnClick({R.id.verify_code_btn, R.id.user_agreement_tv, R.id.user_register_btn, R.id.login_now_tv})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.verify_code_btn: // 点击获取验证码
                // A code is requested only for a valid number, using the phone field that
                // validatePhone has just set.
                if (validatePhone()) {
                    presenter.requestVerifyCode(phone);
                }
                break;
            case R.id.user_agreement_tv: // 打开用户协议
                showContractDialog();
                break;
            case R.id.user_register_btn: // 点击注册按钮
                if (validateForm()) {
                    submitRegister();
                }
                break;
            case R.id.login_now_tv: // 点击已有账号按钮
                // Closes this screen without registering.
                this.finish();
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the countdown from ticking after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void reload() {
        // Paired with onDataLoaded, which dismisses this loading indicator.
        showLoading();
    }

    @Override
    public void showMessage(String message) {
        super.showToast(message);
    }

    @Override
    public void onRegisterSuccess() {
        showToast("注册成功，请登录");
        // Closes the screen once the presenter reports success.
        finish();
    }

    @Override
    public void onReferralEmpty() {
        // Leaves the spinner enabled if an earlier load already filled it.
        if (referralItems == null || referralItems.length == 0) {
            binding.referrerSpinner.setEnabled(false);
        }
    }

    @Override
    public void onReferralItemsLoaded(String[] items) {
        this.referralItems = items;
        // With items {A, B} the spinner is enabled and shows A; with an empty array it gets an
        // empty adapter and keeps its previous enabled state.
        ArrayAdapter<?> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, referralItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.referrerSpinner.setAdapter(adapter);
        if (referralItems.length > 0) {
            binding.referrerSpinner.setEnabled(true);
            binding.referrerSpinner.setSelection(0);
        }
    }

    @Override
    public void onDataLoaded() {
        dismissLoading();
    }
}
