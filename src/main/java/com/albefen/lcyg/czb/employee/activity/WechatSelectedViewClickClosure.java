/*
 * Holds a captured click from EmployeeWechatSelectedActivity.onViewClicked and, when run, passes
 * it on to the activity's static click body.
 */
package com.albefen.lcyg.czb.employee.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WechatSelectedViewClickClosure extends AroundClosure {
    public WechatSelectedViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots match the array built in onViewClicked: activity, clicked view, then join
        // point. The result is always null because the body is void.
        EmployeeWechatSelectedActivity.onViewClicked_aroundBody0((EmployeeWechatSelectedActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
