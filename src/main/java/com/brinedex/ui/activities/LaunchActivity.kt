/*
 * Entry screen that shows the system splash, starts a remote config fetch and App Center, then
 * injects dependencies. It forwards to the login screen or the main screen depending on login
 * state, then finishes itself. Analytics and crash reporting start in every build, while
 * Distribute updates start only in non-production builds.
 */
package com.brinedex.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import appcenter.AppCenterHelper
import app.base.BaseActivity
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.distribute.Distribute
import com.brinedex.PiranhaApplication
import distribute.AppDistributeListener
import app.flavor.AppEnvironment
import app.mediaset2.LoginManager
import app.mediaset2.NetworkBinder
import app.res.StringIds
import javax.inject.Inject

class LaunchActivity : BaseActivity() {
    @Inject
    lateinit var authManager: LoginManager

    @Inject
    lateinit var connectivityManager: NetworkBinder

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, as the splash screen library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        remoteConfigManager.fetch()

        // Only non-production builds register the update listener and start Distribute.
        if (AppEnvironment.INSTANCE.isNonProductionBuild()) {
            //AppCenter
            Distribute.setListener(AppDistributeListener())
            AppCenterHelper.start(
                this.application,
                getString(StringIds.APP_CENTER_SECRET),
                Analytics::class.java,
                Crashes::class.java,
                Distribute::class.java
            )
        } else {
            AppCenterHelper.start(
                this.application,
                getString(StringIds.APP_CENTER_SECRET),
                Analytics::class.java,
                Crashes::class.java
            )
        }
        (this.applicationContext as PiranhaApplication).appComponent.inject(this)

        // Relies on the injection just above; both managers are null-backed lateinit fields until
        // then.
        connectivityManager.initConnectivityManager(0)
        if (!authManager.isLoggedIn) {
            startActivity(Intent(this, AuthActivity::class.java))
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        // Finishing removes this screen from the back stack, so back from the next screen does not
        // return here.
        this.finish()
    }
}
