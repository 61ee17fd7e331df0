/*
 * Wraps a list of VinModel records with Meta; either may be null.
 */
package com.brinedex.data.models.vin

import com.brinedex.data.models.mediaset.Meta

data class VinRecordsModel(
    val records: List<VinModel>?,
    val meta: Meta?
)
