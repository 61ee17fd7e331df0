/*
 * Attaches the activity to its presenter, then resumes the presenter only if a start is pending.
 */
package com.brinedex.ui.activities

internal class CameraStartAction(private val activity: CameraActivity) : () -> Unit {
    override fun invoke() {
        activity.presenter.attachView(activity)
        if (activity.pendingStart) {
            activity.presenter.onResume()
        }
    }
}
