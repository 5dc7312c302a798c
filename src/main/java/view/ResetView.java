package view;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View of the password reset: code sent, password reset.
 */
public interface ResetView extends DataListener {
    void onCaptchaSent();

    void onResetSuccess();
}
