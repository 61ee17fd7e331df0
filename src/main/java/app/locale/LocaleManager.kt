/*
 * Keeps the app's language code in preferences and applies it to the app locale and to Lokalise,
 * then notifies registered listeners. Every requested code is checked against the remote config's
 * enabled languages and falls back to "en" when it is empty or not enabled. refreshLanguage starts
 * from the stored code, or from the device language if none is stored. The chosen code is cached
 * in memory and is written under "language_type" only when it differs.
 */
package app.locale

import android.content.Context
import android.content.SharedPreferences
import app.mediaset2.RemoteConfigManager
import com.lokalise.sdk.Lokalise
import app.localization.ContextHelper
import java.util.Locale

class LocaleManager(
    private val context: Context,
    preferences: SharedPreferences,
    private val remoteConfigManager: RemoteConfigManager
) : BasePreferences(preferences), LanguageManager {

    /**
     * Lazily filled by language2 and updated by persistLanguage, so repeated reads skip
     * preferences.
     */
    private var currentLanguage: String? = null
    private val listeners = mutableSetOf<LocaleListener>()

    fun interface LocaleListener {
        fun onLocaleChanged()
    }

    override val language2: String
        get() {
            // An unset preference reads as "en", so this getter never returns null.
            if (currentLanguage == null) currentLanguage = getString("language_type", "en")
            return currentLanguage!!
        }

    override fun setLanguage(language: String, languageChanged: Boolean) {
        setLanguageCode(language)
        // The flag is stored even when setLanguageCode ignores the code or the locale is
        // unchanged.
        putBoolean("KEY_IS_LANGUAGE_CHANGED", languageChanged)
    }

    override fun refreshLanguage() {
        val languageCodes = remoteConfigManager.getEnabledLanguages()
        val languageCode =
            if (getString("language_type").isNullOrEmpty()) {
                val deviceLang = context.resources.configuration.locale.language
                getLanguageCodeOrDefault(deviceLang, languageCodes)
            } else {
                getLanguageCodeOrDefault(this@LocaleManager.language2, languageCodes)
            }
        setLanguageCode(languageCode)
    }

    override fun addListener(listener: LocaleListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: LocaleListener) {
        listeners -= listener
    }

    /**
     * A null code is ignored, and any other code is validated again against the enabled list.
     */
    private fun setLanguageCode(languageCode: String?) {
        val languageCodes = remoteConfigManager.getEnabledLanguages()
        if (languageCode != null) {
            updateLocale(getLanguageCodeOrDefault(languageCode, languageCodes))
        }
    }

    private fun getLanguageCodeOrDefault(
        languageCode: String?,
        languageCodes: List<String>
    ): String {
        if (languageCode.isNullOrEmpty()) return "en"
        else {
            // The match ignores case but returns the caller's casing; e.g. "DE" with ["de"]
            // enabled returns "DE".
            if (languageCodes.none { it.equals(languageCode, true) }) return "en"
        }
        return languageCode
    }

    private fun updateLocale(languageCode: String) {
        // When the locale already matches, ignoring case, Lokalise, persistence and listeners are
        // all skipped.
        if (languageCode.equals(ContextHelper.currentLocale().language, true)) return
        ContextHelper.setLocale(Locale(languageCode))
        Lokalise.setLocale(languageCode)
        persistLanguage(languageCode)
        listeners.forEach { it.onLocaleChanged() }
    }

    private fun persistLanguage(languageCode: String) {
        if (currentLanguage == null || currentLanguage != languageCode) {
            putString("language_type", languageCode)
            currentLanguage = languageCode
        }
    }

    companion object
}
