package app.settings

/**
 * The backends the app can talk to. The test-mode screen lists them by label and shows the chosen
 * one's URL as its title. LOCAL is a backend on this machine: its URL comes from the system
 * property "brinedex.local.url" (for example http://127.0.0.1:8080/), read each time.
 */
enum class BaseUrlSetting(val label: String, private val fixedUrl: String?) {
    LIVE("Live", "https://api.vendor.example/"),
    LOCAL("Local", null);

    fun getUrl(): String = fixedUrl ?: System.getProperty(LOCAL_URL_PROPERTY, "http://localhost:8080/")

    val title: String
        get() = getUrl()

    companion object {
        const val LOCAL_URL_PROPERTY = "brinedex.local.url"

        fun fromTitle(title: String): BaseUrlSetting? = entries.firstOrNull { it.title == title }
    }
}
