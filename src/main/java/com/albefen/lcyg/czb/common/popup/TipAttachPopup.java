package com.albefen.lcyg.czb.common.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.albefen.lcyg.fbj.R;

/**
 * Tip bubble attached to a target view. It shows the given text and a close button.
 */
public class TipAttachPopup extends DialogAttachPopupWindow {
    private CharSequence text;

    /**
     * Builds the popup and shows it anchored at target. The constructor throws first if text is
     * null or empty.
     */
    public static void show(Context context, CharSequence text, View target){
        new XPopup.Builder(context)
                .n(true)
                .l(false)
                .h(target)
                .f(new TipAttachPopup(context,text))
                .P2();
    }

    public TipAttachPopup(@NonNull Context context,CharSequence text) {
        super(context);
        // TextUtils.isEmpty rejects both null and zero length before any view is built.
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
    protected void G2() {
        super.G2();
        u=a_5.z;
        v=a_5.y;
    }

    @Override
    protected void J2() {
        super.J2();
        ((TextView) findViewById(R.id.tv)).setText(this.text);
        ((ImageView)findViewById(R.id.close_btn)).setOnClickListener(view->v1());
    }

    @Override
    protected void T2() {
        super.T2();
        // This runs after super.T2(), so it replaces any padding set there.
        w.setPadding(0,0,0,0);
    }
}
