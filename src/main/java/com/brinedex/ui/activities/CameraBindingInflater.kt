/*
 * Wraps CameraContainerBinding.inflate as a function object that turns a LayoutInflater into the
 * binding.
 */
package com.brinedex.ui.activities

import android.view.LayoutInflater
import app.ui.binding.CameraContainerBinding

internal object CameraBindingInflater : (LayoutInflater) -> CameraContainerBinding by ({ CameraContainerBinding.inflate(it) })
