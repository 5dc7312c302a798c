/*
 * Popup anchored to a view that offers three items from popup_sz_doc_type. A tap on any item
 * closes the popup first and then hands the tapped view to the single listener, which can branch
 * on the view's id.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.albefen.lcyg.fbj.R;

public class SzTypePopup extends AttachPopupView {
    private View.OnClickListener listener;

    public SzTypePopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Chainable setter; when the listener is null, a tap only dismisses the popup.
     */
    public SzTypePopup setListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sz_doc_type;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // The offsets given to the builder replace the library's default offsets.
        defaultOffsetY = popupInfo.offsetY;
        defaultOffsetX = popupInfo.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Resolves doc_type_tv0, doc_type_tv1 and doc_type_tv2 by name, so the layout must contain
        // each of these ids.
        for (int i=0;i<=2;i++){
            int id=getContext().getResources().getIdentifier("doc_type_tv"+i,"id",getContext().getPackageName());
            findViewById(id).setOnClickListener(this::onClick);
        }
    }

    /**
     * The wrapped listener is called from the dismiss-finished callback, not right away.
     */
    public void onClick(final View view){
        dismissWith(()->{
            if(listener!=null){
                listener.onClick(view);
            }
        });
    }
}
