/*
 * Holds an in-memory copy of the advanced feature flags and keeps it in step with preferences and
 * session updates. attachView registers a session listener, asks the session manager to refresh,
 * then loads the model from the controller. Each session update saves the session's feature model
 * and asks the view to redraw its list. Toggling a settings row replaces the cached model with a
 * copy that has one flag changed, and writes that flag to preferences.
 */
package app.camera

import app.mediaset2.AdvancedFeaturesController
import app.mediaset2.SessionManager
import app.preference.AdvancedFeaturesPreference
import app.svg.export.Logger
import app.view.contract.AdvancedFeaturesView
import app.view.contract.AdvancedFeaturesPresenterBase
import com.brinedex.data.models.AdvancedFeaturesModel
import com.brinedex.data.models.SessionAttributesModel
import com.brinedex.data.models.insidedata.SettingsRowModel
import javax.inject.Inject

class AdvancedFeaturesPresenter @Inject constructor(
    private val dataManager: AdvancedFeaturesController,
    private val featuresPreference: AdvancedFeaturesPreference,
    private val sessionAttributesManager: SessionManager
) : AdvancedFeaturesPresenterBase() {

    /**
     * Stays null until loadFeatures runs. A toggle made before that still writes the preference,
     * but the copy on null leaves this null.
     */
    private var current: AdvancedFeaturesModel? = null

    /**
     * Kept as one field so that detachView removes the same instance that attachView added.
     */
    private val listener = object : SessionManager.SessionListener {
        override fun onSessionUpdated(attributes: SessionAttributesModel) {
            dataManager.saveAdvancedFeatures(attributes.advancedMobileFeaturesModel)
            view?.refreshList()
        }
    }

    override fun attachView(view: AdvancedFeaturesView) {
        this.view = view
        super.attachView(view)

        // The listener is registered before refreshSession, so an update produced by that refresh
        // reaches it.
        sessionAttributesManager.addListener(listener)
        sessionAttributesManager.refreshSession()

        loadFeatures()
    }

    override fun loadFeatures() {
        current = dataManager.getAdvancedFeatures()
        // Writes the model just read straight back to the controller without changing it.
        dataManager.saveAdvancedFeatures(current)
    }

    override fun detachView() {
        super.detachView()
        sessionAttributesManager.removeListener(listener)
    }

    override fun onFeatureToggled(feature: SettingsRowModel, isChecked: Boolean) {
        // Ids 1 to 5 map to zoom, flash, exposure, displayTiltAngle and deactivateAngleValidation,
        // and any other id is ignored. For example, id 2 with isChecked true sets flash = true on
        // the cached copy and calls setFlashEnabled(true).
        when (feature.id) {
            1 -> {
                current = current?.copy(zoom = isChecked)
                featuresPreference.setZoomEnabled(isChecked)
                Logger.debugf(current.toString())
            }

            2 -> {
                current = current?.copy(flash = isChecked)
                featuresPreference.setFlashEnabled(isChecked)
                Logger.debugf(current.toString())
            }

            3 -> {
                current = current?.copy(exposure = isChecked)
                featuresPreference.setExposureEnabled(isChecked)
                Logger.debugf(current.toString())
            }

            4 -> {
                current = current?.copy(displayTiltAngle = isChecked)
                featuresPreference.setDisplayTiltAngleEnabled(isChecked)
                Logger.debugf(current.toString())
            }

            5 -> {
                current = current?.copy(deactivateAngleValidation = isChecked)
                featuresPreference.setDeactivateAngleValidationEnabled(isChecked)
                Logger.debugf(current.toString())
            }
        }
    }
}
