/*
 * Reports every single tap-up as consumed; all other gestures keep the SimpleOnGestureListener
 * defaults.
 */
package com.brinedex.ui.activities

import android.view.GestureDetector
import android.view.MotionEvent

internal class SingleTapGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }
}
