package app.mediaset.submit

import app.mediaset.MediaSetSubmitter
import app.mediaset2.MediaSetStateManager
import com.brinedex.data.models.mediaset.MediaSetModel
import com.brinedex.data.models.mediaset.MediaSetStateModel
import com.brinedex.data.models.mediaset.SubmitStateModel
import com.brinedex.data.models.product.Backdrop
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Submit state of each media set for the submit buttons: a SubmitStateModel per set id, kept in
 * step with MediaSetStateManager, and the submit itself through MediaSetSubmitter.
 */
@Singleton
class SubmitStateManager @Inject constructor(
    private val mediaSetSubmitter: MediaSetSubmitter,
    private val mediaSetStateManager: MediaSetStateManager
) {
    private val submitStates = HashMap<Long, SubmitStateModel>()

    private val stateListener = MediaSetStateManager.MediaSetStateListener { state -> update(state) }

    init {
        mediaSetStateManager.addListener(stateListener)
    }

    fun submit(
        mediaSet: MediaSetModel,
        selectBackdropCallback: (List<Backdrop>?) -> Unit,
        createMediaSet360Callback: (MediaSetModel, () -> Unit) -> Unit
    ) {
        mediaSetSubmitter.submit(mediaSet, selectBackdropCallback, createMediaSet360Callback)
    }

    /** Adds the listener under [key] to the set's state, created from the set's current state. */
    fun registerSubmitState(mediaSetId: Long, key: String, listener: WeakReference<SubmitStateModel.Listener>): SubmitStateModel {
        val model = submitStates.getOrPut(mediaSetId) {
            val state = mediaSetStateManager.getMediaSetState(mediaSetId)
            if (state == null) SubmitStateModel()
            else SubmitStateModel(state.isPossibleSubmit, state.willSubmittingAfterUploadComplete, state.isSubmitting, state.progressOfLoading)
        }
        model.listeners[key] = listener
        return model
    }

    /** Removes the listener under [key]; a set with no listeners left is forgotten. */
    fun unregisterSubmitState(mediaSetId: Long, key: String) {
        val model = submitStates[mediaSetId] ?: return
        model.listeners.remove(key)
        if (model.listeners.isEmpty()) submitStates.remove(mediaSetId)
    }

    private fun update(state: MediaSetStateModel) {
        val model = submitStates[state.mediaSetId] ?: return
        // Activated first: the possible-submit listeners read it when they fire.
        model.isSubmitActivated = state.willSubmittingAfterUploadComplete
        model.isSubmitPossible = state.isPossibleSubmit
        model.progressBeforeSubmit = state.progressOfLoading
        model.isSubmitting = state.isSubmitting
    }
}
