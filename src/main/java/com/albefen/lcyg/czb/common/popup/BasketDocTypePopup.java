package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.albefen.lcyg.fbj.R;

public class BasketDocTypePopup extends AttachPopupView {
    private View.OnClickListener clickListener;

    public BasketDocTypePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void G2() {
        // Runs after super.G2() so these values replace whatever it set for u and v.
        super.G2();
        u = a_5.z;
        v = a_5.y;
    }

    @Override
    protected void J2() {
        super.J2();
        // The layout must contain doc_type_tv0 to doc_type_tv2. A missing id gives a null view
        // here, and setOnClickListener throws.
        for (int i = 0; i <= 2; i++) {
            findViewById(getContext().getResources()
                    .getIdentifier("doc_type_tv" + i, "id", getContext().getPackageName()))
                    .setOnClickListener(this::onClick);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_basket_doc_type;
    }

    public BasketDocTypePopup  setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public void onClick(final View view) {
        // The clicked view is passed on unchanged so the listener can tell items apart by id.
        w2(() -> {
           if (clickListener != null) {
               clickListener.onClick(view);
           }
        });
    }
}
