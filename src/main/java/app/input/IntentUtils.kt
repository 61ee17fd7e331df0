package app.input

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.logging.LogExporter
import java.io.File

/**
 * Hands URLs, phone numbers and e-mail addresses to other apps. If no app can take the intent,
 * nothing happens.
 */
class IntentUtils(private val activity: Activity) {

    fun openUrl(url: String) {
        start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    // Opens the dialler with the number filled in; the user still has to place the call.
    fun dialNumber(number: String) {
        start(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)))
    }

    /**
     * With a log exporter, the app's log files are attached to the mail. The export runs in the
     * background, so the mail app opens once the files are collected.
     */
    fun sendEmail(email: String, logExporter: LogExporter? = null) {
        if (logExporter == null) {
            start(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)))
            return
        }
        logExporter.exportLogs { files ->
            val authority = activity.applicationContext.packageName + ".fileprovider"
            val uris = ArrayList((files as List<File>).map { FileProvider.getUriForFile(activity, authority, it) })
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("message/rfc822")
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.runOnUiThread { start(intent) }
        }
    }

    private fun start(intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
