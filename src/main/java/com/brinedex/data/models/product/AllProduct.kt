/*
 * Product subtype that adds a mutable Long-keyed product map. Its data-class equals replaces
 * Product's, and its id defaults to 0.
 */
package com.brinedex.data.models.product

data class AllProduct(
    private var productId: Long = 0,
    private var productName: String?,
    var productsMap: MutableMap<Long, Product> = mutableMapOf()
): Product(productId, productName)
