/*
 * Holds a result as a serializable, mutable product list plus summary text and creation time,
 * defaulting to an empty list, empty text and null.
 */
package app.ai

import java.io.Serializable

data class AiContent(
    var products: MutableList<AiProduct> = ArrayList(),
    var textSummary: String? = "",
    var createdTime: String? = null,
) : Serializable {
    /**
     * Every field is nullable and defaults to null, so a product may be only partly filled.
     */
    data class AiProduct(
        var productName: String? = null,
        var packageCount: Double? = null,
        var packageUnitName: String? = null,
        var weight: Double? = null,
        var weightUnitName: String? = null,
        var price: Double? = null
    ) : Serializable
}
