/*
 * Holds raw image bytes with a scale factor that defaults to 1f.
 */
package com.brinedex.data.models.misc

data class RescaleParams(val byteArray: ByteArray,
                    val scaleFactor: Float = 1f)
