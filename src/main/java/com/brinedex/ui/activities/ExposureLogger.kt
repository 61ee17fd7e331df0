/*
 * Writes each received exposure value to the debug log as text.
 */
package com.brinedex.ui.activities

import android.util.Log

object ExposureLogger : (Int) -> Unit by ({
    Log.d("EXPOSURE_RECEIVED", it.toString())
})
