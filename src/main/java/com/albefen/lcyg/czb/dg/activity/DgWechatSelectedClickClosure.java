package com.albefen.lcyg.czb.dg.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Replays DgWechatSelectedActivity's click body when NoFastClickAspect lets the click proceed.
 */
public class DgWechatSelectedClickClosure extends AroundClosure {

    public DgWechatSelectedClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Indexes match the {activity, view, joinPoint} array built in onViewClicked.
        Object[] state = this.state;
        DgWechatSelectedActivity.onViewClicked_aroundBody0((DgWechatSelectedActivity)state[0], (View) state[1], (JoinPoint)state[2]);
        return null;
    }
}
