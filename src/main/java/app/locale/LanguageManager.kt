package app.locale

/**
 * The app's UI language. LocaleManager implements it. Callers read the current language under
 * several names; they all return language2.
 */
interface LanguageManager {
    val language2: String

    fun getLanguage(): String = language2

    fun getSelectedLanguage(): String = language2

    fun getCurrentLanguage(): String = language2

    fun setLanguage(language: String, languageChanged: Boolean)

    fun changeLanguage(language: String, languageChanged: Boolean) = setLanguage(language, languageChanged)

    fun refreshLanguage()

    fun addListener(listener: LocaleManager.LocaleListener)

    fun removeListener(listener: LocaleManager.LocaleListener)
}
