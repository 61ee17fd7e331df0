/*
 * Presenter for VIN scanning that reads and writes the auto-scan setting through ScannerPreference
 * and resolves paths to File objects through MediaFileManager. When a scan starts, it deletes the
 * file at the given path on a background coroutine.
 */
package app.camera

import app.camera10.VinCodeValidator
import app.input.MediaFileManager
import app.mediaset2.AnalyticsTracker
import app.preference.ScannerPreference
import app.view.contract.VinScanPresenter
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

class VinScannerPresenter @Inject constructor(
    private val vinScanManager: VinCodeValidator,
    private val analyticsManager: AnalyticsTracker,
    private val scannerPreference: ScannerPreference,
    private val fileUtils: MediaFileManager
) : VinScanPresenter() {
    /**
     * Runs file deletion on the Default dispatcher instead of the caller's thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun isAutoScanEnabled(): Boolean = scannerPreference.isAutoVin()

    override fun onResume() {
        analyticsManager.trackScreen("VINScannerScreen")
        super.onResume()
    }

    override fun setAutoScanEnabled(value: Boolean) {
        // The flag is written by its raw key, while reads go through isAutoVin.
        scannerPreference.putBoolean("KEY_AUTO_VIN", value)
    }

    override fun getFile(path: String): File = fileUtils.getDirectory(path)

    override fun onStartScan(path: String) {
        // An empty path launches no coroutine.
        if (path.isNotEmpty()) {
            scope.launch {
                fileUtils.deleteFile(path)
            }
        }
    }
}
