/*
 * Keeps the current session attributes in memory, filled from the copy stored in preference at
 * startup, from login results, and from settings fetches started each time the app returns to the
 * foreground. Updates from login and fetches are saved to preference, and every accepted update is
 * pushed to the registered listeners. Trial info and advanced features are taken from the
 * attributes, and the trial count can also be lowered locally.
 */
package app.mediaset2

import app.interactor.FetchSettingsInteractor
import app.network.MediaSetApi
import app.preference.Preference
import app.svg.export.Logger
import com.brinedex.data.models.AdvancedFeaturesModel
import com.brinedex.data.models.AuthResponseModel
import com.brinedex.data.models.SessionAttributesModel
import com.brinedex.data.models.TrialInfoModel
import com.brinedex.domain.controllers.ApplicationStateController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlin.math.max
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionManager @Inject constructor(
    private val interactor: FetchSettingsInteractor,
    private val applicationStateController: ApplicationStateController,
    private val authManager: LoginManager,
    private val preference: Preference,
    private val apiService: MediaSetApi
) {
    /**
     * Called with the new attributes after each accepted update, whether it came from preference,
     * login or a fetch.
     */
    interface SessionListener {
        fun onSessionUpdated(attributes: SessionAttributesModel)
    }

    private var sessionAttributes: SessionAttributesModel? = null
    private var trialInfo: TrialInfoModel? = null
    private var advancedFeatures: AdvancedFeaturesModel? = null
    /**
     * Because this is a set, adding the same listener twice still notifies it only once per
     * update.
     */
    private val listeners = mutableSetOf<SessionListener>()
    /**
     * Starts a fresh settings fetch each time the app comes to the foreground.
     */
    private val appStateListener = object : ApplicationStateController.ApplicationStateListener {
        override fun onForeground() {
            refreshSession()
        }
    }
    private val authListener = object : LoginManager.AuthResultListener {
        override fun onAuthResult(model: AuthResponseModel?) {
            // A null login result is dropped, so the cached attributes stay as they are.
            if (model == null) return
            updateSession(model)
        }
    }
    private val jobHolder = ScopeRegistry()

    init {
        applicationStateController.addListener(appStateListener)
        authManager.addAuthListener(authListener)
        // Stored attributes fill the cache and trial info but not advanced features, and they are
        // not saved again; a null value is ignored.
        preference.observeSessionAttributes { attributes ->
                attributes
                    ?.let {
                        sessionAttributes = it
                        trialInfo = it.trialInfoModel
                        listeners.forEach { listener ->
                            listener.onSessionUpdated(sessionAttributes!!)
                        }
                    }
        }
    }

    fun addListener(listener: SessionListener) {
        listeners.add(listener)
    }

    /**
     * Returns the value read before the refresh starts, so on an empty cache this returns null and
     * the fetched result reaches callers only through listeners.
     */
    fun getSessionAttributes(): SessionAttributesModel? {
        val attributes = sessionAttributes
        if (attributes == null) {
            refreshSession()
        }
        return attributes
    }

    /**
     * Resets memory and stored data without notifying listeners, so they keep their last
     * attributes until the next update.
     */
    fun clearSession() {
        sessionAttributes = null
        trialInfo = null
        advancedFeatures = null
        preference.clear()
    }

    fun changeLanguage(newLang: String, callback: () -> Unit) {
        jobHolder.cancelAll()
        jobHolder.getDefaultScope().launch {
            val responce: Response<Any?> = apiService.updateUserLanguage(newLang)
            // The callback runs on the main thread whether or not the server accepted the
            // language, so the callback alone doesn't tell the caller which happened.
            if (responce.isSuccessful) {
                withContext(Dispatchers.Main) {
                    Logger.debugf("sendNewLang is Success")
                    callback()
                }

            } else {
                withContext(Dispatchers.Main) {
                    Logger.errorf("sendNewLang with Error = ${responce.errorBody()?.string()}")
                    callback()
                }
            }
        }
    }

    /**
     * Calls cancel on the interactor before execute. The error argument is unused, and a null
     * model changes nothing because updateSession skips it.
     */
    fun refreshSession() {
        interactor.cancel()
        interactor.execute { model, error ->
            updateSession(model as SessionAttributesModel?)
        }
    }

    fun getCachedSession(): SessionAttributesModel? {
        return sessionAttributes
    }

    /**
     * Either element is null when no session is cached or that field is missing.
     */
    fun getCompanySupportContacts(): Pair<String?, String?> {
        return Pair(sessionAttributes?.companySupportPhone, sessionAttributes?.companySupportEmail)
    }

    fun getTrialInfo(): TrialInfoModel? {
        return trialInfo
    }

    fun removeListener(listener: SessionListener) {
        listeners.remove(listener)
    }

    /**
     * Lowers the available count by one, clamped at zero: 3 becomes 2, and 0 stays 0. Only
     * trialInfo changes, while sessionAttributes and the stored copy keep the old count, so the
     * next update overwrites it.
     */
    fun consumeTrialSet() {
        trialInfo?.let {
            val newSetsCount = max(0, it.availableSetsCount - 1)
            trialInfo = TrialInfoModel(it.totalSetsCount, newSetsCount, it.expired)
        }
    }

    /**
     * Saves the attributes and derives trial info and advanced features before notifying, so a
     * listener that calls the getters already sees the new values.
     */
    private fun updateSession(attributes: SessionAttributesModel?) {
        if (attributes != null) {
            sessionAttributes = attributes
            preference.saveSessionAttributes(attributes)
            trialInfo = sessionAttributes?.trialInfoModel
            advancedFeatures = sessionAttributes?.advancedMobileFeaturesModel
            listeners.forEach { listener ->
                listener.onSessionUpdated(sessionAttributes!!)
            }
        }
    }
}
