/*
 * RecyclerView adapter for a flat list of media set items, one MediaSetItemViewHolder per item and
 * no extra rows. Each bind hands the holder clickHandler, a wrapper that passes image taps to
 * imageLoadCallback, and selectedIndex so it can mark the selected item. The injected
 * PhotoUploadManager gets the base uploadListener on attach and loses it on detach.
 */
package app.mediaset4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.holders.MediaSetItemViewHolder
import app.mediaset2.PhotoUploadManager
import app.ui.binding.ProgressPanelBinding
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.mediaset.MediaSetItemLoadImagesModel
import javax.inject.Inject

class MediaSetSingleAdapter(
    private val context: Context,
    items: List<MediaSetItemLoadImagesModel> = emptyList(),
    private var selectedIndex: Int = 0,
    mediaSetId: Long = -1
    ) : UploadAdapter(context, items, mediaSetId) {
    @Inject
    lateinit var uploadPhotoManager: PhotoUploadManager

    var clickHandler: ((MediaSetItemLoadImagesModel) -> Unit)? = null
    var imageLoadCallback:
            ((image: ImageView,
              items: List<MediaSetItemLoadImagesModel>,
              it: MediaSetItemLoadImagesModel) -> Unit)? = null

    /**
     * Fills uploadPhotoManager from the application component. The cast throws if the application
     * context is not a PiranhaApplication.
     */
    init {
        (context.applicationContext as PiranhaApplication).appComponent.inject(this)
    }

    override fun onAttach() {
        uploadPhotoManager.addListener(this.uploadListener)
    }

    override fun onDetach() {
        uploadPhotoManager.removeListener(this.uploadListener)
    }

    /**
     * Item index and row are the same because there are no header rows. For example, item 3 is row
     * 3.
     */
    override fun rowOfItem(index: Int) = index

    override fun releaseViewHolder(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is MediaSetItemViewHolder -> {
                holder.unbind()
            }
        }
    }

    /**
     * Stores the index that later binds pass to each holder, and hands the id to the base adapter.
     */
    fun selectItem(index: Int, mediaSetId: Long) {
        this.selectedIndex = index
        setMediaSetId(mediaSetId)
    }

    /**
     * Replaces the list and redraws every row, which also rebinds each row against the current
     * selectedIndex.
     */
    fun setItems3(list: MutableList<MediaSetItemLoadImagesModel>) {
        this.items = list
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MediaSetItemViewHolder) {
            holder.setClickListener(clickHandler)
            holder.setImageClickListener { image, item ->
                imageLoadCallback?.invoke(image, items as List<MediaSetItemLoadImagesModel>, item)
            }
            holder.bind(items[position] as MediaSetItemLoadImagesModel, selectedIndex)
        }
    }

    /**
     * Every row uses the same holder, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ProgressPanelBinding.inflate(LayoutInflater.from(context), parent, false)
        return MediaSetItemViewHolder(context, binding)
    }
}
