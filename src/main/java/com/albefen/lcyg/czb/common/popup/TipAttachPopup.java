/*
 * Shows a short tip beside a target view, with the text and a close button. The static show builds
 * a shadowless popup that is destroyed on dismiss, so each call creates a new instance. The
 * constructor rejects empty text, onCreate fills the text view and wires the close button, and
 * applyBg removes the container padding.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.albefen.lcyg.fbj.R;

public class TipAttachPopup extends DialogAttachPopupWindow {
    private CharSequence text;

    /**
     * Entry point for callers; the target view sets where the tip is anchored.
     */
    public static void show(Context context, CharSequence text, View target){
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .hasShadowBg(false)
                .atView(target)
                .asCustom(new TipAttachPopup(context,text))
                .show();
    }

    public TipAttachPopup(@NonNull Context context,CharSequence text) {
        super(context);
        // TextUtils.isEmpty is true for both null and zero-length text, so either throws before
        // the popup exists.
        if(TextUtils.isEmpty(text)){
            throw new IllegalArgumentException("tip not be null");
        }
        this.text=text;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_tip_attach;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Uses the builder's offsets in place of the library defaults.
        defaultOffsetY = popupInfo.offsetY;
        defaultOffsetX = popupInfo.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv)).setText(this.text);
        ((ImageView)findViewById(R.id.close_btn)).setOnClickListener(view->dismiss());
    }

    @Override
    protected void applyBg() {
        super.applyBg();
        // This runs after super.applyBg(), so it replaces any padding set there.
        attachPopupContainer.setPadding(0,0,0,0);
    }
}
