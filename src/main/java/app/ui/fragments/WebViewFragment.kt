/*
 * Shows a news or vacation page in a WebView, with the URL read from remote config for the
 * selected language. It uses Params taken from saved state or arguments. setupViews runs on view
 * creation and on every onStart: it loads the page when connected and shows a retry panel
 * otherwise. The client's URL listener and the chrome client's progress callback share
 * retryPending. Once the listener reports the page's own URL, the retry panel is shown and
 * progress updates are ignored until the retry button is pressed.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.base.BaseActivity
import app.di.WebViewModule
import app.input.IntentUtils
import app.input.NetworkUtils
import app.res.ResourceIds
import app.res.StringIds
import app.ui.binding.WebProgressBinding
import app.ui.web.InterceptingWebViewClient
import java.io.Serializable
import javax.inject.Inject

class WebViewFragment : BaseBindingSheet<WebProgressBinding>() {

    /**
     * Set by the URL listener, cleared by the retry button; while true, onProgressChanged returns
     * early so it cannot hide the retry panel.
     */
    private var retryPending: Boolean = false

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> WebProgressBinding =
        WebProgressBinding::inflate

    @Inject lateinit var networkUtils: NetworkUtils
    @Inject lateinit var intentUtils: IntentUtils

    /**
     * Rebuilt on every read, so it follows the current language. It needs params set, or the
     * lateinit access throws.
     */
    private val currentUrl: String get() {
        return buildUrl()
    }

    class Params(
        val screenType: ScreenType,
        val forceRefresh: Boolean = false,
    ) : Serializable

    private lateinit var params: Params

    enum class ScreenType(val titleRes: Int) {
        VACATION(StringIds.vacationTitle),
        NEWS(StringIds.newsTitle),
    }

    private fun buildUrl(): String {
        return when (params.screenType) {
            ScreenType.NEWS   -> remoteConfigManager.getNewsUrl(languageManager.getSelectedLanguage())
            ScreenType.VACATION -> remoteConfigManager.getHolidaysUrl(languageManager.getSelectedLanguage())
        }
    }

    /**
     * Falls back to NEWS with forceRefresh false when the bundle is null, lacks the key, or holds
     * another type.
     */
    private fun restoreParams(savedInstanceState: Bundle?) {
        params = savedInstanceState?.getSerializable(PARAMS_KEY) as? Params
            ?: Params(ScreenType.NEWS)
    }

    /**
     * Because this also runs from onStart, each start reconfigures the WebView and reloads the
     * page.
     */
    private fun setupViews() {
        binding?.let { binding ->
            val toolbar = binding.nestedBinding.root as? Toolbar
            setupToolbar(toolbar, params.forceRefresh)
            toolbar?.findViewById<TextView?>(ResourceIds.toolbarTitle)?.text = this.getString(
                params.screenType.titleRes
            )
            val webView = binding.webView
            configureWebView(webView)
            if (networkUtils.isConnected()) {
                loadPage()
            } else {
                binding.webView.visibility = View.GONE
                binding.nestedWebBinding.root.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
            // retryPending is cleared before loading so progress callbacks can drive the views
            // again.
            binding.nestedWebBinding.retryButton.setOnClickListener {
                retryPending = false
                binding.nestedWebBinding.root.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                loadPage()
            }
        }
    }

    private fun loadPage() {
        binding?.apply {
            // The page stays hidden until onProgressChanged reports 100.
            webView.visibility = View.GONE

            webView.loadUrl(currentUrl)
        }
    }


    private fun configureWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.pluginState = WebSettings.PluginState.ON

        val client = InterceptingWebViewClient(intentUtils).apply {
            setUrlListener { url ->
                val targetUrl = currentUrl.replace("/{2}/".toRegex(), "/")
                if (currentUrl == url || url == targetUrl) {
                    // The callback can arrive after the fragment is detached, when its views must
                    // not be touched.
                    if (!isAdded) return@setUrlListener

                    retryPending = true

                    binding?.apply {
                        webView.visibility = View.GONE

                        progressBar.visibility = View.GONE

                        nestedWebBinding.root.visibility = View.VISIBLE
                    }
                }
            }
        }
        webView.webViewClient = client
        webView.webChromeClient = object : WebChromeClient() {
            // Each update hides the retry panel. At 40, the progress bar shows and the page stays
            // hidden; at 100, the page shows and the bar goes.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding?.apply {
                    if (!isAdded || retryPending) return

                    nestedWebBinding.root.visibility = View.GONE

                    if (newProgress == 100) {
                        webView.visibility = View.VISIBLE
                    }
                    progressBar.visibility =
                        if (newProgress == 100) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as BaseActivity).baseActivityComponent
            .plus(WebViewModule())
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Saved params take priority over arguments in onViewCreated, so the screen type survives
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(PARAMS_KEY, params)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreParams(savedInstanceState ?: arguments)
        setupViews()
    }

    companion object {

        private const val PARAMS_KEY = "PARAMS"

        /**
         * Params travel in arguments under PARAMS_KEY, which restoreParams reads when there is no
         * saved state.
         */
        fun newInstance(params: Params): WebViewFragment {
            return WebViewFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS_KEY, params)
                }
            }
        }
    }
}
