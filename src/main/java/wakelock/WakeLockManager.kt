/*
 * Holds an optional PowerManager wake lock and matches its held state to a requested flag. It
 * acquires with a 1000 ms timeout or releases, and only does so when the current state differs
 * from the request.
 */
package wakelock

import android.content.Context
import android.content.pm.PackageManager
import android.os.PowerManager

class WakeLockManager(private val context: Context) {

    companion object {
        private const val TIMEOUT = 1000L
    }

    private val hasWakeLockPermission by lazy {
        context.packageManager.checkPermission(
            "android.permission.WAKE_LOCK",
            context.packageName
        ) == PackageManager.PERMISSION_GRANTED
    }
    private val powerManager by lazy { context.getSystemService(Context.POWER_SERVICE) as PowerManager }

    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Does nothing while wakeLock is null. A request that matches the current state is ignored, so
     * a repeated true does not restart the timeout.
     */
    fun setWakeLockHeld(isHeld: Boolean) {
        wakeLock?.let {
            if (isHeld && !it.isHeld) {
                // The lock releases itself after TIMEOUT ms unless it is released earlier.
                it.acquire(TIMEOUT)
            } else if (!isHeld && it.isHeld) {
                it.release()
            }
        }
    }
}
