/*
 * Moves the thumbnail strip vertically by setting its translationY to each value it receives.
 */
package com.brinedex.ui.activities

import app.ui.binding.CustomCameraBinding

class PreviewTranslationSetter(private val binding: CustomCameraBinding) : (Float) -> Unit {
    override fun invoke(translation: Float) {
        binding.thumbnailStrip.translationY = translation
    }
}
