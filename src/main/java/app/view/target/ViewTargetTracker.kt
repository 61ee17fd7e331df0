/*
 * Keeps one image target and one request delegate per view, and reuses the target when a new
 * request arrives on the main thread after the view was re-attached. Attaching marks the restart
 * and restarts the delegate. Detaching disposes the delegate but keeps the reference, so a later
 * attach can restart it. dispose schedules the delegate to be cleared on the main thread, and
 * creating a new target cancels that pending clear.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.view.target

import android.view.View
import app.runtime.ContextFiles
import coil.request.ViewTargetRequestDelegate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ViewTargetTracker(private val view: View) : View.OnAttachStateChangeListener {

    private var job: Job? = null
    private var restarted = false

    private var target: ViewTarget? = null
    private var requestDelegate: ViewTargetRequestDelegate? = null

    @Synchronized
    fun dispose() {
        job?.cancel()
        // Setting the delegate to null disposes the current one. Doing this inside a job lets
        // getOrCreateTarget cancel it if a new target is requested first.
        job = GlobalScope.launch(context = Dispatchers.Main.immediate) { setRequestDelegate(null) }
        target = null
    }

    @Synchronized
    fun getOrCreateTarget(result: Deferred<*>): ViewTarget {
        val target = target

        // Reuse the existing target if it's set, we're on the main thread and the view was re-attached.
        if (target != null && ContextFiles.isMainThread() && restarted) {
            restarted = false
            target.restart(result)
            return target
        }

        // Cancel the pending clear job before creating a new target.
        this.job?.cancel()
        this.job = null

        return ViewTarget(view, result).also { this.target = it }
    }

    fun setRequestDelegate(requestDelegate: ViewTargetRequestDelegate?) {
        this.requestDelegate?.dispose()
        this.requestDelegate = requestDelegate
    }

    override fun onViewAttachedToWindow(v: View) {
        val requestDelegate = requestDelegate ?: return
        restarted = true
        requestDelegate.restart()
    }

    override fun onViewDetachedFromWindow(v: View) {
        requestDelegate?.dispose()
    }
}
