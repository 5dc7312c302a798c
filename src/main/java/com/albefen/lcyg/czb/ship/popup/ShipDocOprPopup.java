/*
 * Offers three document actions in a popup anchored to a view, and disables the ones that do not
 * fit the given order's ship state. The static show method builds and displays it through XPopup.
 * Each enabled option closes the popup and then hands the tapped view to the caller's listener.
 */
package com.albefen.lcyg.czb.ship.popup;

import app.ship.ShipOrder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.albefen.lcyg.czb.common.enums.ShipStatus;
import com.albefen.lcyg.czb.common.popup.DialogAttachPopupWindow;
import com.albefen.lcyg.fbj.R;

public class ShipDocOprPopup extends DialogAttachPopupWindow {

    /**
     * No dimmed background is drawn and the popup is destroyed when dismissed, so each call builds
     * a fresh instance instead of reusing one.
     */
    public static void show(Context context, View attachView, ShipOrder ship, View.OnClickListener listener) {
        new XPopup.Builder(context)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .atView(attachView)
                .asCustom(new ShipDocOprPopup(context, ship).setClickListener(listener))
                .show();
    }

    private View.OnClickListener clickListener;
    private ShipOrder ship;

    /**
     * Without an order every option stays enabled, because onCreate skips the state check when
     * ship is null.
     */
    public ShipDocOprPopup(@NonNull Context context) {
        super(context);
    }

    public ShipDocOprPopup(@NonNull Context context, ShipOrder ship) {
        super(context);
        this.ship = ship;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_ship_doc_opr;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.doc_type_tv0).setOnClickListener(this::onClick);
        findViewById(R.id.doc_type_tv1).setOnClickListener(this::onClick);
        findViewById(R.id.doc_type_tv2).setOnClickListener(this::onClick);

        // ASSIGN disables only doc_type_tv0 and COMPLETE disables doc_type_tv1 and doc_type_tv2;
        // any other state leaves all three enabled.
        if (ship != null) {
            ShipStatus state = ShipStatus.of(ship.getShipState());
            if (state == ShipStatus.ASSIGN) {
                findViewById(R.id.doc_type_tv0).setEnabled(false);
            } else if (state == ShipStatus.COMPLETE) {
                findViewById(R.id.doc_type_tv1).setEnabled(false);
                findViewById(R.id.doc_type_tv2).setEnabled(false);
            }
        }
    }

    public ShipDocOprPopup setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void onClick(View v) {
        dismissWith(() -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }
}
