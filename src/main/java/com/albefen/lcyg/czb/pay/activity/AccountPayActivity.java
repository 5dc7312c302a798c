/*
 * Shows the account fee reminder in a window sized to part of the screen. It shows the tenant logo
 * and name, the expiry date, and the fee amount and count, or a lock notice when the fee lock is
 * on. Fee info comes first from the "DATA" extra in initData. Later it comes from
 * FeePresenter.requestFeeInfo on each resume after the first, and onRequestFeeInfoResult redraws
 * the same views or finishes when no fee is due. Clicks pass through NoFastClickAspect via
 * AccountPayClickClosure into onViewClicked_aroundBody0, which closes the window, opens
 * AccountAnnualFeeActivity with the current fee info, opens account settings, or confirms exit and
 * logs out through HandoverManager. onLogoutState and onLogoutFailed both end in
 * finishAllActivities.
 */
package com.albefen.lcyg.czb.pay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.TextDrawable;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.ActivityStack;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NetworkUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivityAccountPayBinding;
import com.albefen.lcyg.czb.setting.activity.SettingAccountActivity;
import com.albefen.lcyg.fbj.R;

import callback.ErrorHandler;

import app.dao.TenantInfoDao;

import handover.HandoverManager;

import callback.AdminLoginListener;

import app.presenter3.LogoutPresenter;

import paybean.FeeInfo;

import paypresenter.FeePresenter;

import payview.SyncListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AccountPayActivity extends BaseActivity<ActivityAccountPayBinding> implements SyncListener, ErrorHandler, AdminLoginListener {

    /**
     * The static initializer sets this at class load, and onViewClicked needs it to build each
     * join point.
     */
    private static JoinPoint.StaticPart viewClickedPart = null;

    private FeePresenter presenter;
    /**
     * This is used only by the exit button, to stop tasks and then log out.
     */
    private HandoverManager payPresenter;
    /**
     * Each non-null refresh replaces this value, so the pay button forwards the most recent fee
     * info received.
     */
    private FeeInfo feeInfo;

    static {
        initJoinPoints();
    }

    // Join point for the NoFastClickAspect around onViewClicked
    private static void initJoinPoints() {
        Factory factory = new Factory("AccountPayActivity.java", AccountPayActivity.class);
        viewClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.pay.activity.AccountPayActivity",
                        "android.view.View", "view", "", "void"), 106);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_pay;
    }

    @Override
    protected void init() {
        // A touch outside the window does not close it.
        setFinishOnTouchOutside(false);
        // Only the first stored tenant is used. With none, the logo and name keep their layout
        // defaults.
        TenantInfo tenantInfo = TenantInfoDao.create().findFirst();

        if (tenantInfo != null) {
            // The logo is chosen in order: the avatar URL if present, else the first character of
            // the tenant name drawn in uppercase (a name "beta" shows "B"), else the default logo.
            if (!TextUtils.isEmpty(tenantInfo.getAvatarLinkUrl())) {
                GlideUtils.loadUrlWithPlaceholder(this, tenantInfo.getAvatarLinkUrl(), binding.imgCardLogo, R.drawable.ic_logo_default);
            } else if (!TextUtils.isEmpty(tenantInfo.getTenantName())) {
                // substring(0, 1) cannot fail here because the name was checked as non-empty just
                // above.
                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .textColor(getResources().getColor(R.color.textColor))
                        .bold()
                        .toUpperCase()
                        .fontSize((int) getResources().getDimension(R.dimen.size_sp_22))
                        .endConfig()
                        .build(tenantInfo.getTenantName().substring(0, 1), -1);
                binding.imgCardLogo.setImageDrawable(drawable);
            } else {
                binding.imgCardLogo.setImageResource(R.drawable.ic_logo_default);
            }
            binding.tenantNameTv.setText("名称: " + StringUtils.nullToEmpty(tenantInfo.getTenantName()));
        }
    }

    @Override
    public void onHandoverSubmitted() {
    }

    @Override
    public void onForceLogout() {
        new LogoutPresenter(this, this).logout();
    }

    /**
     * A failed logout still closes every activity, but keeps the handover times, the same as
     * onLogoutState(false).
     */
    public void onLogoutFailed() {
        finishAllActivities(false);
    }

    @Override
    public void onLogoutState(boolean isFullTime) {
        finishAllActivities(isFullTime);
    }

    private void finishAllActivities(boolean isFullTime) {
        // The handover start and end times are removed only for a full-time logout; otherwise they
        // stay in ConfigPrefs.
        if(isFullTime){
            ConfigPrefs.remove("handoverStartTime");
            ConfigPrefs.remove("handoverEndTime");
        }
        // Each activity that ActivityStack returns is finished, so the listed screens close
        // together.
        for (Activity a : ActivityStack.getActivities()) {
            a.finish();
        }
    }

    /**
     * This skips the first onResume, because the first display uses the extra read in initData.
     * Each later resume, such as the return from AccountAnnualFeeActivity, re-requests fee info.
     */
    private boolean firstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            // initData creates presenter before its null check, so presenter is set even when the
            // extra was missing.
            presenter.requestFeeInfo();
        }
        firstResume = false;
    }

    @Override
    public void handleBack() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This returns false without calling super, so Activity's default key handling is skipped
        // and the event is reported as not handled.
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The window is resized on every start to 90% of the screen width and 30% of its height,
        // truncated. For example, a 1080×1920 screen gives 972×576.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        int width = (int) (DisplayUtils.getScreenWidth(this) * 0.9);
        int height = (int) (DisplayUtils.getScreenHeight(this) * 0.3);
        params.width = width;
        params.height = height;
        this.getWindow().setAttributes(params);
        this.getWindow().setBackgroundDrawableResource(R.drawable.shape_white_r5);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both presenters are created before the extra is checked, so they are non-null even after
        // the data error dialog.
        presenter = new FeePresenter(this, this);
        payPresenter = new HandoverManager(this, this);
        feeInfo = (FeeInfo) getIntent().getSerializableExtra("DATA");
        if (feeInfo == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        // A null lock flag counts as false, so the lock reminder replaces the content only when
        // getOpenFeeLock() is true.
        if (NullSafe.booleanOrDefault(feeInfo.getOpenFeeLock(), false)) {
            binding.layoutContent.setVisibility(View.GONE);
            binding.layoutLockReminder.setVisibility(View.VISIBLE);
        } else {
            binding.layoutContent.setVisibility(View.VISIBLE);
            binding.layoutLockReminder.setVisibility(View.GONE);
        }
        // The expiry date is shown to the day only, and the label is left as it was when the date
        // is absent.
        if (feeInfo.getExpireDate() != null)
            binding.expireDateTv.setText("到期日期: " + DateUtils.format(feeInfo.getExpireDate(), DateUtils.DateFormatType.ONLY_DAY));
        // The bottom text is the formatted fee, "×", and the count, with a null count shown as 0.
        // For example, a count of 3 ends in "×3".
        binding.bottomTv.setText("交费 " + MoneyUtils.format(feeInfo.getFeeMoney()) + "×" + NullSafe.intOrZero(feeInfo.getFeeTimes()));
    }

    /**
     * This runs only if the around advice proceeds into the closure, and point is unused.
     */
    static final void onViewClicked_aroundBody0(AccountPayActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.close_btn:
                activity.finish();
                break;
            case R.id.pay_btn:
                // feeInfo goes under "DATA", the key that AccountAnnualFeeActivity.initData reads.
                ActivityNavigator.startActivityWithExtras(activity, AccountAnnualFeeActivity.class, new String[]{"DATA"}, new Object[]{activity.feeInfo}, false);
                break;
            case R.id.recommend_btn:
                ActivityNavigator.startActivity(activity, SettingAccountActivity.class, false);
                break;
            case R.id.exit_tv:
                // Exit asks for confirmation first, and only the positive button acts.
                new MaterialDialog.Builder(activity)
                        .title("系统提示")
                        .content("确认退出关闭系统？")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            // Tasks are stopped before logout is sent with the address from
                            // NetworkUtils.getAddress().
                            activity.payPresenter.stopTasks();
                            activity.payPresenter.logout(NetworkUtils.getAddress());
                        })
                        .negativeText("取消")
                        .show();
                break;
        }
    }

    @OnClick({R.id.close_btn, R.id.exit_tv, R.id.pay_btn, R.id.recommend_btn})
    public void onViewClicked(View view) {
        try {
            JoinPoint point = Factory.makeJP(viewClickedPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            // The closure state holds activity, view and join point, the order in which
            // AccountPayClickClosure.run reads it.
            aspect.aroundJoinPoint(new AccountPayClickClosure(new Object[]{this, view, point})
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows whatever the advice throws, checked throwables included,
            // without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onRequestFeeInfoResult(FeeInfo o) {
        // A null result closes the window.
        if (o == null) {
            finish();
            return;
        }
        this.feeInfo = o;
        // The window also closes when fees are off (null counts as off) or the count is zero or
        // null. For example, openFee true with a null feeTimes still finishes. Otherwise the same
        // views as in initData are redrawn from o.
        if (!NullSafe.booleanOrDefault(o.getOpenFee(), false) || NullSafe.intOrZero(o.getFeeTimes()) == 0) {
            finish();
            return;
        }
        if (NullSafe.booleanOrDefault(o.getOpenFeeLock(), false)) {
            binding.layoutContent.setVisibility(View.GONE);
            binding.layoutLockReminder.setVisibility(View.VISIBLE);
        } else {
            binding.layoutContent.setVisibility(View.VISIBLE);
            binding.layoutLockReminder.setVisibility(View.GONE);
        }
        if (o.getExpireDate() != null)
            binding.expireDateTv.setText("到期日期: " + DateUtils.format(o.getExpireDate(), DateUtils.DateFormatType.ONLY_DAY));
        binding.bottomTv.setText("交费 " + MoneyUtils.format(o.getFeeMoney()) + "×" + NullSafe.intOrZero(o.getFeeTimes()));
    }

    @Override
    public void onRequestPayDataResult(String alipayInfo) {

    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown unchanged while the
     * method still looks unchecked to callers.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
