/*
 * Shows a settings list in a sheet, builds its rows from the settings manager and routes taps on
 * rows to navigation, dialogs or logout. Dependencies are injected in onViewCreated, so no
 * injected field may be touched before that call. The list is rebuilt when the tab is shown and
 * whenever the session manager reports new attributes. When test mode is enabled it also adds an
 * options menu whose item title shows the current base URL. A base URL listener invalidates that
 * menu so the title is refreshed, and both listeners are removed in onDestroyView.
 */
package app.ui.fragments

import adapters.SettingsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.brinedex.data.models.SessionAttributesModel
import com.brinedex.data.models.insidedata.SettingsRowModel
import com.brinedex.misc.extensions.applyDivider
import com.brinedex.ui.activities.MainActivity
import app.settings.BaseUrlSetting
import app.settings.SettingsPreference
import app.ui.binding.RelativeHeaderListBinding
import app.di.SettingsModule
import dialogs.DialogManager
import javax.inject.Inject
import app.logging.LogExporter
import app.mediaset2.AdvancedFeaturesController
import app.mediaset2.BaseUrlChangeListener
import app.mediaset2.LoginManager
import app.mediaset2.ReportUploader
import app.mediaset2.SessionManager
import app.mediaset2.SettingsManager
import app.mediaset2.BaseUrlManager as TestModeManager
import app.navigation.ActivityNavigator
import app.navigation.IntentNavigator
import app.navigation.TabAware
import app.res.MenuIds
import app.res.ResourceIds
import app.res.StringIds
import app.camera10.ActivityNavigator as NavigationWrapper
import app.input.IntentUtils

class SettingsFragment :
    BaseBindingSheet<RelativeHeaderListBinding>(), TabAware {

    @Inject lateinit var dataManager: SettingsManager
    @Inject lateinit var advancedFeaturesDataManager: AdvancedFeaturesController

    @Inject lateinit var testModeManager: TestModeManager
    @Inject lateinit var attributesManager: SessionManager
    @Inject lateinit var testModeManagerUnused: SettingsPreference

    @Inject lateinit var reportManager: LogExporter
    @Inject lateinit var cloudStorageManager: ReportUploader
    @Inject lateinit var dialogHelper: DialogManager
    @Inject lateinit var intentUtils: IntentUtils

    @Inject lateinit var authManager: LoginManager
    @Inject lateinit var settingsNavigator: IntentNavigator
    @Inject lateinit var settingsRepository: ActivityNavigator
    @Inject lateinit var wrapper: NavigationWrapper

    override fun bindingInflater():
            (LayoutInflater, ViewGroup?, Boolean) -> RelativeHeaderListBinding =
        RelativeHeaderListBinding::inflate

    /**
     * Menu used only while test mode is on; it is registered with viewLifecycleOwner and RESUMED,
     * so AndroidX shows it only while the view is resumed and drops it when the view is destroyed.
     */
    private val settingsMenuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(MenuIds.settingsMenu, menu)
        }

        override fun onPrepareMenu(menu: Menu) {
            super.onPrepareMenu(menu)
            // Runs on every menu invalidation, so the item title always reflects the latest base
            // URL; it relies on the inflated menu containing the test mode item.
            menu.findItem(ResourceIds.testModeItem).title = testModeManager.getBaseUrl()
        }

        override fun onMenuItemSelected(item: MenuItem): Boolean {
            // Returning false for any other item leaves it to other menu providers or the
            // activity.
            return if (item.itemId == ResourceIds.testModeItem) {
                testModeManager.openTestMode(wrapper)
                true
            } else false
        }
    }

    /**
     * Any session update re-reads the rows from the settings manager and rebuilds the adapter.
     */
    private val attributesChangeListener = object : SessionManager.SessionListener {
        override fun onSessionUpdated(newAttributes: SessionAttributesModel) {
            refreshSettingsList()
        }
    }

    /**
     * Invalidating the menu makes onPrepareMenu run again and write the new base URL into the item
     * title.
     */
    private val baseUrlChangeListener = object : BaseUrlChangeListener {
        override fun onBaseUrlChanged(baseUrlSetting: BaseUrlSetting) {
            requireActivity().invalidateMenu()
        }
    }

    // Dispatches a tapped settings row by its id
    private val onRowClick: (SettingsRowModel) -> Unit = { row ->
        when (row.id) {
            // Ids with no branch here match nothing, so tapping such a row does nothing.
            1 -> settingsNavigator.openLanguage(wrapper)
            2 -> settingsNavigator.openProductDetails(wrapper)
            4 -> settingsNavigator.openYoutubeChannel(intentUtils)
            7 -> {
                val features = advancedFeaturesDataManager.getAdvancedFeatures()
                // The advanced screen opens only when features are loaded and at least one is
                // enabled; otherwise the tap is ignored.
                if (features != null && advancedFeaturesDataManager.hasAnyFeatureEnabled()) {
                    settingsNavigator.openAdvancedFeatures(wrapper)
                }
            }
            5 -> {
                settingsNavigator.showSupportContacts(
                    attributesManager.getCompanySupportContacts(),
                    dialogHelper,
                    intentUtils,
                    reportManager
                )
            }
            // Skipped when the fragment has no context; on confirm the session is logged out
            // first, then the auth screen opens and the host activity is finished.
            6 -> context?.let { ctx ->
                dialogHelper.showYesNoWithCallbacks(
                    ctx.getString(StringIds.logoutTitle),
                    ctx.getString(StringIds.logoutMessage),
                    yesAction = {
                        authManager.logout()
                        settingsNavigator.openAuthScreen(wrapper)
                        activity?.finish()
                    })
            }
            8 -> openSettingsScreen()
            9 -> settingsNavigator.showCloudStorage(dialogHelper, cloudStorageManager)
        }
    }

    private val onRowToggle: (SettingsRowModel, Boolean) -> Unit = { _, _ -> }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The menu is added only when the fragment becomes visible with test mode on; hiding it,
        // or showing it with test mode off, removes the provider. invalidateMenu makes newly added
        // items appear at once.
        if (!hidden && testModeManager.isTestModeEnabled()) {
            requireActivity().addMenuProvider(
                settingsMenuProvider,
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
            )
            requireActivity().invalidateMenu()
        } else {
            requireActivity().removeMenuProvider(settingsMenuProvider)
        }
    }

    /**
     * Each time the tab is shown the title is reset and the rows are read again.
     */
    override fun onTabShown() {
        setToolbarTitle(StringIds.settingsTitle)
        refreshSettingsList()
    }

    override fun onDestroyView() {
        // Listeners are removed before super so they stop calling back into a view that is being
        // torn down.
        attributesManager.removeListener(attributesChangeListener)
        testModeManager.removeListener(baseUrlChangeListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection runs here after super, so the lateinit fields are usable only from this point;
        // the cast assumes the host is MainActivity.
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).component.settingsComponent(SettingsModule()).inject(this)

        // When binding is null the toolbar setup is skipped.
        binding?.run {
            toolbar = header.root as Toolbar
            setToolbarTitle(StringIds.settingsTitle)
            setupToolbar(toolbar, false)
        }

        binding?.list?.layoutManager = LinearLayoutManager(context)
        binding?.list?.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).applyDivider(context)
        )

        // Rows are shown at once from current data; later session updates rebuild them.
        refreshSettingsList()

        // The listener is added before getSessionAttributes is called so an update that call
        // produces reaches refreshSettingsList.
        attributesManager.addListener(attributesChangeListener)
        attributesManager.getSessionAttributes()

        // Test mode is checked once here; onHiddenChanged checks it again when the fragment is
        // shown.
        if (testModeManager.isTestModeEnabled()) {
            testModeManager.addListener(baseUrlChangeListener)
            requireActivity().addMenuProvider(settingsMenuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
    }

    private fun openSettingsScreen() {
        settingsNavigator.openVacation(wrapper)
    }

    private fun refreshSettingsList() {
        // Returns without work when there is no binding; otherwise a new adapter is built each
        // call with the current rows and the same click and toggle callbacks.
        val list = binding?.list ?: return
        list.adapter = SettingsAdapter(dataManager.getSettingsRows(), onRowClick, onRowToggle)
    }
}
