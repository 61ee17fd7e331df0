/*
 * Drives a submit button and its progress spinner for one media set. The constructor takes its
 * collaborators from the application and activity components, and `bind` must run before `unbind`
 * or either listener fires, because both read `currentMediaSet`. `bind` registers a weakly held
 * state listener with `wrapperManager` and a submit-complete listener with `listenerRegistry`, and
 * wires clicks to `wrapperManager.submit`. State callbacks then set the button's enabled state,
 * its colour, its percentage or label text, and whether the spinner shows.
 */
package app.mediaset.submit

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.mediaset.submit.SubmitStateManager as AnalyticsManager
import app.camera10.ActivityNavigator as CameraWrapper
import app.camera360.Product360Coordinator
import dialogs.DialogManager
import dialogs.PostponedDialogHelper
import app.mediaset.MediaSetSubmitter
import app.navigation.ActivityNavigator
import app.navigation.CallbackRegistry
import app.res.IntegerIds
import app.res.StringIds
import app.ui.binding.ProgressBinding
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.mediaset.MediaSetModel
import com.brinedex.data.models.mediaset.SubmitStateModel
import com.brinedex.misc.extensions.getColor
import app.base.BaseActivity
import com.brinedex.ui.activities.InboxMediaSetDetailActivity
import java.lang.ref.WeakReference
import javax.inject.Inject

class SubmitButtonController(
    private val binding: ProgressBinding,
    context: Context
) {

    val context: Context = context
    /**
     * Filled by `inject(this)` in the init block, so it can only be used once construction has
     * finished.
     */
    @Inject
    lateinit var wrapperManager: AnalyticsManager
    /**
     * Set by `bind`; `unbind` and `onSubmitSucceeded` read it and throw
     * `UninitializedPropertyAccessException` if `bind` has not run.
     */
    lateinit var currentMediaSet: MediaSetModel

    private val cache: ActivityNavigator
    private val sessionHelper: Product360Coordinator
    private val dataHelper: DialogManager
    private val repository: PostponedDialogHelper
    private val listenerRegistry: MediaSetSubmitter
    private val wrapper: CameraWrapper
    private val submitService: CallbackRegistry
    private val submitButton: TextView
    private val progressBar: ProgressBar

    /**
     * Cleared on every `bind`; together with `isProgressComplete()` it decides whether a
     * successful submit notifies the product's listeners.
     */
    private var submitPending = false

    /**
     * `registerSubmitState` only gets a `WeakReference` to this object, so holding it in a field
     * keeps it reachable as long as the controller lives.
     */
    private val stateListener = object : SubmitStateModel.Listener {

        override fun onSubmitStatusUpdated(submitPossible: Boolean, submitActivated: Boolean) {
            updateButtons(submitPossible, submitActivated)
        }

        override fun onProgressUpdated(progress: Int) {
            // Shows raw progress as a percentage, e.g. 42 becomes "42%".
            submitButton.text = "$progress%"
        }

        override fun onSubmitting(submitting: Boolean) {
            progressBar.visibility = if (submitting) View.VISIBLE else View.GONE
            // While submitting, the text is emptied so that only the spinner shows; afterwards the
            // plain label comes back.
            submitButton.text = if (submitting) "" else context.getText(StringIds.submitLabel)
        }
    }

    private val submitCompleteListener = object : MediaSetSubmitter.SubmitListener {
        override fun onSubmitSucceeded(mediaSetId: Long) {
            if (context is InboxMediaSetDetailActivity) {
                context.finish()
            }

            // The notification carries the product id of the media set last passed to `bind`.
            if (submitPending || listenerRegistry.isProgressComplete()) {
                submitService.notifyListeners(currentMediaSet.productId, true)
            }
        }
    }

    init {
        // Construction needs the application to be a `PiranhaApplication` and the context to be a
        // `BaseActivity`; otherwise these casts throw `ClassCastException`.
        val application = context.applicationContext as PiranhaApplication
        application.appComponent.inject(this)
        submitService = application.appComponent.submitService()
        repository = application.appComponent.repository()
        listenerRegistry = application.appComponent.mediaSetSubmitter()
        cache = (context as BaseActivity).baseActivityComponent.navigator()
        // After the cast above, `context` is smart-cast to `BaseActivity`, so the remaining
        // component lookups need no cast.
        wrapper = context.baseActivityComponent.cameraWrapper()
        dataHelper = context.baseActivityComponent.dialogManager()
        sessionHelper = context.baseActivityComponent.coordinator()
        submitButton = binding.messageView
        progressBar = binding.progressBar
    }

    fun bind(mediaSet: MediaSetModel, typeListener: String) {
        currentMediaSet = mediaSet
        submitPending = false
        // Added on every `bind` and removed only by `unbind`, so calls to the two should be
        // paired.
        listenerRegistry.addListener(submitCompleteListener)

        // The first callback opens backdrop selection only when the spin folder id is non-null.
        // The second finishes a detail screen, notifies listeners, and then lets the submission
        // continue.
        binding.root.setOnClickListener { _ ->
            wrapperManager.submit(mediaSet,
                { spinFolderId ->
                    spinFolderId?.let { folderId ->
                        cache.startSelectBackdrop(wrapper, mediaSet.id, folderId, true)
                    }
                },
                { _, proceedCallback ->
                    if (context is InboxMediaSetDetailActivity) {
                        context.finish()
                    }
                    // Notifies with id 0L here, whereas `onSubmitSucceeded` passes the media set's
                    // product id.
                    submitService.notifyListeners(0L, true)
                    proceedCallback()
                }
            )
        }

        // The returned model gives the current state, so the button is correct right away rather
        // than waiting for the first callback.
        val stateModel = wrapperManager.registerSubmitState(currentMediaSet.id, typeListener, WeakReference(stateListener))

        // For example, when submit is possible and activated with `progressBeforeSubmit` 30, the
        // button reads "30%"; in every other case it shows the label.
        submitButton.text = if (stateModel.isSubmitPossible && stateModel.isSubmitActivated) {
            "${stateModel.progressBeforeSubmit}%"
        } else {
            context.getText(StringIds.submitLabel)
        }

        updateButtons(stateModel.isSubmitPossible, stateModel.isSubmitActivated)
    }

    /**
     * Enabled follows `submitPossible`, and the spinner needs both flags. The label is restored
     * unless both are true, which leaves any percentage text in place during an active submit.
     */
    private fun updateButtons(submitPossible: Boolean, submitActivated: Boolean) {
        submitButton.isEnabled = submitPossible
        progressBar.visibility = if (submitPossible && submitActivated) View.VISIBLE else View.GONE
        submitButton.setTextColor(
            if (submitPossible) {
                getColor(context, IntegerIds.submitEnabledText)
            } else {
                getColor(context, IntegerIds.submitDisabledText)
            }
        )
        if (!submitPossible || !submitActivated) {
            submitButton.text = context.getText(StringIds.submitLabel)
        }
    }

    fun unbind(typeListener: String) {
        // Must receive the same `typeListener` that was passed to `bind` so that the matching
        // registration is removed.
        wrapperManager.unregisterSubmitState(currentMediaSet.id, typeListener)
        listenerRegistry.removeListener(submitCompleteListener)
    }
}
