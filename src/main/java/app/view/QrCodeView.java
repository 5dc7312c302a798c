package app.view;

import android.graphics.Bitmap;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View of QrCodePresenter: the app's download QR code.
 */
public interface QrCodeView extends DataListener {
    void showQrCode(Bitmap bitmap);
}
