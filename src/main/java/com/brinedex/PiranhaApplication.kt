/*
 * Sets up process-wide services for the app. attachBaseContext installs AppLoader first; onCreate
 * then wraps the existing crash handler, creates and destroys a WebView, builds the Dagger
 * component, initialises Lokalise and Stetho, installs ErrorReporter and starts services. The
 * component must exist before startServices or onConfigurationChanged run, and each configuration
 * change is forwarded to it before services are started again.
 */
package com.brinedex

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.webkit.WebView
import app.di.AppComponent
import app.di.DaggerAppComponent
import app.di2.AppModule
import app.res.StringIds
import com.facebook.stetho.Stetho
import com.lokalise.sdk.Lokalise
import config.ReportConfig
import crash.CrashHandler
import reporting.ErrorReporter
import startup.AppLoader

@Suppress("UNUSED")
class PiranhaApplication: Application() {

    /**
     * Reading this before initAppComponent runs in onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent

    private fun initAppComponent() {
        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .build()
        appComponent.prepare()
        appComponent.start()
    }

    private fun initLokalise() {
        Lokalise.init(
            this,
            getString(StringIds.LokTokenId),
            getString(StringIds.LokProjectId)
        )
        Lokalise.setPreRelease(false)
        Lokalise.updateTranslations()
    }

    private fun initStetho() {
        Stetho.initializeWithDefaults(this)
    }

    private fun initWebView() {
        try {
            // Any exception here is only printed, so onCreate continues.
            WebView(this).destroy()
        }
        catch(e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startServices() {
        appComponent.services().start()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        AppLoader.install(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        appComponent.configurationHandler().onConfigurationChanged(newConfig)
        startServices()
    }

    override fun onCreate() {
        super.onCreate()

        // The previous default handler is read first and passed to CrashHandler, which then
        // replaces it.
        Thread.getDefaultUncaughtExceptionHandler().also {
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(it))
        }
        initWebView()
        initAppComponent()
        initLokalise()
        initStetho()

        ErrorReporter.install(ReportConfig.DEFAULT)
        startServices()
    }
}
