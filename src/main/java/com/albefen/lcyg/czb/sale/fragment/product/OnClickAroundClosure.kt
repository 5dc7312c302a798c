/*
 * AspectJ around-closure that unpacks the fragment, clicked View and JoinPoint from state by
 * position and runs the fragment's click body.
 */
package com.albefen.lcyg.czb.sale.fragment.product

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class OnClickAroundClosure(state: Array<Any?>): AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {
        val `this` = state[0] as Product4AiSaleFragment
        val view = state[1] as View
        val t = state[2] as JoinPoint
        Product4AiSaleFragment.onClick_aroundBody0(`this`, view, t)
        return null
    }
}
