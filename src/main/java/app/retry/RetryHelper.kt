/*
 * Runs a suspending block, retrying only on IOException with a delay that grows by factor up to
 * maxDelayMs.
 */
package app.retry

import app.svg.export.Logger
import kotlinx.coroutines.delay
import java.io.IOException

object RetryHelper {

    suspend fun <T> retryWithBackoff(
        maxRetries: Int = Int.MAX_VALUE,
        initialDelayMs: Long = 100,
        maxDelayMs: Long = 1_000,
        factor: Double = 2.0,
        block: suspend () -> T
    ): T {
        var currentDelay = initialDelayMs
        var attempts = 0

        // Up to maxRetries - 1 attempts are caught. The last call lets its exception escape, so
        // maxRetries 3 means three tries, with waits of 100 and 200 ms.
        while (attempts < maxRetries - 1) {
            try {
                return block()
            } catch (error: IOException) {
                Logger.errorf("IOError lets retry")
                error.printStackTrace()
                attempts++
                delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong()
                    .coerceAtMost(maxDelayMs)
            }
        }

        return block()
    }
}
