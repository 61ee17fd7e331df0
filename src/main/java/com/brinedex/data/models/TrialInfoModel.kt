/*
 * Describes a trial allowance: a total and an available count of sets, plus an expired flag, read
 * from snake_case JSON keys through Gson.
 */
package com.brinedex.data.models

import com.google.gson.annotations.SerializedName

data class TrialInfoModel(
    @SerializedName("total_sets_count") val totalSetsCount: Int,
    @SerializedName("available_sets_count") val availableSetsCount: Int,
    @SerializedName("expired") val expired: Boolean
) {
    /**
     * Builds a JSON-shaped text from the three fields by string templates, so the raw string's
     * leading indentation appears in the output.
     */
    override fun toString(): String {
        return """{
        "total_sets_count" : $totalSetsCount,
        "available_sets_count" : $availableSetsCount,
        "expired" : $expired
        }"""
    }
}
