/*
 * Per-request timeout and header set whose equality compares the timeout and the header contents.
 */
package com.albefen.lcyg.czb.core.http

import java.util.Collections
import java.util.Objects
import java.util.TreeMap

/**
 * 每次请求可覆盖的配置（超时与自定义 Header）。
 */
class RequestOptions(timeoutSec: Long, headers: Map<String?, String?>?) {
    val timeoutSec: Long = timeoutSec

    /**
     * Headers are copied into a key-sorted TreeMap and wrapped read-only, so {B=2, A=1} and {A=1,
     * B=2} give equal options; null or empty input becomes an empty map.
     */
    var headers: Map<String?, String?> =
        if (headers.isNullOrEmpty()) emptyMap<String?, String?>()
        else Collections.unmodifiableMap<String?, String?>(TreeMap<String?, String?>(headers))
        private set

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is RequestOptions) return false
        return timeoutSec == o.timeoutSec && headers == o.headers
    }

    override fun hashCode(): Int {
        return Objects.hash(timeoutSec, headers)
    }
}
