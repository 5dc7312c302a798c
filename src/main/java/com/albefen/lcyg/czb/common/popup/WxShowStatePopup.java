/*
 * Popup with one toggle item that drops from the top right of a view. show builds it shadowless,
 * shifted by size_dp_10 on x, with the current state and a listener. onCreate labels the item by
 * that state. A tap dismisses the popup and then forwards the view, and the caller performs the
 * actual toggle.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.albefen.lcyg.fbj.R;

import com.lxj.xpopup.enums.PopupAnimation;

public class WxShowStatePopup extends AttachPopupView {
    /**
     * The state passed in by the caller; the popup only reads it to pick the label.
     */
    private boolean enabled;

    /**
     * Only public way to build this popup, since the constructor is private.
     */
    public static void show(Context context, View view, boolean enabled,View.OnClickListener listener){
        new XPopup.Builder(context)
                .hasShadowBg(false)
                .offsetX(context.getResources().getDimensionPixelSize(R.dimen.size_dp_10))
                .atView(view)
                .popupAnimation(PopupAnimation.ScrollAlphaFromRightTop)
                .asCustom(new WxShowStatePopup(context,enabled).setListener(listener))
                .show();
    }

    private WxShowStatePopup(@NonNull Context context,boolean enabled) {
        super(context);
        this.enabled=enabled;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_wx_show_state;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Builds the animator from the animation type set on the builder, so the
        // ScrollAlphaFromRightTop chosen in show is the one that runs.
        return genAnimatorByPopupType();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView btn=findViewById(R.id.tv0);
        // When enabled, the item reads 关闭 (close); otherwise it reads 启用 (enable).
        if(enabled){
            btn.setText("关闭");
        }else {
            btn.setText("启用");
        }
        btn.setOnClickListener(this::onClick);
    }

    /**
     * Set through the chained setter in show before the popup is displayed.
     */
    private View.OnClickListener listener;

    public WxShowStatePopup setListener(View.OnClickListener listener){
        this.listener=listener;
        return this;
    }

    /**
     * Calls the listener after the dismiss completes; a null listener means the tap only closes
     * the popup.
     */
    public void onClick(final View view){
        dismissWith(()->{
            if(listener!=null){
                listener.onClick(view);
            }
        });
    }
}
