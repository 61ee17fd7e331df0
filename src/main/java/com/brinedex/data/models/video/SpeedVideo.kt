/*
 * Converts speed labels such as "2x" to enum steps and float rates; text that matches no label
 * counts as 1x in both lookups.
 */
package com.brinedex.data.models.video

enum class SpeedVideo(val speed: String) {
    X1("1x"),
    X2("2x"),
    X3("3x");

    companion object {
        fun nextSpeed(currentSpeedText: String, reverse: Boolean = false): SpeedVideo {
            val currentSpeed = speedByText(currentSpeedText)
            if (reverse) {
                // Reverse only toggles: 1x gives 2x, while 2x, 3x or unmatched text give 1x.
                return if (currentSpeed == X1 ) X2 else X1
            }
            return when(currentSpeed) {
                X1 -> X2
                X2 -> X3
                X3 -> X1
                null -> X1
            }
        }

        fun valueBySpeed(speedText: String): Float {
            val currentSpeed = speedByText(speedText)
            return when(currentSpeed) {
                X1, null -> 1.0f
                X2 -> 2.0f
                X3 -> 3.0f
            }
        }

        fun speedByText(currentSpeed: String): SpeedVideo? {
            // The label must match exactly, including case; returns null when none matches.
            return values().find { it.speed == currentSpeed }
        }
    }
}
