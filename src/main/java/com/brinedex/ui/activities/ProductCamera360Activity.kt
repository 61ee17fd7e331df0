/*
 * Hosts the 360-degree product camera flow in one of two modes, chosen by whether a product id
 * exists. With no productId, the injected presenter picks the screen through replaceWithMediaSet.
 * With a productId, the activity places ProductCamera360Fragment straight into the container. The
 * product type strings, media set, submit flag and id live only in the saved-state bundle:
 * onBaseCreate reads them and onSaveInstanceState writes the same keys back. The presenter is
 * attached in onCreate and detached in onDestroy, and back presses go through the navigator.
 */
package com.brinedex.ui.activities

import android.os.Bundle
import android.view.LayoutInflater
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.mediaset.MediaSetModel
import app.ui.binding.ActivityProductCamera360Binding
import app.ui.fragments.ProductCamera360Fragment
import app.di.ActivityComponent
import javax.inject.Inject
import app.injection.ActivityModule
import app.navigation.MediaSetNavigator as ProductCamera360Navigator
import app.view.contract.Camera360RouterBase
import app.res.ResourceIds

class ProductCamera360Activity : ToolbarActivity<ActivityProductCamera360Binding>() {

    lateinit var component: ActivityComponent
    private var mediaSetModel: MediaSetModel? = null
    private var typeProduct: String = ""
    private var exteriorTypeProduct: String = ""
    private var afterSubmitOriginalMediaSet: Boolean = false
    /**
     * Stays null unless a saved bundle carries ID_PRODUCT_KEY; whether it is null picks the mode
     * in both onCreate and onBackPressed.
     */
    private var productId: Long? = null

    @Inject
    lateinit var presenter: Camera360RouterBase

    @Inject
    lateinit var productCamera360Navigator: ProductCamera360Navigator

    companion object {
        private const val TYPE_PRODUCT_KEY = "TYPE_PRODUCT_KEY"
        private const val EXTERIOR_TYPE_PRODUCT_KEY = "EXTERIOR_TYPE_PRODUCT_KEY"
        private const val MEDIASET_KEY = "MEDIASET_KEY"
        private const val KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET = "KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET"
        private const val ID_PRODUCT_KEY = "ID_PRODUCT_KEY"
        private const val BACKDROP_TAG = "TAG_BACKDROP_PRODUCT"
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityProductCamera360Binding {
        return ActivityProductCamera360Binding::inflate
    }

    override fun onBaseCreate(savedInstanceState: Bundle?) {
        typeProduct = savedInstanceState?.getString(TYPE_PRODUCT_KEY) ?: ""
        exteriorTypeProduct = savedInstanceState?.getString(EXTERIOR_TYPE_PRODUCT_KEY) ?: ""
        mediaSetModel = savedInstanceState?.getSerializable(MEDIASET_KEY) as MediaSetModel?
        afterSubmitOriginalMediaSet = savedInstanceState?.getBoolean(KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET) ?: false
        // Bundle.getLong returns 0 for a missing key, so the containsKey check keeps productId
        // null rather than turning an absent id into 0.
        if(savedInstanceState != null && savedInstanceState.containsKey(ID_PRODUCT_KEY)){
            productId = savedInstanceState.getLong(ID_PRODUCT_KEY)
        }
    }

    override fun onBackNavigation() {
        onBackPressed()
    }

    /**
     * With a product id, listeners are notified and the navigator closes the flow. Otherwise the
     * navigator pops its stack, and the default back handling runs only when it reports false.
     */
    override fun onBackPressed() {
        if(productId != null) {
            presentScreenHelper.notifyListeners(true)
            productCamera360Navigator.close()
        }else{
            if (!productCamera360Navigator.popBackStack()) {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is built and injected before super.onCreate, so presenter and navigator
        // are already set when the base setup runs.
        val baseComponent = (applicationContext as PiranhaApplication)
                .appComponent
                .plus(ActivityModule(this))
        component = baseComponent
        component.inject(this)
        super.onCreate(savedInstanceState)
        // The view must be attached before replaceWithMediaSet is called; onDestroy detaches it
        // again.
        presenter.attachView(this)
        if(productId == null) {
            presenter.replaceWithMediaSet(typeProduct, exteriorTypeProduct,mediaSetModel)
        } else {
            showBackdropFragment()
        }
    }

    private fun showBackdropFragment() {
        val fragment = ProductCamera360Fragment.newInstance(typeProduct, exteriorTypeProduct, mediaSetModel, productId,afterSubmitOriginalMediaSet)
        supportFragmentManager.beginTransaction().replace(ResourceIds.frameLayoutContainer, fragment, BACKDROP_TAG).commit()
    }

    override fun onDestroy() {
        presentScreenHelper.notifyListeners(true)
        presenter.detachView()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putString(TYPE_PRODUCT_KEY,typeProduct)
            putString(EXTERIOR_TYPE_PRODUCT_KEY,exteriorTypeProduct)
            putSerializable(MEDIASET_KEY, mediaSetModel)
            putBoolean(KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET,afterSubmitOriginalMediaSet)
            // The id is written only when present, which matches the containsKey check used when
            // restoring.
            productId?.let {
                putLong(ID_PRODUCT_KEY, it)
            }
        }
    }
}
