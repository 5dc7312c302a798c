/*
 * Drives an admin sign-in screen where the user types an account and password, must tick a privacy
 * checkbox, and then hands the credentials to a PasswordLoginPresenter. The activity is also that
 * presenter's AuthView: a successful login starts a sync through SyncPresenter, and a failed
 * result is routed by its error code to a dialog, an upgrade screen or a message. EventBus events
 * are received only between onStart and onStop; they prefill the account after a reset and open
 * EmployeeLoginActivity once the first data sync is reported. Links in the checkbox's HTML text
 * open agreement pages in PrivacyWebActivity.
 */
package com.albefen.lcyg.czb.login.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardVisibilityHelper;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivityAdminPasswordLoginBinding;
import com.albefen.lcyg.czb.setting.fragment.SettingWeChatQrDialogFragment;
import com.albefen.lcyg.fbj.R;

import java.util.Map;

import app.presenter.login.PasswordLoginPresenter;
import app.presenter3.SyncPresenter;
import view.AuthView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.lang.JoinPoint;

public class AdminPasswordLoginActivity extends BaseActivity<ActivityAdminPasswordLoginBinding> implements AuthView {

    /**
     * Both presenters are created in initData with this activity as both context and view, so they
     * are null until initData has run.
     */
    private PasswordLoginPresenter loginPresenter;
    private SyncPresenter syncPresenter;

    @Override
    public void onMessage(String msg) {}
    @Override
    public void onRefresh() {
        super.dismissLoading();
    }
    @Override
    public void onClear() {
        super.showLoadingDialog();
    }

    @Override
    protected void initData(Bundle bundle) {
        loginPresenter = new PasswordLoginPresenter(this, this);
        syncPresenter = new SyncPresenter(this, this);
    }

    @Override
    public void onLoginSuccess() {
        // A successful login only starts the sync; this screen is left later, in onEventMessage,
        // when EVENT_FIRST_SYNC_DATA arrives.
        syncPresenter.sync(true);
    }
    @Override
    public void onItemRemoved(ApiResponse result) {
        // Routes a failed result by its code. A new-device failure gets a dialog that can't be
        // cancelled and leads to phone login. An upgrade error opens UpgradeActivity. A disabled
        // or non-whitelisted account gets a toast. Any other code goes to showError.
        ErrorCode errorCode = ErrorCode.of(result.getCode());

        if (errorCode == ErrorCode.LOGIN_NEW_DEVICE_FAILED_ERROR) {
            new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content(result.getMessage())
                    .positiveText("确定")
                    .onPositive((dialog, which) -> {
                        // Does the same as the mode-change button: a valid phone number in the
                        // account field is posted as EVENT_LOGIN_ERROR_PHONE before phone login
                        // opens.
                        String phone = binding.loginUserEt.getText().toString().trim();
                        if (PhoneUtils.isValidPhone(phone)) {
                            EventBus.getDefault().post(new Result2(EventType.EVENT_LOGIN_ERROR_PHONE, phone));
                        }
                        ActivityNavigator.startActivity(this, AdminPhoneLoginActivity.class, true);
                    })
                    .cancelable(false)
                    .build().show();
            return;
        }
        if (errorCode == ErrorCode.UPGRADE_ERROR) {
            Map<String, Object> others = result.getOthers();
            // An upgrade error with no extra data, or with data that can't be turned into an
            // UpgradeInfo, is dropped with no message shown.
            if (others == null || others.isEmpty()) return;
            UpgradeInfo upgradeInfo = JsonUtils.toBean(others, UpgradeInfo.class);
            if (upgradeInfo == null) return;
            // The parsed UpgradeInfo is passed to UpgradeActivity under the key VERSION.
            ActivityNavigator.startActivityWithExtras(this, UpgradeActivity.class, new String[]{"VERSION"}, new Object[]{upgradeInfo}, false);
            return;
        }
        if (errorCode == ErrorCode.LOGIN_ACCOUNT_DISABLE_ERROR || errorCode == ErrorCode.LOGIN_NOT_WHITELIST_ERROR) {
            onError2(result.getMessage());
            return;
        }
        showError(result.getMessage());
    }
    @Override
    public void onError2(String msg) {
        super.showToast(msg);
    }

    @Override
    protected void init() {
        // 使用简洁的键盘显示隐藏监听
        KeyboardVisibilityHelper.registerKeyboardListener(this, (isVisible, keyboardHeight) -> {
            // While the keyboard shows, the form scrolls down by the keyboard height (800 px
            // scrolls to y=800) and the bottom layout is hidden. The layout is shown again in a
            // posted task, so that runs after this callback returns.
            if (isVisible) {
                binding.scrollView.smoothScrollTo(0, keyboardHeight);
                // 隐藏底部布局
                binding.bottomLayout.setVisibility(View.GONE);
            } else {
                // 显示底部布局
                handler.post(() -> binding.bottomLayout.setVisibility(View.VISIBLE));
            }
        });

        Drawable customerServiceIcon = ContextCompat.getDrawable(this, R.drawable.ic_kf);
        if (customerServiceIcon != null) {
            // 设置图标大小
            int iconSize = (int) getResources().getDimensionPixelSize(R.dimen.size_dp_15);
            // setCompoundDrawablesRelative draws the drawable with the bounds it already has, so
            // they must be set first; otherwise the icon keeps empty bounds and draws at zero
            // size.
            customerServiceIcon.setBounds(0, 0, iconSize, iconSize);

            binding.toolbar.getTitleEndTv().setCompoundDrawablesRelative(customerServiceIcon, null, null, null);

            // 设置图标与文字的间距
            int iconPadding = (int) getResources().getDimensionPixelSize(R.dimen.size_dp_3);
            binding.toolbar.getTitleEndTv().setCompoundDrawablePadding(iconPadding);
        }

        binding.toolbar.setTitleEndTvClick(v -> SafeDialogUtils.showActivityDialog(this, SettingWeChatQrDialogFragment.newInstance()));
        // Shows the account characters as typed, with no masking.
        binding.loginUserEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        binding.cbxPrivacy.setText(buildLinkedText(binding.cbxPrivacy.getText().toString()));
        // Without LinkMovementMethod the checkbox text would not pass taps to the clickable spans.
        binding.cbxPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * 构建链接文本
     */
    private CharSequence buildLinkedText(String text) {
        // Every <a href> in the checkbox text becomes a URLSpan; text with no anchors gives no
        // spans and keeps its plain content.
        Spanned spanned = Html.fromHtml(text);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);

        // 获取所有URL链接并设置点击事件
        URLSpan[] urls = builder.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan urlSpan : urls) {
            attachUrlSpan(builder, urlSpan);
        }

        return builder;
    }

    /**
     * 为URL Span附加点击事件
     */
    private void attachUrlSpan(SpannableStringBuilder builder, URLSpan span) {
        // The ClickableSpan reuses the link's exact range and flags; the original URLSpan is left
        // in the builder.
        int start = builder.getSpanStart(span);
        int end = builder.getSpanEnd(span);
        int flags = builder.getSpanFlags(span);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = span.getURL();
                // The href is upper-cased and looked up as an AgreementUrl constant name (href abc
                // becomes ABC), and that constant's getUrl is what opens. An href that matches no
                // constant makes valueOf throw IllegalArgumentException.
                ActivityNavigator.startActivityWithExtras(AdminPasswordLoginActivity.this, PrivacyWebActivity.class, new String[]{"DATA"}, new Object[]{AgreementUrl.valueOf(url.toUpperCase()).getUrl()}, false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Links are drawn in colorPrimary with no underline.
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };

        builder.setSpan(clickableSpan, start, end, flags);
    }

    private void submitLogin() {
        // 获取用户输入
        String username = binding.loginUserEt.getText().toString().trim();
        // The password is trimmed too, so " 12 " is sent as "12", and a password of only spaces is
        // rejected as empty.
        String password = binding.loginPasswordEt.getText().toString().trim();

        // 验证输入
        if (TextUtils.isEmpty(username)) {
            showToast("账号不能为空");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }

        loginPresenter.login(username, password);
    }

    @OnClick({R.id.mode_change_btn, R.id.login_btn, R.id.clear_btn, R.id.forget_password_btn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mode_change_btn) {
            String phone = binding.loginUserEt.getText().toString().trim();
            if (PhoneUtils.isValidPhone(phone)) {
                EventBus.getDefault().post(new Result2(EventType.EVENT_LOGIN_ERROR_PHONE, phone));
            }
            ActivityNavigator.startActivity(this, AdminPhoneLoginActivity.class, true);
        } else if (id == R.id.login_btn) {
            // The privacy check runs before input validation, so an unchecked box shows its toast
            // even when both fields are empty.
            if (!binding.cbxPrivacy.isChecked()) {
                showToast("请阅读并勾选用户协议与隐私政策");
                return;
            }
            submitLogin();
        } else if (id == R.id.clear_btn) {
            // Clears both fields and moves focus back to the account field; emptying the account
            // field also hides the clear button through onLoginUserTextAfterChanged.
            binding.loginUserEt.setText("");
            binding.loginUserEt.requestFocus();
            binding.loginPasswordEt.setText("");
        } else if (id == R.id.forget_password_btn) {
            ActivityNavigator.startActivity(this, ForgetPasswordActivity.class, false);
        }
    }

    static final void onClick_aroundBody0(AdminPasswordLoginActivity activity, View view, JoinPoint joinPoint) {
        // Static forwarder that calls onClick on the given activity; the join point is not read.
        activity.onClick(view);
    }

    @OnTextChanged(value = R.id.login_user_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onLoginUserTextAfterChanged(Editable s) {
        String userPhone = s.toString().trim();
        // The clear button shows only when the trimmed account text is non-empty; an input of "  "
        // hides it.
        binding.clearBtn.setVisibility(TextUtils.isEmpty(userPhone) ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置初始化账号EVENT_RESET_ADMIN_LOGIN_TIME后的ui事件处理
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessageSticky(Result2 result2) {
        // Being sticky, the event is also delivered on registration in onStart, even when it was
        // posted before this activity registered.
        if (result2.status == EventType.EVENT_RESET_ADMIN_LOGIN_TIME) {
            // 消费事件，保证只使用一次
            EventBus.getDefault().removeStickyEvent(result2.getClass());
            runOnUiThread(() -> {
                // The event message becomes the account text; the password is emptied and gets
                // focus for re-entry.
                binding.loginUserEt.setText(result2.message);
                binding.loginPasswordEt.setText("");
                binding.loginPasswordEt.requestFocus();
            });
        }
    }

    /**
     * 同步数据完成后的ui事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result2) {
        if (result2.status == EventType.EVENT_FIRST_SYNC_DATA) {
            // Stores isInitData=1 before EmployeeLoginActivity is started in a new task.
            ConfigPrefs.putValue("isInitData", 1);
            ActivityNavigator.startActivityNewTask(AdminPasswordLoginActivity.this, EmployeeLoginActivity.class);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits events to when the screen is
        // started, and a sticky reset event is delivered again at each start until it is removed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void handleBack() {
        // Back does not finish this screen; moveTaskToBack(false) sends the task to the background
        // only when this activity is the task's root, and otherwise does nothing.
        moveTaskToBack(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_password_login;
    }

}
