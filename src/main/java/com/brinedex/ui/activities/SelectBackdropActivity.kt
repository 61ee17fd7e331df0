/*
 * Shows a list of backdrops and either returns the tapped one to the caller or opens them all in a
 * gallery. Its setup state is the list, the media set id, the orientation and the selectable mode.
 * That state is read from the saved-state bundle in onBaseCreate and written back under the same
 * keys in onSaveInstanceState. onCreate locks the orientation, builds the adapter from the list,
 * and wires two listeners: a click that finishes with a result and an action that opens the
 * gallery. Landscape mode also shows a placeholder icon and widens the list's side margins.
 */
package com.brinedex.ui.activities

import app.adapters.BackdropListAdapter
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brinedex.data.models.misc.GalleryModel
import com.brinedex.data.models.product.Backdrop
import com.brinedex.data.models.viewholder.BackdropHolderModel
import com.brinedex.misc.extensions.dpToPxInt
import app.ui.binding.RecyclerHeaderBinding
import app.camera10.ActivityNavigator as ActivityWrapper
import app.camera10.GalleryLauncher
import java.io.Serializable
import javax.inject.Inject
import app.navigation.ActivityNavigator
import app.res.DrawableIds
import app.res.StringIds

class SelectBackdropActivity : ToolbarActivity<RecyclerHeaderBinding>() {

    companion object {
        /**
         * Public so the calling activity can read the chosen backdrop id from the result Intent.
         */
        const val KEY_RESULT_BACKDROP_ID = "KEY_RESULT_BACKDROP_ID"
        /**
         * Serves both as the saved-state key and as the result extra that carries mediaSetId back
         * to the caller.
         */
        const val KEY_MEDIA_SET_ID = "KEY_MEDIA_SET_ID"

        private const val KEY_BACKDROPS = "KEY_BACKDROPS"
        private const val KEY_ORIENTATION_PORTRAIT = "KEY_ORIENTATION_PORTRAIT"
        private const val KEY_IS_SELECTABLE_MODE = "KEY_IS_SELECTABLE_MODE"
    }

    @Inject
    lateinit var wrapper: ActivityWrapper

    @Inject
    lateinit var navigator: ActivityNavigator

    private var isPortrait = false
    /**
     * Passed into each BackdropHolderModel, and also picks the analytics screen name in onResume.
     */
    private var isSelectableMode = true
    private var mediaSetId = 0L

    private lateinit var backdropList: List<Backdrop>

    override fun getBindingInflater(): (LayoutInflater) -> RecyclerHeaderBinding {
        return RecyclerHeaderBinding::inflate
    }

    /**
     * Reapplies the toolbar title and rebinds every list row through notifyDataSetChanged.
     */
    override fun refreshViews() {
        super.refreshViews()

        // Set Toolbar Title
        (binding as RecyclerHeaderBinding?)?.header?.let {
            setToolbarTitleRes(StringIds.backdropTitle, it )
        }
        (binding as RecyclerHeaderBinding?)?.list?.adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Orientation is fixed from the restored flag, so the screen stays in the layout that flag
        // selects.
        if (isPortrait) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        (binding as RecyclerHeaderBinding?)?.header?.toolbar?.title = ""
        setupToolbar((binding as RecyclerHeaderBinding?)?.header?.toolbar)
        (binding as RecyclerHeaderBinding?)?.header?.let {
            setToolbarTitleRes(StringIds.backdropTitle, it)
        }

        // Injection has to happen before any row can be tapped, because the action listener uses
        // the injected wrapper.
        baseActivityComponent.inject(this)

        (binding as RecyclerHeaderBinding?)?.list?.layoutManager =  LinearLayoutManager(this)

        val adapter = BackdropListAdapter(
            this,
            backdropList.map { BackdropHolderModel(it, isSelectableMode) }
        )

        (binding as RecyclerHeaderBinding?)?.list?.adapter = adapter

        adapter.setClickListener { backdrop ->
            setResultAndFinish(backdrop as Backdrop)
        }

        adapter.setActionListener { imageView, backdrop ->
            val index = backdropList.indexOf(backdrop)

            // A backdrop that is not found in the list gives -1, and nothing opens.
            if (index != -1) {
                GalleryLauncher.INSTANCE.openGallery(wrapper, backdropList.map { GalleryModel(it.name, it.imageUrl) }, index, true, false, imageView as ImageView, analyticsManager)
            }
        }

        // In landscape, the list is inset by 80 dp on each side, converted to pixels with
        // dpToPxInt.
        if (!isPortrait) {
            (binding as RecyclerHeaderBinding?)?.let {
                it.icon.setImageResource(DrawableIds.backdropPlaceholder)
                val params = it.list.layoutParams as ViewGroup.MarginLayoutParams
                val margin = dpToPxInt(80)
                params.leftMargin = margin
                params.rightMargin = margin
                it.list.layoutParams = params
            }
        }
    }

    override fun onBaseCreate(savedInstanceState: Bundle?) {

        savedInstanceState?.let { bundle ->
            backdropList = bundle.getSerializable(KEY_BACKDROPS) as List<Backdrop>
            // When a key is absent, the defaults are a media set id of 0, landscape orientation
            // and selectable mode on.
            mediaSetId = bundle.getLong(KEY_MEDIA_SET_ID, 0L)
            isPortrait = bundle.getBoolean(KEY_ORIENTATION_PORTRAIT, false)
            isSelectableMode = bundle.getBoolean(KEY_IS_SELECTABLE_MODE,true)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isSelectableMode) {
            analyticsManager.trackScreen("SelectBackdrop")
        } else {
            analyticsManager.trackScreen("BackdropScreen")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putSerializable(KEY_BACKDROPS, backdropList as Serializable)
            putLong(KEY_MEDIA_SET_ID, mediaSetId)
            putBoolean(KEY_ORIENTATION_PORTRAIT, isPortrait)
            putBoolean(KEY_IS_SELECTABLE_MODE, isSelectableMode)
        }
    }

    /**
     * The result carries both the backdrop id and mediaSetId, so the caller can tell which media
     * set the choice belongs to.
     */
    private fun setResultAndFinish(backdrop: Backdrop) {
        setResult(Activity.RESULT_OK,
            Intent().apply {
                putExtra(KEY_RESULT_BACKDROP_ID, backdrop.id)
                putExtra(KEY_MEDIA_SET_ID, mediaSetId)
            }
        )
        finish()
    }
}
