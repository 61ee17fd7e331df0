package com.brinedex.ui.activities

import android.view.LayoutInflater
import com.brinedex.databinding.ExteriorWebPreviewBinding

/**
 * Returned by getBindingInflater; each call inflates a new binding.
 */
internal object ExteriorBindingInflater : (LayoutInflater) -> ExteriorWebPreviewBinding by ({ ExteriorWebPreviewBinding.inflate(it) })
