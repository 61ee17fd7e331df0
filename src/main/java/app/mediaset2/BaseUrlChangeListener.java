/*
 * Callback that receives the new BaseUrlSetting each time it is replaced.
 */
package app.mediaset2;

import app.settings.BaseUrlSetting;

public interface BaseUrlChangeListener {
    void onBaseUrlChanged(BaseUrlSetting baseUrlSetting);
}
