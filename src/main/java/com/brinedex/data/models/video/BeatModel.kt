/*
 * Mutable holder of a name and its list of Double times.
 */
package com.brinedex.data.models.video

data class BeatModel(
    var name: String = "",
    var time: List<Double> = emptyList(),
)
