/*
 * AspectJ around-closure that unpacks the fragment and JoinPoint from state and runs the
 * fragment's submit body.
 */
package com.albefen.lcyg.czb.sale.fragment.product

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SubmitAroundClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {
        val `this` = state[0] as Product4AiSaleFragment
        val t = state[1] as JoinPoint
        Product4AiSaleFragment.submit_aroundBody2(`this`, t)
        return null
    }
}
