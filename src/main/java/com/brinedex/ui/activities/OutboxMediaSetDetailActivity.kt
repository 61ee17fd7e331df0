/*
 * Lists a submitted media set's photos and opens the gallery on a tapped one. onBaseCreate reads
 * the media set and optional product from the bundle it receives, under the keys that
 * onSaveInstanceState writes. onCreate injects dependencies and finishes at once when no media set
 * was read. Otherwise the set is sorted, turned into an image list by MediaSetImageUtils and given
 * to MediaSetAdapter, whose click listener hands the tapped view and item to GalleryLauncher.
 * refreshViews redraws the whole list.
 */
package com.brinedex.ui.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.camera10.GalleryLauncher
import app.camera10.ActivityNavigator as ActivityWrapper
import app.camera10.DividerItemDecoration as ListDividerDecoration
import app.injection.ActivityModule
import app.mediaset3.MediaSetImageUtils
import app.mediaset4.MediaSetAdapter
import app.navigation.ActivityNavigator
import app.res.StringIds
import app.ui.binding.RelativeListBinding
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.mediaset.MediaSetItemLoadImagesModel
import com.brinedex.data.models.mediaset.MediaSetModel
import com.brinedex.data.models.product.Product
import javax.inject.Inject

/**
 * Read-only detail of a submitted (ordered, done or delivered) media set, opened from the Orders
 * tab. It lists the set's state row and the server photos; tapping a photo opens the zoom gallery on
 * the original images. OUTBOX_PRODUCT may be missing, so the product stays nullable here.
 */
class OutboxMediaSetDetailActivity : ToolbarActivity<RelativeListBinding>() {

    @Inject
    lateinit var analytics: ActivityNavigator

    /**
     * Handed to GalleryLauncher when a photo is tapped.
     */
    @Inject
    lateinit var wrapper: ActivityWrapper

    private var mediaSet: MediaSetModel? = null
    private var product: Product? = null
    private var adapter: MediaSetAdapter? = null

    override fun getBindingInflater(): (LayoutInflater) -> RelativeListBinding =
        RelativeListBinding::inflate

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        // as? makes both a missing key and a value of another type null instead of throwing.
        mediaSet = savedInstanceState?.getSerializable("OUTBOX_MEDIASET") as? MediaSetModel
        // May be null, because onSaveInstanceState writes this key only when a product is set.
        product = savedInstanceState?.getSerializable("OUTBOX_PRODUCT") as? Product
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as PiranhaApplication).appComponent.plus(ActivityModule(this)).inject(this)
        super.onCreate(savedInstanceState)

        // With no binding, setup stops but the activity stays open, unlike the missing media set
        // case below.
        val listBinding = binding ?: return
        // Without a media set there is nothing to show.
        val mediaSet = mediaSet ?: return finish()

        setupToolbar(listBinding.header.root)
        showSimpleToolbar(listBinding.header)
        listBinding.header.navigationIcon.setOnClickListener { onBackNavigation() }
        setToolbarTitle(mediaSet.name ?: getString(StringIds.outboxToolbarTitle), listBinding.header)

        listBinding.list.addItemDecoration(ListDividerDecoration(this))
        listBinding.list.layoutManager = LinearLayoutManager(this)

        // Called before buildImagesList so the list is built from the sorted set.
        MediaSetImageUtils.sortMediaSetItems(mediaSet)
        val images = MediaSetImageUtils.buildImagesList(mediaSet, product, mediaSet)
        adapter = MediaSetAdapter(this, images, mediaSet, product).apply {
            // The listener's arguments are untyped, so the casts expect the image view first, then
            // the item list, then the tapped item, and throw ClassCastException if the adapter
            // passes anything else. The fourth argument is ignored.
            setClickListener { image: Any?, items: Any?, item: Any?, _: Any? ->
                // Submitted sets show their original photos in the gallery.
                GalleryLauncher.INSTANCE.openGalleryAtItem(
                    wrapper,
                    items as List<*>,
                    item as MediaSetItemLoadImagesModel,
                    true,
                    image as ImageView,
                    analyticsManager
                )
            }
        }
        listBinding.list.adapter = adapter
    }

    override fun refreshViews() {
        super.refreshViews()
        // Rebinds every row because no change detail is available. It does nothing while the
        // adapter is still null, either before onCreate sets it or when onCreate returned early.
        adapter?.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("OUTBOX_MEDIASET", mediaSet)
        // Written only when present, matching the nullable read in onBaseCreate.
        product?.let { outState.putSerializable("OUTBOX_PRODUCT", it) }
    }
}
