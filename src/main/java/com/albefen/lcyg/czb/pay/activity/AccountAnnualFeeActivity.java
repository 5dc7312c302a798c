/*
 * Runs the annual-fee payment step: it reads the fee passed in under "DATA", shows the amount, and
 * on the submit button asks FeePresenter for payment data, then pays through the Alipay SDK.
 * Clicks go through NoFastClickAspect's around advice, which reaches the switch in
 * onViewClicked_aroundBody0 by way of AccountAnnualFeeClickClosure. The order string arrives in
 * onRequestPayDataResult. There a worker thread runs the blocking PayTask and posts the result map
 * to handler3. handler3 shows the result memo and returns to AccountPayActivity.
 */
package com.albefen.lcyg.czb.pay.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.orhanobut.logger.Logger;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.databinding.ActivityAccountAnnualFeeBinding;
import com.albefen.lcyg.fbj.R;

import paybean.FeeInfo;
import paybean.PayResult;

import paypresenter.FeePresenter;

import payview.SyncListener;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AccountAnnualFeeActivity extends BaseActivity<ActivityAccountAnnualFeeBinding> implements SyncListener {

    /**
     * The static initializer builds this once at class load, before any click. onViewClicked
     * passes it to Factory.makeJP for every click.
     */
    private static JoinPoint.StaticPart viewClickedPart = null;

    private FeePresenter presenter;
    private FeeInfo feeInfo;

    static {
        initJoinPoints();
    }

    // Join point for the NoFastClickAspect around onViewClicked
    private static void initJoinPoints() {
        Factory factory = new Factory("AccountAnnualFeeActivity.java", AccountAnnualFeeActivity.class);
        viewClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.pay.activity.AccountAnnualFeeActivity",
                        "android.view.View", "view", "", "void"), 56);
    }

    @Override
    protected void init() {

    }

    @Override
    public void onRequestFeeInfoResult(FeeInfo o) {

    }

    /**
     * The handler is created with no Looper argument, so it binds to the thread that builds the
     * activity, which is the main thread. That lets results from the pay thread show a toast and
     * start an activity.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, and onRequestPayDataResult, the one sender shown, always
            // sets 1.
            if (msg.what == 1) {
                // msg.obj is the map returned by PayTask.payV2. Wrapping it lets its status,
                // result and memo be read.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                Logger.d(payResult);
                showToast(payResult.getMemo());
                // The screen returns to AccountPayActivity whatever the status is. That activity's
                // onResume then re-requests fee info, which redraws the window or closes it.
                ActivityNavigator.startActivityClearTop(AccountAnnualFeeActivity.this, AccountPayActivity.class);
            }
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The key "DATA" matches the extra that AccountPayActivity puts when its pay button is
        // clicked.
        this.feeInfo = (FeeInfo) getIntent().getSerializableExtra("DATA");
        // Without fee info the error dialog is shown, and setup stops before the amount is shown
        // or the presenter is created.
        if (this.feeInfo == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }

        binding.moneyTipTv.setText(MoneyUtils.format(feeInfo.getFeeMoney()));

        this.presenter = new FeePresenter(this, this);
    }

    /**
     * This runs only if the around advice proceeds into the closure, and point is unused.
     * submit_btn is the only bound id, and it sends the current feeInfo to the presenter.
     */
    static final void onViewClicked_aroundBody0(AccountAnnualFeeActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.submit_btn:
                activity.presenter.requestPayData(activity.feeInfo);
                break;
        }
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked(View view) {
        try {
            JoinPoint point = Factory.makeJP(viewClickedPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            // The closure state holds activity, view and join point, in the order
            // AccountAnnualFeeClickClosure.run reads them back.
            aspect.aroundJoinPoint(new AccountAnnualFeeClickClosure(new Object[]{this, view, point})
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows whatever the advice throws without wrapping it, checked
            // exceptions included.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onRequestPayDataResult(String alipayInfo) {
        // payV2 blocks until the payment flow ends, so it runs on its own thread rather than the
        // main thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(AccountAnnualFeeActivity.this);
            Map<String, String> result = alipay.payV2(alipayInfo, true);
            Logger.i(result.toString());
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            // The result has to go through handler3 because the toast and the navigation need the
            // main thread.
            handler3.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_annual_fee;
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown as it is. The
     * RuntimeException return type lets callers write "throw sneakyThrow(...)" without declaring
     * checked exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
