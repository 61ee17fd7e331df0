package app.view.target

import android.view.View
import kotlinx.coroutines.Deferred

/**
 * Handle of the request currently bound to [view]. ViewTargetTracker keeps one per view and, after
 * the view is re-attached, hands it the job of the request that restarts it.
 */
class ViewTarget(val view: View, @Volatile var job: Deferred<*>) {

    fun restart(job: Deferred<*>) {
        this.job = job
    }
}
