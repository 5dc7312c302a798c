package com.albefen.lcyg.czb.mvp.view;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View of the registration screen: the code request, the referrer list, the result and the
 * request's progress.
 */
public interface RegisterView extends DataListener {
    void requestVerifyCode(String phone);

    void onVerifyCodeSent(String token);

    void reload();

    void showMessage(String message);

    void onRegisterSuccess();

    void onReferralEmpty();

    void onReferralItemsLoaded(String[] items);

    void onDataLoaded();
}
