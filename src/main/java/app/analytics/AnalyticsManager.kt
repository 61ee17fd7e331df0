package app.analytics

import android.util.Log

/**
 * Debug log of the camera code: log() writes one line, trace() writes the name of the method that
 * called it.
 */
open class AnalyticsManager @JvmOverloads constructor(private val tag: String = "Camera") {

    open fun log(message: String) {
        Log.d(tag, message)
    }

    open fun trace() {
        val caller = Throwable().stackTrace.getOrNull(1) ?: return
        Log.d(tag, "${caller.className.substringAfterLast('.')}.${caller.methodName}()")
    }
}
