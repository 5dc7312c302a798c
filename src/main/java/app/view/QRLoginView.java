package app.view;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View of QrCodeLoginPresenter: the web console accepted the QR login.
 */
public interface QRLoginView extends DataListener {
    void onQrLoginSuccess();
}
