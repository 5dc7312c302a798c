/*
 * AspectJ around-closure that replays a saved click on the WeChat QR dialog through
 * SettingWeChatQrDialogFragment.onViewClicked_aroundBody0.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingWeChatQrDialogOnClickClosure extends AroundClosure {
    public SettingWeChatQrDialogOnClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (this.state);
        // Expects state as fragment, View, JoinPoint; args is ignored and the closure returns
        // null.
        SettingWeChatQrDialogFragment.onViewClicked_aroundBody0((SettingWeChatQrDialogFragment) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
