/*
 * Shows the vacation days page by placing a WebViewFragment of type VACATION in the container on
 * first creation.
 */
package com.brinedex.ui.activities

import android.os.Bundle
import android.view.LayoutInflater
import com.brinedex.PiranhaApplication
import app.ui.binding.ActivityVacationBinding
import app.ui.fragments.WebViewFragment
import app.ui.fragments.WebViewFragment.ScreenType
import app.res.ResourceIds

class VacationActivity : ToolbarActivity<ActivityVacationBinding>() {

    override fun getBindingInflater(): (LayoutInflater) -> ActivityVacationBinding {
        return ActivityVacationBinding::inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val languageManager = (applicationContext as PiranhaApplication)
                    .appComponent
                    .languageManager

            // Asks remoteConfigManager for the holidays URL in the language that languageManager
            // reports as selected.
            remoteConfigManager.getHolidaysUrl(languageManager.getSelectedLanguage())
            val params = WebViewFragment.Params(ScreenType.VACATION, true)
            val webViewFragment = WebViewFragment.newInstance(params)

            // commitNow runs the transaction synchronously, so the fragment is attached before
            // onCreate returns.
            supportFragmentManager
                    .beginTransaction()
                    .replace(ResourceIds.fragmentContainer,
                             webViewFragment,
                             "VacationDaysFragment")
                    .commitNow()
        }
    }
}
