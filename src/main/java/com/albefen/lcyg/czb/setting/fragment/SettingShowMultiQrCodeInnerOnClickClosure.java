/*
 * AspectJ around-closure for the multi-QR-code dialog's inner listener: run replays the saved
 * click through OnViewClickListener.onClick_aroundBody0.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingShowMultiQrCodeInnerOnClickClosure extends AroundClosure {
    public SettingShowMultiQrCodeInnerOnClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (this.state);
        // Here state[0] is the listener instance rather than the fragment, followed by the View
        // and JoinPoint; args is unused.
        SettingShowMultiQrCodeDialogFragment.OnViewClickListener.onClick_aroundBody0((SettingShowMultiQrCodeDialogFragment.OnViewClickListener) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
