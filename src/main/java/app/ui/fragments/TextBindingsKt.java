/*
 * Injection setters for WebViewFragment: setHeaderText fills intentUtils and setFooterText fills
 * networkUtils, each overwriting any earlier value.
 */
package app.ui.fragments;

import app.input.IntentUtils;
import app.input.NetworkUtils;

public abstract class TextBindingsKt {
    public static final void setHeaderText(WebViewFragment webViewFragment, IntentUtils intentUtils) {
        webViewFragment.intentUtils=intentUtils;
    }

    public static final void setFooterText(WebViewFragment webViewFragment, NetworkUtils networkUtils) {
        webViewFragment.networkUtils=networkUtils;
    }
}
