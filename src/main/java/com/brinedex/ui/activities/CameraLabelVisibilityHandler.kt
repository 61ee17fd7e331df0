/*
 * Shows the flash icon and the activity's ghost animator when the text given at construction is
 * non-empty, and otherwise hides the icon.
 */
package com.brinedex.ui.activities

import android.view.View
import app.ui.binding.CustomCameraBinding
import com.brinedex.misc.extensions.ResourceResult

internal class CameraLabelVisibilityHandler(
    private val text: String,
    private val binding: CustomCameraBinding,
    private val activity: CameraActivity
) : (ResourceResult) -> Unit {
    override fun invoke(it: ResourceResult) {
        // The incoming result is ignored, so every call with the same text gives the same outcome.
        val isNotEmpty = text.isNotEmpty()
        binding.flashIcon.visibility = if (isNotEmpty) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (isNotEmpty) {
            activity.ghostAnimator.show()
        }
    }
}
