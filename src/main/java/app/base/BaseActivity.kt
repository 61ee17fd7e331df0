/*
 * Serves as the shared base for the app's activities, wiring each one to app-wide collaborators
 * and a localized context. attachBaseContext wraps the context with the stored language, then
 * onCreate pulls services from the application component before super.onCreate and hands control
 * to subclasses through onBaseCreate. Results can be relayed back one level with the 101 code:
 * finishWithResult stores the real result and the caller's onActivityResult takes it and passes it
 * to onMediaResult. The locale listener lives from onCreate to onDestroy, and the upload listener
 * lives from onResume to onPause.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ViewPumpAppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.camera10.ListenerRegistry
import app.component.BaseActivityComponent
import app.localization.ContextHelper
import app.injection.ActivityModule
import app.util.KeyboardUtils
import app.locale.LanguageManager
import app.locale.LocaleManager
import app.mediaset.MediaSetSubmitter
import app.mediaset2.AnalyticsTracker
import app.mediaset2.PhotoUploadManager
import app.mediaset2.RemoteConfigManager
import app.navigation.ActivityResultStore
import app.navigation.CallbackRegistry
import app.navigation.FragmentSwitcher
import app.ui.fragments.KeyboardHost
import app.wrapper.ContextWrapperFactory
import com.lokalise.sdk.LokaliseContextWrapper
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.mediaset.MediaSetItemModel
import com.brinedex.data.models.request.UploadPhotoParamsModel
import com.brinedex.ui.activities.MainActivity

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Subclass hook run at the end of onCreate, after super.onCreate; it gets the saved state, or
     * the intent extras on a fresh start.
     */
    protected open fun onBaseCreate(savedInstanceState: Bundle?) {}
    /**
     * When the returned switcher reports canGoBack, the back button and toolbar navigation call
     * show on it instead of leaving the activity.
     */
    protected open fun getBackPressHandler(): FragmentSwitcher? = null

    /**
     * The lateinit fields below are all assigned in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseActivityComponent: BaseActivityComponent

    lateinit var submitHelper: MediaSetSubmitter

    lateinit var backNavigationHandler: ActivityResultStore

    lateinit var uploadPhotoManager: PhotoUploadManager

    lateinit var analyticsManager: AnalyticsTracker

    lateinit var navigationHelper: CallbackRegistry

    lateinit var remoteConfigManager: RemoteConfigManager

    lateinit var presentScreenHelper: ListenerRegistry

    lateinit var languageManager: LanguageManager

    /**
     * CLEAR_TOP with NEW_TASK removes the activities above MainActivity, and finish also closes
     * this one.
     */
    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Built on the first getDelegate call and reused afterwards, so the wrapped superclass
     * delegate is created once per activity.
     */
    private val pumpDelegate: AppCompatDelegate by lazy {
        ViewPumpAppCompatDelegate(super.getDelegate(), this, ContextHelper::wrap)
    }

    open fun onMediaResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * Recurses only through KeyboardHost fragments, so the children of any other fragment are
     * never visited.
     */
    private fun notifyFragments(fragment: Fragment) {
        if (fragment is KeyboardHost) {
            fragment.hideKeyboard()

            val childFragments = fragment.childFragmentManager.fragments
            if (childFragments.isNotEmpty()) childFragments.forEach { typicalFragment ->
                notifyFragments(typicalFragment)
            }
        }
    }

    /**
     * Runs on each locale change through localeListener; it hides the keyboard for the content
     * view and every KeyboardHost fragment tree.
     */
    open fun refreshViews() {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        KeyboardUtils.hideKeyboard(rootView)

        val fragments = supportFragmentManager.fragments
        fragments.forEach { fragment ->
            notifyFragments(fragment)
        }
    }

    /**
     * The stored result is taken by the caller's onActivityResult when it sees 101. For example,
     * finishWithResult(5, RESULT_OK, data) makes the caller run onMediaResult(5, RESULT_OK, data).
     */
    fun finishWithResult(requestCode: Int, resultCode: Int, data: Intent?) {
        backNavigationHandler.storeResult(requestCode, resultCode, data)
        setResult(101)
        finish()
    }

    private val localeListener = object : LocaleManager.LocaleListener {
        override fun onLocaleChanged() {
            refreshViews()
        }
    }

    /**
     * Reports only failures that carry a non-null error; a failure with a null error is dropped.
     */
    private val uploadListener = object : PhotoUploadManager.UploadListener {
        override fun onUploadSuccess(model: UploadPhotoParamsModel, result: MediaSetItemModel?) {
            // Nothing to do on success
        }

        override fun onUploadFailed(model: UploadPhotoParamsModel, error: Throwable?) {
            if (error != null) {
                baseActivityComponent.getErrorReporter().report(error)
            }
        }
    }

    /**
     * The locale comes from the application's LanguageManager and must be non-null, because the !!
     * throws otherwise. Lokalise wraps the already localized context, so it sits outermost.
     */
    override fun attachBaseContext(newBase: Context?) {
        val app = newBase?.applicationContext as PiranhaApplication
        val localeCode = app.appComponent.getLanguageManager().getLanguage()
        // 1. Wrap for internal App localization
        val staticWrapped = ContextWrapperFactory.wrap(newBase, localeCode!!)
        // 2. WRAP FOR LOKALISE SDK
        val lokaliseWrapped = LokaliseContextWrapper.wrap(staticWrapped)
        super.attachBaseContext(lokaliseWrapped)
    }

    /**
     * All fields are assigned and the language refreshed before super.onCreate, so they are ready
     * for anything super.onCreate sets off.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val app = applicationContext as PiranhaApplication
        val appComponent = app.appComponent
        uploadPhotoManager = appComponent.getUploadPhotoManager()
        baseActivityComponent = appComponent.createBaseActivityComponent(ActivityModule(this))
        submitHelper = appComponent.getMediaSetSubmitter()
        backNavigationHandler = appComponent.getBackNavigationHandler()
        navigationHelper = appComponent.getNavigationHelper()
        analyticsManager = appComponent.getAnalyticsManager()
        remoteConfigManager = appComponent.getRemoteConfigManager()
        presentScreenHelper = baseActivityComponent.getPresentScreenHelper()
        languageManager = appComponent.getLanguageManager()
        languageManager.refreshLanguage()

        super.onCreate(savedInstanceState)

        // A restore from saved state relaunches MainActivity and finishes this activity, yet
        // onBaseCreate below still runs.
        if (savedInstanceState != null) openMainActivity()
        onBaseCreate(savedInstanceState ?: intent?.extras)

        analyticsManager.setCurrentActivity(this)
        // Paired with removeListener in onDestroy, so a destroyed activity never gets locale
        // callbacks.
        languageManager.addListener(localeListener)
    }

    override fun onDestroy() {
        languageManager.removeListener(localeListener)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Paired with addListener in onResume, so upload failures are reported only while the
        // activity is in the foreground.
        uploadPhotoManager.removeListener(uploadListener)
    }

    override fun onResume() {
        super.onResume()
        ((applicationContext) as PiranhaApplication).appComponent.getLifecycleTracker().track(this)

        uploadPhotoManager.addListener(uploadListener)
    }

    override fun getDelegate(): AppCompatDelegate {
        return pumpDelegate
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result goes to submitHelper first. When it calls back, navigation listeners get
        // (0, true) before the supplied continuation runs.
        submitHelper.onActivityResult(requestCode, resultCode, data) { _, proceed ->
            navigationHelper.notifyListeners(0, true)
            (proceed as () -> Unit)()
        }

        // 101 comes from finishWithResult in the activity that just closed; if nothing is stored,
        // the method returns without further handling.
        if (resultCode == 101) {
            val storedResult = backNavigationHandler.takeResult() ?: return
            this.onMediaResult(storedResult.requestCode, storedResult.resultCode, storedResult.data)
        } else if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onBackPressed() {
        // RESULT_CANCELED is set even when the back press is handled by the switcher and the
        // activity stays open.
        setResult(Activity.RESULT_CANCELED)
        if (getBackPressHandler()?.canGoBack() == true) { getBackPressHandler()?.show() } else { super.onBackPressed() }
    }

    /**
     * Same check as onBackPressed, but it finishes directly without setting a cancel result;
     * subclasses may override it.
     */
    open fun onBackNavigation() {
        if (getBackPressHandler()?.canGoBack() == true) { getBackPressHandler()?.show() } else { finish() }
    }

    /**
     * A null toolbar makes this a no-op. The title is blanked, and the navigation icon routes to
     * onBackNavigation only when showNavigation is true.
     */
    fun setupToolbar(toolbar: Toolbar?, showNavigation: Boolean = true) {
        if (toolbar == null) return
        toolbar.setTitle("")
        setSupportActionBar(toolbar)
        if (showNavigation) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationOnClickListener {
                onBackNavigation()
            }
        }
    }
}
