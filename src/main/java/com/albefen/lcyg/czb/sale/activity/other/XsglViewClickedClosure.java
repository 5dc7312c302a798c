/*
 * NoFastClickAspect runs this closure when it lets a print tap through. run reads the activity and
 * JoinPoint from the state array, calls onViewClicked_aroundBody0 and returns null.
 */
package com.albefen.lcyg.czb.sale.activity.other;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure for XsglActivity.onViewClicked
public class XsglViewClickedClosure extends AroundClosure{
    public XsglViewClickedClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        XsglActivity thisObject = (XsglActivity)state[0];
        XsglActivity.onViewClicked_aroundBody0(thisObject, (JoinPoint)state[1]);
        return null;
    }
}
