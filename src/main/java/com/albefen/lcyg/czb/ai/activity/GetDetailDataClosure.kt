/*
 * Acts as an AspectJ around-advice closure: run reads the activity, product id and join point from
 * the state array captured at construction, calls AiSaleActivity.getDetailData_aroundBody0, and
 * returns null.
 */
package com.albefen.lcyg.czb.ai.activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class GetDetailDataClosure(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        val `_this` = state[0] as AiSaleActivity
        // The product id is held boxed in the state array, so Conversions.intValue unboxes it to
        // the int the body method takes.
        val productId = Conversions.intValue(state[1])
        val point = state[2] as JoinPoint
        AiSaleActivity.getDetailData_aroundBody0(`_this`, productId, point)
        return null
    }
}
