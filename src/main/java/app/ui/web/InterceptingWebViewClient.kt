package app.ui.web

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.input.IntentUtils

/**
 * Keeps http(s) pages in the WebView and hands tel:, mailto: and other links to other apps. When
 * the main page fails to load, its URL is reported to the url listener.
 */
class InterceptingWebViewClient(private val intentUtils: IntentUtils) : WebViewClient() {

    private var urlListener: ((String) -> Unit)? = null

    fun setUrlListener(listener: (String) -> Unit) {
        urlListener = listener
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        return when (uri.scheme) {
            "http", "https" -> false
            "tel" -> { intentUtils.dialNumber(uri.schemeSpecificPart); true }
            "mailto" -> { intentUtils.sendEmail(uri.schemeSpecificPart); true }
            else -> { intentUtils.openUrl(uri.toString()); true }
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) urlListener?.invoke(request.url.toString())
    }
}
