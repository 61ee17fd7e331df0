package app.mediaset.submit

import app.ui.binding.TextOverlayBinding
import com.brinedex.data.models.mediaset.MediaSetModel

/** The archived view for a set that is ready (done) but not yet delivered: timed by done_at. */
class ReadyStatusViewController(binding: TextOverlayBinding) : ArchivedStatusViewController(binding) {

    override fun finishedAt(model: MediaSetModel): Long = model.doneAt
}
