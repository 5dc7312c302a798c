/*
 * Popup that drops from the top right of a view with three items from popup_wechat_state, the
 * second of which can be hidden. The two static entry points build the popup, and only the second
 * can turn showSecondItem off. onCreate wires the items and then shows or hides the second item
 * and its line. A tap closes the popup first and then forwards the view to the listener.
 */
package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.albefen.lcyg.fbj.R;

import com.lxj.xpopup.enums.PopupAnimation;

public class WeChatStatePopup extends AttachPopupView {
    /**
     * Defaults to true, so show and the one-argument constructor always display the second item.
     */
    private boolean showSecondItem=true;
    private View.OnClickListener listener;

    /**
     * Convenience form with the second item shown.
     */
    public static void show(Context context,View v,View.OnClickListener listener){
        new XPopup.Builder(context)
                .hasShadowBg(false)
                .atView(v)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .asCustom(new WeChatStatePopup(context).setListener(listener))
                .show();
    }

    /**
     * Passing false for showSecondItem hides doc_type_tv1 and its separator.
     */
    public static void showWithItem(Context context,View v,boolean showSecondItem,View.OnClickListener listener){
        new XPopup.Builder(context)
                .hasShadowBg(false)
                .atView(v)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .asCustom(new WeChatStatePopup(context,showSecondItem).setListener(listener))
                .show();
    }

    /**
     * Constructors are private, so instances come only through the two static methods.
     */
    private WeChatStatePopup(@NonNull Context context,boolean showSecondItem) {
        super(context);
        this.showSecondItem=showSecondItem;
    }

    private WeChatStatePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_wechat_state;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        defaultOffsetY = popupInfo.offsetY;
        // The builder's offsets take the place of the library defaults.
        defaultOffsetX = popupInfo.offsetX;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Finds the three ids doc_type_tv0, doc_type_tv1 and doc_type_tv2 by name, so the layout
        // must declare each.
        for(int i=0;i<=2;i++){
            int id=getContext().getResources().getIdentifier("doc_type_tv"+i,"id",getContext().getPackageName());
            findViewById(id).setOnClickListener(this::onClick);
        }
        // Runs after the loop, so a hidden item still has a listener, but with GONE it takes no
        // space and gets no taps.
        if(showSecondItem){
            findViewById(R.id.doc_type_tv1).setVisibility(VISIBLE);
            findViewById(butterknife.R.id.line1).setVisibility(VISIBLE);
        }else {
            findViewById(R.id.doc_type_tv1).setVisibility(GONE);
            findViewById(butterknife.R.id.line1).setVisibility(GONE);
        }
    }

    public WeChatStatePopup setListener(View.OnClickListener listener){
        this.listener=listener;
        return this;
    }

    /**
     * The listener fires after the dismiss, with the tapped view so that the caller can check its
     * id.
     */
    public void onClick(final View view){
        dismissWith(()->{
            if(listener!=null){
                listener.onClick(view);
            }
        });
    }
}
