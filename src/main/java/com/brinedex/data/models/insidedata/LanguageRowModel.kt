/*
 * Describes one selectable language row; isSelected is mutable and starts false, while name,
 * country and language are fixed.
 */
package com.brinedex.data.models.insidedata

data class LanguageRowModel(
    val name: String,
    val country: String,
    val language: String,
    var isSelected: Boolean = false
)
