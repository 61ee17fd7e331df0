package app.input

import android.util.Log
import app.logging.FileLogger
import javax.inject.Inject

/**
 * Writes log lines to logcat. log() also appends them to the app's weekly log file through
 * FileLogger, so they end up in the exported logs; debug() goes to logcat only.
 */
class LoggerUtils @Inject constructor(private val fileLogger: FileLogger) {

    fun log(tag: String, message: String) {
        Log.i(tag, message)
        fileLogger.logGeneral("$tag: $message")
    }

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
