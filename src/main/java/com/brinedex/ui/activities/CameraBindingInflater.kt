package com.brinedex.ui.activities

import android.view.LayoutInflater
import com.brinedex.databinding.ActivityCameraBinding

/**
 * Passed where a binding factory is expected; each call inflates a new binding.
 */
internal object CameraBindingInflater : (LayoutInflater) -> ActivityCameraBinding by ({ ActivityCameraBinding.inflate(it) })
