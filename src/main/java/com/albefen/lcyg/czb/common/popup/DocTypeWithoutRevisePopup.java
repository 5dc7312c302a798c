/*
 * Shows an attached popup with two choices whose views have the ids doc_type_tv0 and doc_type_tv1
 * in popup_doc_type_without_revise. Tapping a choice dismisses the popup and then passes the
 * tapped view to the listener from setClickListener.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.albefen.lcyg.fbj.R;

public class DocTypeWithoutRevisePopup extends AttachPopupView {
    private View.OnClickListener clickListener;

    public DocTypeWithoutRevisePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // The popup info's offsets are copied into the default offsets used when placing the popup
        // beside its anchor.
        defaultOffsetY = popupInfo.offsetY;
        defaultOffsetX = popupInfo.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Ids are found by name, so the layout must define doc_type_tv0 and doc_type_tv1. A
        // missing name leads to a null view, and the setOnClickListener call then throws.
        for (int i = 0; i <= 1; i++) {
            findViewById(getContext().getResources()
                    .getIdentifier("doc_type_tv" + i, "id", getContext().getPackageName()))
                    .setOnClickListener(this::onClick);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_doc_type_without_revise;
    }

    public DocTypeWithoutRevisePopup  setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public void onClick(final View view) {
        // The listener runs after dismissal is complete. With a null listener, a tap only closes
        // the popup.
        dismissWith(() -> {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        });
    }
}
