/*
 * Asks for the password of a fixed account and passes the account and password to a listener,
 * which performs the actual login. newInstance stores the account under "NAME", readArguments
 * reads it back, and initView shows it in a disabled field. The login button, wired through the
 * generated binding class, reaches onViewClicked, which runs submit. submit reports empty fields
 * with a toast.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.databinding.DialogSettingChangeAccountPasswordLoginBinding;
import com.albefen.lcyg.fbj.R;
import org.aspectj.lang.JoinPoint;

public class SettingChangeAccountPasswordLoginDialogFragment extends BaseDialogFragment<DialogSettingChangeAccountPasswordLoginBinding> {
    /**
     * Account name taken from the arguments and shown read-only in initView.
     */
    private String account;
    private PasswordLoginListener listener;

    /**
     * Reads the account from the field rather than the account field, so a trimmed copy is sent.
     * If no listener is set, valid input is silently dropped.
     */
    private void submit() {
        String account = binding.accountEt.getText()
                .toString()
                .trim();
        String password = binding.passwordEt.getText()
                .toString()
                .trim();
        if (TextUtils.isEmpty(account)) {
            showToast("账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }
        if (listener != null) {
            listener.onLogin(account, password);
        }
    }


    public static SettingChangeAccountPasswordLoginDialogFragment newInstance(String account) {
        Bundle args = new Bundle();
        args.putString("NAME", account);
        SettingChangeAccountPasswordLoginDialogFragment fragment = new SettingChangeAccountPasswordLoginDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_setting_change_account_password_login;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void initView() {

        // Shows the account text as typed, with no masking.
        binding.accountEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        binding.accountEt.setText(account);
        // Disabled so the account cannot be changed, only confirmed with a password.
        binding.accountEt.setEnabled(false);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        if (arguments != null) {
            account = arguments.getString("NAME");
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public SettingChangeAccountPasswordLoginDialogFragment setLoginListener(PasswordLoginListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick(R.id.login_btn)
    public void onViewClicked(View view) {
        // The binding registers only login_btn, so this check passes for every bound click.
        if (view.getId() == R.id.login_btn) {
            submit();
        }
    }

    /**
     * A static forwarder that calls onViewClicked on the given fragment. The join point is not
     * used.
     */
    static final void onViewClicked_aroundBody0(SettingChangeAccountPasswordLoginDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    public interface PasswordLoginListener {
        void onLogin(String acc, String pwd);
    }
}
