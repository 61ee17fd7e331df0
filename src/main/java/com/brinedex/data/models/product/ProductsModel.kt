/*
 * Wraps a list of products in one Serializable value.
 */
package com.brinedex.data.models.product

import java.io.Serializable

data class ProductsModel(val products: List<Product>): Serializable
