/*
 * Page counters read by Gson from current_page and total_pages, with total mapped by name.
 */
package com.brinedex.data.models.mediaset

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("current_page") val currentPage: Int,
    @SerializedName("total_pages") val totalPages: Int,
    val total: Int,
) : Serializable
