/*
 * Popup anchored to a view that offers six items from popup_vip_opr. Each tap dismisses the popup
 * and then forwards the tapped view to one shared click listener.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.albefen.lcyg.fbj.R;

public class VipOprPopup extends AttachPopupView {
    private View.OnClickListener listener;

    public VipOprPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns this so it chains; a null listener leaves taps doing nothing but dismissing.
     */
    public VipOprPopup setListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_vip_opr;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Replaces the default offsets with the ones set on the builder.
        defaultOffsetY = popupInfo.offsetY;
        defaultOffsetX = popupInfo.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Finds the ids tv0 to tv5 by name, so the layout needs all six.
        for (int i=0;i<=5;i++){
            int id=getContext().getResources().getIdentifier("tv"+i,"id",getContext().getPackageName());
            findViewById(id).setOnClickListener(this::onClick);
        }
    }

    /**
     * The listener is deferred until the dismiss completes.
     */
    public void onClick(final View view){
        dismissWith(()->{
            if(listener!=null){
                listener.onClick(view);
            }
        });
    }
}
