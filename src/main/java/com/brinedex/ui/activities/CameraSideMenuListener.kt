/*
 * Reacts to the rotation wheel reporting that a camera entered or left range. When the orientation
 * view validates angles, the result goes into its goodAnglePrefix; otherwise the same in-range
 * flag goes to the activity's setPreviewModeFlags.
 */
package com.brinedex.ui.activities

import com.brinedex.data.models.misc.CameraSideMenuModel
import app.ui.binding.CustomCameraBinding
import app.player.CameraRotationWheel

internal class CameraSideMenuListener(
    private val binding: CustomCameraBinding,
    private val activity: CameraActivity
) : CameraRotationWheel.CameraSelectionListener {
    /**
     * Neither branch reads the item argument.
     */
    override fun onCameraInRange(item: CameraSideMenuModel) {
        if (binding.orientationView.angleValidationEnabled) binding.orientationView.goodAnglePrefix = true
        else activity.setPreviewModeFlags(true)
    }

    override fun onCameraOutOfRange(item: CameraSideMenuModel) {
        if (binding.orientationView.angleValidationEnabled) binding.orientationView.goodAnglePrefix = false
        else activity.setPreviewModeFlags(false)
    }
}
