package app.view;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View of a phone captcha request; gets the captcha id.
 */
public interface AccountBindingView extends DataListener {
    void showCaptcha(String captchaId);
}
