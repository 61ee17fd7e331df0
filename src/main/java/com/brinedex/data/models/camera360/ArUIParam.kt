/*
 * Groups ten mutable display values for one step of a 360 capture screen: text, icons, colors and
 * flags.
 */
package com.brinedex.data.models.camera360

data class ArUIParam(
    var text: String,
    var firstIconRes: Int,
    var secondIconRes: Int,
    var numberText: String,
    var undoColorRes: Int,
    var visibilityLines: Int,
    var checkImageRes: Int,
    var photoStep: Boolean,
    var firstIconHeight: Int,
    var secondIconHeight: Int
)
