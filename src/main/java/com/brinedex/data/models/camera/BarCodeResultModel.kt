package com.brinedex.data.models.camera

/**
 * One "key=value" part of a scanned barcode; a part without exactly one "=" has an empty key.
 */
data class BarCodeResultModel(
    val key: String,
    val value: String,
)
