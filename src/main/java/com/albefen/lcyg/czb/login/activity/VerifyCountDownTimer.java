package com.albefen.lcyg.czb.login.activity;

import android.os.CountDownTimer;

/**
 * Counts down the wait for a new registration code on the code button, which stays disabled until
 * the countdown ends.
 */
class VerifyCountDownTimer extends CountDownTimer {
    private final UserRegisterActivity activity;

    VerifyCountDownTimer(UserRegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.binding.verifyCodeBtn.setText((int) (millisUntilFinished / 1000) + "秒");
        activity.binding.verifyCodeBtn.setEnabled(false);
    }

    @Override
    public void onFinish() {
        activity.binding.verifyCodeBtn.setText("重新获取");
        activity.binding.verifyCodeBtn.setEnabled(true);
    }
}
