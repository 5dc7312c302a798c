/*
 * Acts as an AspectJ around-advice closure for a click: run ignores its args and casts this.state
 * back to the activity, view and join point, then calls AiSaleActivity.onClick_aroundBody2.
 */
package com.albefen.lcyg.czb.ai.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class OnClickClosure(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {
        val state = this.state
        val `_this` = state[0] as AiSaleActivity
        val v = state[1] as View
        val point = state[2] as JoinPoint
        AiSaleActivity.onClick_aroundBody2(`_this`, v, point)
        return null
    }
}
