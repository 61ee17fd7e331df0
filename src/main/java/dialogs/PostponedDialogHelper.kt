package dialogs

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.base.BaseActivity
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Shows an error dialog on the next screen, for a screen that closes itself on an error: the
 * dialog waits until another activity is resumed and is then shown there through its
 * DialogManager. Only the last postponed dialog is kept.
 */
@Singleton
class PostponedDialogHelper @Inject constructor(context: Context) {

    private class PendingDialog(val message: String?, val title: String?, val buttonText: String)

    private var pending: PendingDialog? = null

    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityResumed(activity: Activity) {
                    val dialog = pending ?: return
                    // The closing screen may still be resumed once; the dialog waits for the next.
                    if (activity.isFinishing || activity !is BaseActivity) return
                    pending = null
                    activity.baseActivityComponent.getDialogManager()
                        .showErrorWithOk(dialog.message, dialog.title, dialog.buttonText)
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
    }

    fun showErrorDialog(message: String?, title: String?, buttonText: String) {
        pending = PendingDialog(message, title, buttonText)
    }
}
