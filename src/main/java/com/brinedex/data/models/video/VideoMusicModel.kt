/*
 * Gson-mapped music track whose audio and beats JSON URLs are mutable, nullable and default to
 * null.
 */
package com.brinedex.data.models.video

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoMusicModel(
    val id: Long = 0L,
    val name: String = "",
    @SerializedName("custom_audio_file_url")
    var audioUrl: String? = null,
    @SerializedName("custom_beats_json_file_url")
    var beatsJsonUrl: String? = null
) : Serializable
