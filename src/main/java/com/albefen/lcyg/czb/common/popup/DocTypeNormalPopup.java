/*
 * Shows an attached popup with four choices whose views have the ids doc_type_tv0 to doc_type_tv3
 * in popup_doc_type_normal. Tapping a choice first dismisses the popup, then hands the tapped view
 * to the listener set through setClickListener.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.albefen.lcyg.fbj.R;

public class DocTypeNormalPopup extends AttachPopupView {
    private View.OnClickListener clickListener;

    public DocTypeNormalPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        // Runs after super.initPopupContent() so these values replace whatever it set for u and v.
        super.initPopupContent();
        defaultOffsetY = popupInfo.offsetY;
        defaultOffsetX = popupInfo.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Ids are resolved by name, so the layout must define doc_type_tv0 through doc_type_tv3. A
        // missing name makes getIdentifier return 0, findViewById returns null, and this line then
        // throws.
        for (int i = 0; i <= 3; i++) {
            findViewById(getContext().getResources()
                    .getIdentifier("doc_type_tv" + i, "id", getContext().getPackageName()))
                    .setOnClickListener(this::onClick);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_doc_type_normal;
    }

    public DocTypeNormalPopup setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public void onClick(final View view) {
        // The listener runs once the dismiss has finished, not at the moment of the tap. With no
        // listener set, a tap only closes the popup.
        dismissWith(() -> {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        });
    }
}
