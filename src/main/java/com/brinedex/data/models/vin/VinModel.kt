/*
 * Holds one VIN record whose ten fields are all nullable Strings, left for callers to parse or
 * check.
 */
package com.brinedex.data.models.vin

data class VinModel(
    val vin: String?,
    val firma: String?,
    val filiale: String?,
    val account: String?,
    val bildanzahl: String?,
    val nwgw: String?,
    val marke: String?,
    val qualisiegel: String?,
    val standtage: String?,
    val netzpreis: String?,
)
