package app.mediaset3

import com.brinedex.data.models.AppVersionModel

object AppVersionHelper {

    /** Lowest app version the backend still accepts. */
    @JvmStatic
    fun getMinimumVersion(model: AppVersionModel): Float = model.minValidVersionUsual

    /** Newest app version published. */
    @JvmStatic
    fun getLatestVersion(model: AppVersionModel): Float = model.latestVersionUsual
}
