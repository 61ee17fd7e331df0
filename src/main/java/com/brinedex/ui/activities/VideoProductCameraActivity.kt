/*
 * Hosts the video-product camera screen. In onCreate it builds a component from the application,
 * injects the navigator and presenter, attaches itself to the presenter and asks it to open a
 * video with a media set, product id, backdrop id and a flag. Those four values are read from and
 * written back to the saved-instance bundle under matching keys. Back presses and camera results
 * are routed to the navigator or the default back handling, depending on the presenter's loading
 * state and the fragment on screen.
 */
package com.brinedex.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.mediaset.MediaSetModel
import app.di.VideoProductCameraComponent
import app.view.contract.VideoProductPresenter
import app.ui.binding.ActivityVideoProductCameraBinding
import app.injection.VideoProductDetailModule
import app.navigation.InstanceNavigator
import app.res.ResourceIds
import ui.videoproduct.VideoProductContentFragment
import javax.inject.Inject

class VideoProductCameraActivity : ToolbarActivity<ActivityVideoProductCameraBinding>() {
    override fun getBindingInflater(): (LayoutInflater) -> ActivityVideoProductCameraBinding =
        ActivityVideoProductCameraBinding::inflate

    lateinit var component: VideoProductCameraComponent

    @Inject
    lateinit var videoProductNavigator: InstanceNavigator

    @Inject
    lateinit var presenter: VideoProductPresenter

    private var mediaSet: MediaSetModel? = null

    private var afterSubmitOriginal = false

    /**
     * Stays null unless the bundle holds ID_PRODUCT_KEY; a non-null value makes onBackPressed
     * close the navigator instead of popping it.
     */
    private var productId: Long? = null

    private var backDropId: Long? = null

    /**
     * Reads the same keys that onSaveInstanceState writes. The two ids are guarded by containsKey
     * because Bundle.getLong returns 0 for a missing key, so an absent id keeps its null value
     * rather than becoming 0.
     */
    override fun onBaseCreate(savedInstanceState: Bundle?) {
        mediaSet = savedInstanceState?.getSerializable("MEDIASET_KEY") as MediaSetModel
        afterSubmitOriginal = savedInstanceState!!.getBoolean("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET")

        if (savedInstanceState.containsKey("ID_PRODUCT_KEY")) {
            productId = savedInstanceState.getLong("ID_PRODUCT_KEY")
        }

        if (savedInstanceState.containsKey("BACK_DROP_ID_KEY")) {
            backDropId = savedInstanceState.getLong("BACK_DROP_ID_KEY")
        }
    }

    override fun onBackNavigation() {
        onBackPressed()
    }

    /**
     * A cancelled result uses default back handling while the presenter is loading; otherwise
     * request code 123 pops the navigator and any other code goes through this class's
     * onBackPressed. A successful result only closes the presenter for request code 123.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_CANCELED) {
            if (presenter.isLoading()) {
                super.onBackPressed()
            } else {
                if (requestCode == 123) {
                    videoProductNavigator.popBackStack()
                } else {
                    onBackPressed()
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 123) presenter.onClose()
        }
    }

    /**
     * With the content fragment shown, the navigator pops unless the presenter is loading. Any
     * other fragment closes the navigator when a product id is set, and otherwise tries to pop.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(ResourceIds.details_fragment_container)

        if (currentFragment is VideoProductContentFragment) {
            if (presenter.isLoading()) {
                super.onBackPressed()
            } else {
                videoProductNavigator.popBackStack()
            }
        } else {
            productId?.let {
                videoProductNavigator.close()
            } ?: run {
                // A false return means nothing was popped, so default back handling runs.
                if (!videoProductNavigator.popBackStack()) {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Injection happens before super.onCreate, and the view is attached before openVideo so the
     * presenter can report back to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val application = applicationContext as PiranhaApplication
        component = application.appComponent.videoProductCameraComponent(VideoProductDetailModule(this))

        component.inject(this)

        super.onCreate(savedInstanceState)

        presenter.attachView(this)

        presenter.openVideo(mediaSet, productId, backDropId,  afterSubmitOriginal)
    }

    /**
     * Listeners are notified before the presenter is detached.
     */
    override fun onDestroy() {
        presentScreenHelper.notifyListeners(true)

        presenter.detachView()

        super.onDestroy()
    }

    /**
     * The nullable ids are written only when set, which is why onBaseCreate checks containsKey
     * before reading them.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable("MEDIASET_KEY", mediaSet)
        outState.putBoolean("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET", afterSubmitOriginal)
        productId?.let { outState.putLong("ID_PRODUCT_KEY", it) }
        backDropId?.let { outState.putLong("BACK_DROP_ID_KEY", it) }
    }
}
