/*
 * Process-wide singleton that posts API responses to one shared event and guards against repeated
 * actions.
 */
package com.albefen.lcyg.czb.core.http

import android.os.Handler
import android.os.Looper
import com.albefen.lcyg.czb.core.base.ApiResponse

class HttpEventBus {
    private var busy = false
    private val event = SingleLiveEvent<ApiResponse?>()

    fun getEvent(): SingleLiveEvent<ApiResponse?> {
        return event
    }
    fun post(result: ApiResponse) {
        event.postValue(result)
    }

    // 轻量重复事件保护
    @Synchronized
    fun tryAcquire(): Boolean {
        // Calls within a second of a success return false: true at 0 ms, false at 500 ms, true
        // again once the main-thread reset runs near 1000 ms.
        if (busy) return false
        busy = true
        val bus = this
        Handler(Looper.getMainLooper()).postDelayed({
            bus.busy = false
        }, 1000L)
        return true
    }

    companion object {
        private val instance: HttpEventBus = HttpEventBus()

        @JvmStatic
        fun getInstance(): HttpEventBus = instance
    }
}
