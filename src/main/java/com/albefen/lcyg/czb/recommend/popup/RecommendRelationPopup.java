/*
 * An anchored popup that offers three relation options. show places it at a given view with no
 * shadow background and a scroll-and-fade-from-top animation. Tapping any of the three options
 * closes the popup and then passes the tapped view to the caller's listener.
 */
package com.albefen.lcyg.czb.recommend.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.albefen.lcyg.czb.common.popup.DialogAttachPopupWindow;
import com.albefen.lcyg.fbj.R;

import com.lxj.xpopup.enums.PopupAnimation;

public class RecommendRelationPopup extends DialogAttachPopupWindow {
    private View.OnClickListener clickListener;

    /**
     * Private, so instances come only from show, which sets the listener before display.
     */
    private RecommendRelationPopup(@NonNull Context context) {
        super(context);
    }

    public static void show(Context context, View view, View.OnClickListener listener) {
        XPopup.Builder builder = new XPopup.Builder(context)
                .hasShadowBg(false)
                .atView(view)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop);
        builder.asCustom(new RecommendRelationPopup(context).setClickListener(listener)).show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Resolves the ids tv0, tv1 and tv2 by name in the app package at runtime.
        // popup_recommend_relation must define all three, or findViewById returns null here.
        int i = 0;
        while (i <= 2) {
            findViewById(getContext().getResources().getIdentifier("tv" + i, "id", getContext().getPackageName()))
                    .setOnClickListener(this::onClick);
            i ++;
        }
    }

    public RecommendRelationPopup setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return genAnimatorByPopupType();
    }

    public void onClick(View view) {
        // The caller's listener runs only after dismissal finishes, and it receives the tapped
        // option view.
        dismissWith(() -> {
            if (clickListener != null) clickListener.onClick(view);
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_recommend_relation;
    }
}
