/*
 * Tracks asset and SVG loading, deriving a display count and a percentage from loadedCount.
 */
package com.brinedex.data.models.video

data class VideoLoadState(
    var needLoadAssetCount: Int = 0,
    var needLoadSvgCount: Int = 0,
    var cartridgeIndex: Int = -1,
    var currentProgress: Int = 0,
    var error: Throwable? = null
) {
    var loadedCount: Int = 0

    val sumCount get() = needLoadAssetCount + needLoadSvgCount
    val count get() = if (loadedCount < sumCount) loadedCount + 1 else sumCount
    /**
     * A zero total divides by 1; 3 of 4 loaded gives 75.
     */
    val sumProgress get() = loadedCount * 100 / (sumCount.takeIf { it != 0 } ?: 1)
}
