/*
 * Maps each ResourceResult to whether the settings icon accepts clicks: Success enables it and
 * Error disables it.
 */
package com.brinedex.ui.activities

import app.ui.binding.CustomCameraBinding
import com.brinedex.misc.extensions.ResourceResult

internal class CameraClickableObserver(private val binding: CustomCameraBinding) : (ResourceResult) -> Unit {
    override fun invoke(it: ResourceResult) {
        // Any other kind of result leaves the current clickability unchanged.
        if (it is ResourceResult.Success) {
            binding.settingsIcon.isClickable = true
        } else if (it is ResourceResult.Error) {
            binding.settingsIcon.isClickable = false
        }
    }
}
