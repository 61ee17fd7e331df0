// Stand-in for the Lokalise Android SDK (com.lokalise.android:sdk), which the registry does not serve.
package com.lokalise.sdk;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Passes everything through to the wrapped context, so the app's own resources are used.
 */
public class LokaliseContextWrapper extends ContextWrapper {

    private LokaliseContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new LokaliseContextWrapper(base);
    }
}
