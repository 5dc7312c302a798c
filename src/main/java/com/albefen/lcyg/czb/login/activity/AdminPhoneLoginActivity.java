/*
 * Runs the phone-and-SMS-code login screen. The verify-code button checks the phone and asks
 * CaptchaPresenter for a code; the captchaId comes back through showCaptcha, which starts a
 * 60-second countdown. The login button checks the privacy box and the fields, then passes phone,
 * code and captchaId to CaptchaLoginPresenter. A successful login starts SyncPresenter.sync(true),
 * and an EVENT_FIRST_SYNC_DATA event on EventBus then sets isInitData and opens
 * EmployeeLoginActivity in a new task. Failed responses are routed by ErrorCode to the
 * password-setting screen, the upgrade screen or a toast, and a sticky EVENT_LOGIN_ERROR_PHONE
 * event refills the phone field.
 */
package com.albefen.lcyg.czb.login.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.activity.PrivacyWebActivity;
import com.albefen.lcyg.czb.common.activity.UpgradeActivity;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.UpgradeInfo;
import com.albefen.lcyg.czb.common.enums.AgreementUrl;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardVisibilityHelper;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivityAdminPhoneLoginBinding;
import com.albefen.lcyg.czb.login.fragment.UserAgreementDialogFragment;
import com.albefen.lcyg.czb.setting.fragment.SettingWeChatQrDialogFragment;
import com.albefen.lcyg.fbj.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter.login.CaptchaLoginPresenter;

import app.presenter3.CaptchaPresenter;
import app.presenter3.SyncPresenter;

import view.AuthView;

import app.view.AccountBindingView;
import org.aspectj.lang.JoinPoint;

/**
 * 验证码登录页面.
 */
public class AdminPhoneLoginActivity extends BaseActivity<ActivityAdminPhoneLoginBinding>
        implements AuthView, AccountBindingView {

    /**
     * 验证码获取倒计时.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60_000, 1_000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,500 ms left shows as 59秒.
            int second = (int) (millisUntilFinished / 1000);
            binding.verifyCodeBtn.setText(second + "秒");
            // The button is disabled again on every tick, so it stays locked for the whole
            // countdown.
            binding.verifyCodeBtn.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // onEventMessageSticky also calls this directly after cancel(), which resets the
            // button at once.
            binding.verifyCodeBtn.setText("重新获取");
            binding.verifyCodeBtn.setEnabled(true);
        }
    };

    /**
     * 验证码P.
     */
    private CaptchaPresenter verifyCodePresenter;

    /**
     * 登录P.
     */
    private CaptchaLoginPresenter loginPresenter;

    /**
     * Started by onLoginSuccess with sync(true).
     */
    private SyncPresenter syncPresenter;

    /**
     * 验证码ID.
     */
    private String captchaId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_phone_login;
    }

    @Override
    public void handleBack() {
        // Back does not finish the login screen; it tries to send the task to the background. With
        // false, the task moves only if this activity is the task root; otherwise the call does
        // nothing.
        moveTaskToBack(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each presenter takes this activity for both constructor arguments. All three must exist
        // before any click or presenter callback runs.
        this.verifyCodePresenter = new CaptchaPresenter(this, this);
        this.loginPresenter = new CaptchaLoginPresenter(this, this);
        this.syncPresenter = new SyncPresenter(this, this);
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onLoginSuccess() {
        // Login success does not navigate here; this screen moves on to EmployeeLoginActivity only
        // in onEventMessage, on EVENT_FIRST_SYNC_DATA.
        syncPresenter.sync(true);
    }

    @Override
    public void showCaptcha(String captchaId) {
        // submitLogin requires the stored id and it is forwarded to CompletePasswordActivity.
        // Until a code has been sent it stays null, and login stops with 验证码错误.
        this.captchaId = captchaId;
        countDownTimer.start();
        binding.loginVerifyCodeEt.requestFocus();
        showToast("验证码已发送");
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        // The response code is mapped to an ErrorCode; any code not listed below falls into the
        // last branch.
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        if (errorCode == ErrorCode.LOGIN_NEW_DEVICE_PASSWORD_FAILED_ERROR) {
            // 1.新设备登录需要设置密码
            String phone = binding.loginPhoneEt.getText().toString().trim();
            // Phone, code and captchaId are forwarded so CompletePasswordActivity can repeat this
            // same login with a password added.
            String verifyCode = binding.loginVerifyCodeEt.getText().toString().trim();
            ActivityNavigator.startActivityWithExtras(this, CompletePasswordActivity.class,
                    new String[]{"PHONE", "VERIFY_CODE", "CAPTCHA_ID"},
                    new String[]{phone, verifyCode, captchaId}, false);
        } else if (errorCode == ErrorCode.UPGRADE_ERROR) {
            // 2.APP有新版本, 需要跳转到升级页面
            Map<String, Object> others = response.getOthers();
            // If the others map is missing or empty, or JsonUtils cannot turn it into UpgradeInfo,
            // the user stays here with no message.
            if (others != null && !others.isEmpty()) {
                UpgradeInfo upgradeInfo = JsonUtils.fromMap(others, UpgradeInfo.class);
                if (upgradeInfo != null) {
                    ActivityNavigator.startActivityWithExtras(this, UpgradeActivity.class,
                            new String[]{"VERSION"}, new Object[]{upgradeInfo}, false);
                }
            }
        } else if (errorCode == ErrorCode.LOGIN_ACCOUNT_DISABLE_ERROR
                || errorCode == ErrorCode.LOGIN_NOT_WHITELIST_ERROR) {
            // 3.停用账号或不在白名单 => 提示
            this.onError2(response.getMessage());
        } else {
            // 4.其他错误直接输出
            this.showError(response.getMessage());
        }
    }

    @Override
    public void onError2(String message) {
        super.showToast(message);
    }

    @Override
    protected void init() {
        // When the keyboard opens, the form scrolls by the keyboard height and the mode button is
        // hidden. On close, showing the button is posted to the handler, which defers it to a
        // later pass of the message loop.
        KeyboardVisibilityHelper.observe(this, (isOpen, keyboardHeight) -> {
            if (isOpen) {
                binding.scrollView.smoothScrollTo(0, keyboardHeight);
                binding.modeChangeBtn.setVisibility(View.GONE);
            } else {
                handler.post(() -> binding.modeChangeBtn.setVisibility(View.VISIBLE));
            }
        });
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_kf);
        if (drawable != null) {
            // The icon is given 15dp square bounds first, because setCompoundDrawablesRelative
            // draws the drawable with the bounds it already has.
            drawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.size_dp_15),
                    getResources().getDimensionPixelSize(R.dimen.size_dp_15));
            binding.toolbar.getTitleEndTv().setCompoundDrawablesRelative(drawable, null, null, null);
            binding.toolbar.getTitleEndTv().setCompoundDrawablePadding(
                    getResources().getDimensionPixelSize(R.dimen.size_dp_3));
        }
        binding.toolbar.setTitleEndTvClick(v -> SafeDialogUtils.showActivityDialog(
                this, SettingWeChatQrDialogFragment.newInstance()));

        // While isAgreePrivacy is false, the agreement dialog is shown each time this screen
        // initialises. In this path, crash reporting starts only when that dialog is dismissed.
        if (!ConfigPrefs.getBoolean2("isAgreePrivacy", false)) {
            UserAgreementDialogFragment dialogFragment = UserAgreementDialogFragment.newInstance();
            dialogFragment.setOnDismissListener(dialog -> CommonUtils.initCrashReport(this));
            SafeDialogUtils.showActivityDialog(this, dialogFragment);
        }

        // The checkbox label is read as HTML from the layout and its links become in-app spans.
        // LinkMovementMethod is needed for those spans to receive taps.
        binding.cbxPrivacy.setText(this.buildClickableHtml(binding.cbxPrivacy.getText().toString()));
        binding.cbxPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 富文本字符串转可点击的Span.
     *
     * @param text html字符串
     * @return 可点击的Span
     */
    @SuppressWarnings({"deprecation"})
    private CharSequence buildClickableHtml(String text) {

        // The one-argument Html.fromHtml is deprecated, hence the suppression. Each anchor in the
        // text becomes a URLSpan.
        Spanned spanned = Html.fromHtml(text);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        // The text is copied into a mutable builder so spans can be added, and each URLSpan found
        // gets a ClickableSpan over the same range.
        URLSpan[] urls = spannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan urlSpan : urls) {
            replaceUrlSpan(spannableStringBuilder, urlSpan);
        }
        return spannableStringBuilder;
    }

    private void replaceUrlSpan(SpannableStringBuilder spannableStringBuilder, URLSpan urlSpan) {
        int start = spannableStringBuilder.getSpanStart(urlSpan);
        int end = spannableStringBuilder.getSpanEnd(urlSpan);
        // The new span reuses the start, end and flags of the URLSpan, so it covers exactly the
        // linked text.
        int flags = spannableStringBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // The href is treated as a key, not an address: it is upper-cased and looked up
                // with AgreementUrl.valueOf. An href with no matching constant makes valueOf throw
                // IllegalArgumentException.
                String url = urlSpan.getURL();
                ActivityNavigator.startActivityWithExtras(
                        AdminPhoneLoginActivity.this, PrivacyWebActivity.class, new String[]{"DATA"},
                        new Object[]{AgreementUrl.valueOf(url.toUpperCase()).getUrl()}, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Links are drawn in the primary colour with no underline.
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, start, end, flags);
    }

    @OnTextChanged(value = R.id.login_phone_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onLoginPhoneEtAfterChanged(Editable s) {
        // The phone text is trimmed, so a field holding only spaces keeps the clear button hidden.
        binding.clearBtn.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.GONE : View.VISIBLE);
    }

    @NoFastClick
    @OnClick({R.id.login_btn, R.id.clear_btn, R.id.mode_change_btn, R.id.verify_code_btn, R.id.tip_tv})
    public void onClick(View view) {
        // One handler serves five views; AdminPhoneLoginActivity_ViewBinding routes their clicks
        // here and the view id picks the action.
        switch (view.getId()) {
            case R.id.clear_btn:
                binding.loginPhoneEt.setText("");
                binding.loginPhoneEt.requestFocus();
                // Clearing the phone also empties the code, so an old code is not submitted with a
                // new number.
                binding.loginVerifyCodeEt.setText("");
                break;
            case R.id.login_btn:
                // The privacy checkbox is checked before any field is validated.
                if (!binding.cbxPrivacy.isChecked()) {
                    showToast("请阅读并勾选用户协议与隐私政策");
                } else {
                    this.submitLogin();
                }
                break;
            case R.id.mode_change_btn:
                ActivityNavigator.startActivity(this, AdminPasswordLoginActivity.class, true);
                break;
            case R.id.verify_code_btn:
                String phone = binding.loginPhoneEt.getText().toString().trim();
                // An empty or malformed number stops with a toast before any request; the
                // presenter then answers through showCaptcha.
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机不能为空");
                    return;
                }
                if (!PhoneUtils.isPhoneNumber(phone)) {
                    showToast("请输入正确手机号！");
                    return;
                }
                this.verifyCodePresenter.sendLoginCaptcha(phone);
                break;
            case R.id.tip_tv:
                new MaterialDialog.Builder(this)
                        .content("新用户注册\n" +
                                "●注册账号前先联系客服确认手机号\n" +
                                "●未注册账号的手机号，获取验证码登录后即为创建的新账户\n" +
                                "\n" +
                                "老用户登录\n" +
                                "●输入手机号获取验证码登录或切换页面密码登录")
                        .contentColorRes(R.color.textColor)
                        .positiveText("确定")
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Static helper that takes the activity, the view and an AspectJ JoinPoint and only calls
     * onClick; the JoinPoint is not used.
     */
    static final void onClick_aroundBody0(AdminPhoneLoginActivity activity, View view, JoinPoint joinPoint) {
        activity.onClick(view);
    }

    /**
     * 登录.
     */
    private void submitLogin() {
        // Checks run in order and stop at the first failure: phone present, phone valid, a
        // captchaId received, code present, code at least 6 characters. For example, a 5-digit
        // code shows 验证码错误.
        String phone = binding.loginPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            showToast("请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(captchaId)) {
            showToast("验证码错误");
            return;
        }
        String verifyCode = binding.loginVerifyCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请填写验证码");
            return;
        }
        if (verifyCode.length() < 6) {
            showToast("验证码错误");
            return;
        }
        // A null password means a plain captcha login; CompletePasswordActivity calls the same
        // method with an encrypted password.
        loginPresenter.login(phone, verifyCode, captchaId, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription lasts only from onStart to onStop. Sticky events posted while the
        // screen is stopped are replayed to the sticky subscriber when it registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        if (result.status == EventType.EVENT_FIRST_SYNC_DATA) {
            // First-time data initialisation is marked done before EmployeeLoginActivity opens in
            // a new task.
            ConfigPrefs.putValue("isInitData", 1);
            ActivityNavigator.startActivityNewTask(this, EmployeeLoginActivity.class);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessageSticky(Result2 result) {
        // The sticky event is removed first, so it is not replayed on the next register in
        // onStart. Its message carries the phone number to refill.
        if (result.status == EventType.EVENT_LOGIN_ERROR_PHONE) {
            // 1.取消事件粘性
            EventBus.getDefault().removeStickyEvent(result.getClass());
            // 2.收到数据 -> UI回填
            this.runOnUiThread(() -> {
                // cancel() stops the ticks, and onFinish() is then called by hand to restore 重新获取
                // and enable the button straight away.
                countDownTimer.cancel();
                countDownTimer.onFinish();
                binding.loginPhoneEt.setText(result.message);
                binding.loginVerifyCodeEt.setText("");
                binding.loginVerifyCodeEt.requestFocus();
            });
        }
    }

    @Override
    public void onClear() {
        // onClear shows the loading dialog and onRefresh dismisses it, acting as the view's
        // show/hide pair.
        showLoadingDialog();
    }

    @Override
    public void onRefresh() {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first, so no tick touches binding after the activity is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
