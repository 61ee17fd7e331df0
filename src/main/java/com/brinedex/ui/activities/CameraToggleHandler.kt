/*
 * Forwards a ghost toggle to the presenter; when enabling, it first copies the flash icon's tag
 * into ghostVisible.
 */
package com.brinedex.ui.activities

import app.ui.binding.CustomCameraBinding

internal class CameraToggleHandler (
    private val activity: CameraActivity,
    private val binding: CustomCameraBinding
) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        if (isEnabled) {
            // The non-null cast throws if the tag is null or not a Boolean.
            activity.ghostVisible = binding.flashIcon.tag as Boolean
        }
        activity.presenter.onGhostToggled(isEnabled)
    }
}
