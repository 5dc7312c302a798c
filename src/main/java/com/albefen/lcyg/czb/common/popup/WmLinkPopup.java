/*
 * Popup anchored to a view that offers three buttons from popup_wm_link. Each button dismisses the
 * popup and then passes its view to the single listener, which can branch on pay_zfb_btn,
 * pay_wzf_btn or pay_ylk_btn.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.albefen.lcyg.fbj.R;

public class WmLinkPopup extends AttachPopupView {
    private View.OnClickListener listener;

    public WmLinkPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_wm_link;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        defaultOffsetY = popupInfo.offsetY;
        // Takes the builder's offsets instead of the library defaults.
        defaultOffsetX = popupInfo.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // These ids are bound directly, so the layout must contain each of the three.
        findViewById(R.id.pay_zfb_btn).setOnClickListener(this::onClick);
        findViewById(R.id.pay_wzf_btn).setOnClickListener(this::onClick);
        findViewById(R.id.pay_ylk_btn).setOnClickListener(this::onClick);
    }

    /**
     * Chainable; when no listener is set, a button only closes the popup.
     */
    public WmLinkPopup setListener(View.OnClickListener listener){
        this.listener=listener;
        return this;
    }

    /**
     * The listener runs only after the dismiss finishes.
     */
    public void onClick(final View view){
        dismissWith(()->{
            if(listener!=null){
                listener.onClick(view);
            }
        });
    }
}
