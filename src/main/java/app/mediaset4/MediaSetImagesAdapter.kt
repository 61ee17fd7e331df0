/*
 * RecyclerView adapter for a media set item page. The rows are the item header, its description,
 * one row per image, a session link row and an add-image footer. View types are chosen by position
 * alone. Image rows sit between two fixed top rows and two fixed bottom rows, so they index the
 * base items shifted by two. PhotoUploadManager is injected in init, and the base uploadListener
 * is added on attach and removed on detach. The owner sets the nullable click handlers and
 * imageLoadCallback, and they are wired into holders on each bind.
 */
package app.mediaset4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.holders.AddImageViewHolder
import app.holders.ImageItemViewHolder
import app.holders.MediaSetDescriptionViewHolder
import app.holders.MediaSetItemViewHolder2
import app.holders.SessionLinkViewHolder
import app.input.DescriptionBuilder
import app.mediaset2.PhotoUploadManager
import app.mediaset3.ProductUtils
import app.ui.binding.ActionBarBinding
import app.ui.binding.ImageItemBinding
import app.ui.binding.MediaSetDescriptionBinding
import app.ui.binding.MediaSetItemBinding
import app.ui.binding.SingleTextBinding
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.mediaset.MediaSetItemDetailModel
import com.brinedex.data.models.mediaset.MediaSetItemImagesModel
import com.brinedex.data.models.mediaset.MediaSetItemLoadImagesModel
import javax.inject.Inject

class MediaSetImagesAdapter(
    private val context: Context,
    var mediaSetItemImages: MediaSetItemImagesModel,
    private val mediaSetItemDetail: MediaSetItemDetailModel,
    mediaSetId: Long
) : UploadAdapter(context, mediaSetItemImages.mediaSetItemImagesList, mediaSetId) {
    companion object {
        private const val VIEW_TYPE_MEDIA_SET_ITEM = 0
        private const val VIEW_TYPE_DESCRIPTION = 1
        private const val VIEW_TYPE_IMAGE = 2
        private const val VIEW_TYPE_LINK = 4
        private const val VIEW_TYPE_FOOTER = 5
    }

    @Inject
    lateinit var uploadPhotoManager: PhotoUploadManager


    var headerClickHandler: ((Long) -> Unit)? = null
    var titleClickHandler: ((Long) -> Unit)? = null
    var footerClickHandler: ((Long) -> Unit)? = null
    var imageLoadCallback:
                ((image: ImageView,
                   items: List<MediaSetItemLoadImagesModel>,
                   it: MediaSetItemLoadImagesModel) -> Unit)? = null

    /**
     * Casts the application context to PiranhaApplication, so the cast throws for any other
     * application class. This injection fills uploadPhotoManager, which onAttach and onDetach use.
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
     * Only image and add-image holders are unbound. Header, description and link holders are left
     * as they are.
     */
    override fun releaseViewHolder(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ImageItemViewHolder -> {
                holder.unbind()
            }
            is AddImageViewHolder -> {
                holder.unbind()
            }
        }
    }

    /**
     * Four fixed rows are added to the base count: two above the images and two below.
     */
    override fun getItemCount() = super.getItemCount() + 4

    /**
     * Cases are checked in order. With a base count of 3, itemCount is 7: rows 0 and 1 are header
     * and description, rows 2–4 are images, row 5 is the link and row 6 is the footer. With no
     * images, itemCount is 4 and rows 2 and 3 become link and footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_MEDIA_SET_ITEM
            1 -> VIEW_TYPE_DESCRIPTION
            itemCount - 2 -> VIEW_TYPE_LINK
            itemCount - 1 -> VIEW_TYPE_FOOTER
            else -> VIEW_TYPE_IMAGE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageItemViewHolder) {
            // The callback gets the whole item list along with the tapped ImageView and item. The
            // holder's third argument is dropped.
            holder.setClickListener { image, item, _ ->
                imageLoadCallback?.invoke(image, items as List<MediaSetItemLoadImagesModel>, item)
            }
            bindImageItem(holder, position)
        }
        else if (holder is MediaSetItemViewHolder2) {
            holder.bind(mediaSetItemDetail.mediaSetsItem, mediaSetItemDetail.mediaSetItemEditListener)
        }
        else if (holder is MediaSetDescriptionViewHolder) {
            // The description is rebuilt on every bind from the current mediaSetItemImages and
            // product. Replacing that field changes the text at the next bind.
            val model = DescriptionBuilder(context, mediaSetItemDetail.product)
                            .buildMediaSetDescription(mediaSetItemImages, mediaSetItemDetail.mediaSetsItem)
            holder.bindDescription(model)
        }
        else if (holder is SessionLinkViewHolder) {
            holder.bindLinkText()
        }
        else if (holder is AddImageViewHolder) {
            // footerClickHandler goes only to the add-image footer, never to image rows.
            holder.setClickListener(footerClickHandler)
            holder.bind(mediaSetItemDetail.mediaSetsItem)
        }
    }

    private fun bindImageItem(holder: ImageItemViewHolder, position: Int) {
        holder.setHeaderClickHandler(headerClickHandler)
        holder.setTitleClickHandler(titleClickHandler)
        // the first two rows are the media set item and its description
        val item = items[position - 2] as MediaSetItemLoadImagesModel
        holder.bind(item, ProductUtils.getAspectRatio(mediaSetItemDetail.product))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_MEDIA_SET_ITEM -> {
                val binding = MediaSetItemBinding.inflate(LayoutInflater.from(context), parent, false)
                MediaSetItemViewHolder2(context, binding)
            }
            VIEW_TYPE_DESCRIPTION -> {
                val binding = MediaSetDescriptionBinding.inflate(LayoutInflater.from(context), parent, false)
                MediaSetDescriptionViewHolder(context, binding)
            }
            VIEW_TYPE_LINK -> {
                val binding = SingleTextBinding.inflate(LayoutInflater.from(context), parent, false)
                SessionLinkViewHolder(context, binding)
            }
            VIEW_TYPE_IMAGE -> {
                val binding = ImageItemBinding.inflate(LayoutInflater.from(context), parent, false)
                ImageItemViewHolder(context, binding)
            }
            else -> {  // footer
                val binding = ActionBarBinding.inflate(LayoutInflater.from(context), parent, false)
                AddImageViewHolder(context, binding)
            }
        }
    }

    /**
     * Single-method interface, so a Kotlin lambda can be passed where one is expected.
     */
    fun interface ItemSelectedListener {
        fun onItemSelected()
    }
}
