/*
 * Screen that confirms a QR-code login, using a ticket that initData reads from the TICKET intent
 * extra and a QrCodeLoginPresenter that initData creates. Tapping login hands that ticket to the
 * presenter, and tapping cancel finishes the screen; both taps reach onViewClicked and run through
 * NoFastClickAspect with QRLoginClickClosure. The QRLoginView callbacks show or dismiss the
 * loading dialog, toast messages, route errors by code and finish on success.
 */
package com.albefen.lcyg.czb.login.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.activity.AccountErrorActivity;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.databinding.ActivityQrLoginBinding;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.presenter.login.QrCodeLoginPresenter;

import app.view.QRLoginView;

public class QRLoginActivity extends BaseActivity<ActivityQrLoginBinding> implements QRLoginView {

    /**
     * Built once by the static initializer and shared by every instance; each click pairs it with
     * the current activity and view to form the join point.
     */
    private static JoinPoint.StaticPart viewClickedStaticPart = null;

    /**
     * Null when the intent carries no TICKET extra; a login click passes it unchanged to the
     * presenter.
     */
    private String ticket;

    /**
     * Assigned in initData; a login click dereferences it, so it must be set before the buttons
     * are tapped.
     */
    private QrCodeLoginPresenter presenter;

    static {
        ajc$preClinit();
    }

    // Describes onViewClicked for the join point handed to NoFastClickAspect.
    private static void ajc$preClinit() {
        Factory factory = new Factory("QRLoginActivity.java", QRLoginActivity.class);
        viewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.login.activity.QRLoginActivity",
                        "android.view.View", "view", "", "void"), 42);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_login;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new QrCodeLoginPresenter(this, this);
        ticket = getIntent().getStringExtra("TICKET");
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        // Any result other than SESSION_ERROR and LOGIN_ACCOUNT_DISABLE_ERROR just shows the
        // response message.
        if (errorCode == ErrorCode.SESSION_ERROR) {
            ActivityNavigator.startActivity(this, AccountErrorActivity.class, false);
        } else if (errorCode == ErrorCode.LOGIN_ACCOUNT_DISABLE_ERROR) {
            // The account-disabled case closes this screen through the dialog's listener rather
            // than right away.
            showErrorDialogWithListener(response.getMessage(), di -> finish());
        } else {
            showError(response.getMessage());
        }
    }

    @Override
    public void onClear() {
        showLoadingDialog();
    }

    @Override
    public void onRefresh() {
        dismissLoading();
    }

    @Override
    public void onQrLoginSuccess() {
        finish();
    }

    @Override
    public void onMessage(String message) {
        showToast(message);
    }

    @OnClick({R.id.login_btn, R.id.cancel_btn})
    public void onViewClicked(View view) {
        // The click body runs through NoFastClickAspect, which drops repeated taps.
        try {
            // The activity serves as both the executing object and the target, and the view is the
            // single argument recorded.
            JoinPoint point = Factory.makeJP(viewClickedStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundJoinPoint(new QRLoginClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void onViewClicked_aroundBody0(QRLoginActivity activity, View view, JoinPoint point) {
        // Ids other than these two fall through and nothing happens.
        int id = view.getId();
        if (id == R.id.cancel_btn) {
            activity.finish();
        } else if (id == R.id.login_btn) {
            activity.presenter.loginWithTicket(activity.ticket);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping; it never returns, and the
     * throw at the call site only satisfies the compiler's flow checks.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
