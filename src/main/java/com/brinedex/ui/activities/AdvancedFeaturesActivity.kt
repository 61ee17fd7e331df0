/*
 * Screen listing feature rows that the user can switch on or off. onCreate injects dependencies
 * through an activity subcomponent and attaches the presenter. onPostCreate then sets up the
 * toolbar and list. refreshList rebuilds the adapter from the controller's rows and asks the
 * presenter to load features. Each switch change goes to the presenter, which is detached in
 * onDestroy.
 */
package com.brinedex.ui.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import adapters.AdvancedFeaturesAdapter
import dialogs.DialogManager
import app.injection.ActivityModule
import app.mediaset2.AdvancedFeaturesController
import app.res.MenuIds
import app.res.ResourceIds
import app.res.StringIds
import app.settings.SettingsPreference
import app.ui.binding.ActivityAdvancedFeaturesBinding
import app.view.contract.AdvancedFeaturesPresenterBase as AdvancedFeaturesPresenter
import app.view.contract.AdvancedFeaturesView
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.insidedata.SettingsRowModel
import com.brinedex.misc.extensions.applyDivider
import javax.inject.Inject

class AdvancedFeaturesActivity : ToolbarActivity<ViewBinding>(), AdvancedFeaturesView {

    override fun getBindingInflater(): (LayoutInflater) -> ViewBinding
        = ActivityAdvancedFeaturesBinding::inflate

    @Inject
    lateinit var advancedFeaturesDataManager: AdvancedFeaturesController

    @Inject
    lateinit var dialogManager: DialogManager

    @Inject
    lateinit var presenter: AdvancedFeaturesPresenter

    @Inject
    lateinit var settingsPreference: SettingsPreference

    private var optionsMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = applicationContext as PiranhaApplication
        val component = application.appComponent
            .activitySubcomponent(ActivityModule(this))

        component
            .inject(this)

        // Replaces the injected presenter with the component's instance, so the presenter attached
        // next and used afterwards is this one.
        presenter = component.presenter()
        presenter.attachView(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.advancedFeatures, menu)
        optionsMenuItem = menu.getItem(0)
        return true
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy stops the presenter from calling back into a view that
        // is being torn down.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the close action is handled here, by finishing the activity; every other item goes
        // to the base class.
        if (item.itemId == ResourceIds.actionClose) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate has injected the controller and attached the presenter, so
        // refreshList can use both.
        setupViews()
    }

    /**
     * The base class exposes binding as a plain ViewBinding, so it is cast to reach stToolbar and
     * list; with a null binding, setup is skipped.
     */
    private fun setupViews() {
        (binding as ActivityAdvancedFeaturesBinding?)?.apply {
            setupToolbar(stToolbar.root)
            setToolbarTitleRes(StringIds.toolbarTitle, stToolbar)

            (binding as ActivityAdvancedFeaturesBinding?)?.list?.layoutManager = LinearLayoutManager(list.context)
            (binding as ActivityAdvancedFeaturesBinding?)?.list?.addItemDecoration(
                DividerItemDecoration(list.context, LinearLayoutManager.VERTICAL)
                    .applyDivider(list.context)
            )

            refreshList()
        }
    }

    override fun refreshList() {
        (binding as ActivityAdvancedFeaturesBinding?)?.list?.adapter = AdvancedFeaturesAdapter(advancedFeaturesDataManager.createSwitchRows(), toggleListener)
        presenter.loadFeatures()
    }

    /**
     * Although it is declared last, this property is set during construction, before onPostCreate
     * reaches refreshList.
     */
    private val toggleListener = { model: SettingsRowModel, isChecked: Boolean ->
        presenter.onFeatureToggled(model, isChecked)
    }
}
