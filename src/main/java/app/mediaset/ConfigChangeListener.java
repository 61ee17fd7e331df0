/*
 * Callback that ConfigChangeDispatcher calls with each new configuration.
 */
package app.mediaset;

import android.content.res.Configuration;

public interface ConfigChangeListener {
    void onConfigurationChanged(Configuration configuration);
}
