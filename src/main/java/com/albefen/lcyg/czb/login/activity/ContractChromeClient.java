package com.albefen.lcyg.czb.login.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Shows the agreement dialog once its page has loaded, unless the screen is already closing.
 */
class ContractChromeClient extends WebChromeClient {
    private final UserRegisterActivity activity;
    private final MaterialDialog dialog;

    ContractChromeClient(UserRegisterActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100 && !dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }
}
