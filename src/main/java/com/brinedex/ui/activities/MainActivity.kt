/*
 * Hosts the app's main tabs (news, drafts, camera, orders and settings) and switches between them
 * through the injected navigator, keeping the current tab as one of the STATE_* strings in
 * selectedState. onCreate injects dependencies, attaches the presenter, registers two listeners
 * and opens a first tab, and onDestroy undoes the attach and the registrations. The presenter
 * calls back through setProductsEnabled and showError, and results from other screens are routed
 * to the inbox or outbox fragment, which are found by tag. The selected tab is saved to the
 * instance state and reopened on restore.
 */
package com.brinedex.ui.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.camera10.CameraOpenHelper as CameraHelper
import app.camera10.ProductSelector
import app.camera10.ListenerRegistry as VisibilityNotifier
import app.camera360.Camera360Manager
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.product.Product
import com.brinedex.misc.extensions.getColor
import app.view.contract.ProductView
import app.ui.binding.FramedContentBinding
import dialogs.DialogManager
import app.ui.fragments.InboxTabsFragment
import app.ui.fragments.OutboxFragment
import app.ui.fragments.ProductsListFragment
import app.di.ActivityComponent
import javax.inject.Inject
import app.injection.ActivityModule
import app.navigation.ActivityNavigator
import app.navigation.CallbackRegistry.ChangeListener
import app.navigation.TabFragmentSwitcher
import app.camera.SettingsPresenter
import app.res.DrawableIds
import app.res.IntegerIds
import app.mediaset2.AppUpdateChecker
import app.video.CameraVideoManager

class MainActivity : ToolbarActivity<FramedContentBinding>(), ProductView {

    /**
     * Holds one STATE_* value, or empty before the first tab opens; each show* method compares
     * against it to skip reopening the current tab, so the first call always runs.
     */
    private var selectedState = ""
    /**
     * Updated by setCurrentState with every state except camera.
     */
    private var lastNonCameraState = ""
    /**
     * Set by requestCamera and used by showError, which clears the query but leaves
     * pendingSearchFlag as it was.
     */
    private var pendingSearchQuery: String? = null
    private var pendingSearchFlag = false
    /**
     * True from onCreate until the end of the first onResume.
     */
    private var restoringScreen = false
    /**
     * Written by setProductsEnabled as the inverse of isOnline and read in onCreate to choose
     * drafts over news as the first tab.
     */
    private var showDraftsFirst = false

    private val productSelectListener: ChangeListener = object : ChangeListener {
        override fun onValueChanged(id: Long?, withTag: Boolean) {
            // Product selections from the navigation helper always open the outbox with repeat set
            // to false.
            openOutboxProduct(id, withTag, false)
        }
    }


    private val visibilityListener = object : VisibilityNotifier.Listener {
        // GONE rather than INVISIBLE, so the hidden toolbar gives up its layout space.
        override fun onChanged(isVisible: Boolean) {
            (binding as FramedContentBinding?)?.toolbarInclude?.root?.visibility =
                if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before every other line so the lateinit @Inject fields are set before
        // anything reads them; reading one earlier throws UninitializedPropertyAccessException.
        component = (applicationContext as PiranhaApplication)
            .appComponent
            .plus(ActivityModule(this))
            .also { it.inject(this) }

        super.onCreate(savedInstanceState)
        presentScreenHelper.addListener(visibilityListener)
        navigationHelper.addListener(productSelectListener)

        restoringScreen = true
        presenter.attachView(this)
        camera360Manager.loadAllPhotos()
        cameraVideoManager.recoverVideoProcessing()


        (binding as FramedContentBinding?)?.apply {
            toolbarInclude.newsButton.setOnClickListener { showNews() }
            toolbarInclude.draftsButton.setOnClickListener { showDrafts() }
            // This handler is replaced whenever setProductsEnabled runs.
            toolbarInclude.cameraButton.setOnClickListener { requestCamera(null, false) }
            toolbarInclude.ordersButton.setOnClickListener { showOrders() }
            toolbarInclude.settingsButton.setOnClickListener { showSettings() }
        }

        presenter.onStart()

        // Settings wins if the presenter reports enabled, then drafts if the device was marked
        // offline, else news; onRestoreInstanceState runs later and may switch to the saved tab.
        when {
            presenter.isEnabled() -> showSettings()
            showDraftsFirst -> showDrafts()
            else -> showNews()
        }
    }

    override fun onMediaResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both handlers see every result and filter by request code themselves.
        handleProductResult(requestCode, resultCode, data)
        handleMediaResult(requestCode, resultCode, data)
    }

    private fun handleProductResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 2 with RESULT_OK continues; with no extras productId is null, so
        // showInboxItem only switches to drafts.
        if (resultCode != RESULT_OK || requestCode != 2) return
        val productId = data?.getExtras()?.getLong("productId")
        showInboxItem(productId, false, false)
    }

    // Request codes 4 and 5 come back from the media screens with the id of the handled item
    private fun handleMediaResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != 4 && requestCode != 5) return
        // Bundle.getLong returns 0 for a missing key, so this return only happens when the result
        // has no extras at all.
        val productItemId = data?.extras?.getLong("KEY_MEDIA_SET_ITEM_MODEL_ID")
            ?: return
        val fragment = supportFragmentManager.findFragmentByTag("TAG_INBOX") as? InboxTabsFragment
        when (resultCode) {
            // Result 12 opens the outbox product named by KEY_PRODUCT_ID, or id 0 when that key is
            // absent.
            12 -> openOutboxProduct(data.getLongExtra("KEY_PRODUCT_ID", 0L), true, true)
            13 -> fragment?.productFragment?.selectItem(productItemId)
            else -> {
                fragment?.productFragment?.selectItem(productItemId)
                // The fixed id -101 is passed on, and fromNotification is true unless the drafts
                // tab is already current.
                showInboxItem(-101L, selectedState != STATE_DRAFTS, true)
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        restoreSelectedTab(savedInstanceState)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch reaches the outbox search handler first, but only while an outbox fragment
        // is attached.
        val fragment = findFragment("TAG_OUTBOX") as? OutboxFragment
        fragment?.let { outboxFragment -> outboxFragment.dispatchSearchTouch(ev) }

        return super.dispatchTouchEvent(ev)
    }

    override fun setProductsEnabled(isOnline: Boolean) {
        showDraftsFirst = !isOnline
        val icon = if (isOnline) DrawableIds.ic_bottom_camera else DrawableIds.blue_camera_bottom
        (binding as FramedContentBinding?)?.toolbarInclude?.cameraIcon?.setImageResource(icon)
        (binding as FramedContentBinding?)?.toolbarInclude?.cameraButton?.setOnClickListener {
            if (isOnline) requestCamera(null, false)
            else {
                showDrafts()
                (findFragment("TAG_INBOX") as? InboxTabsFragment)?.refreshTodoOnly()
            }
        }
    }

    override fun showError(error: Throwable?) {
        // The camera is shown with the stored query only when requestCamera stored a true flag.
        if (pendingSearchFlag) showCameraWithProduct(pendingSearchQuery)
        else showCamera()
        pendingSearchQuery = null
    }

    /**
     * Open product in outbox
     */
    private fun openOutboxProduct(productId: Long?, withTag: Boolean = true, repeat: Boolean = false) {
        // The orders tab is opened first so the outbox fragment can be found by tag; the product
        // is null when productId is null or not in the manager's list.
        showOrders()
        val outboxFragment = findFragment("TAG_OUTBOX") as? OutboxFragment
        val product: Product? = presenter.productsManager.products
            .firstOrNull { it.id == productId }
        outboxFragment?.showProductState(product, withTag, repeat)
    }

    /**
     * Show camera with selected product
     */
    fun showCameraWithProduct(query: String?) {
        // The state moves to camera only if it is not current and the selector accepts the query;
        // no tab label is highlighted for camera.
        if (selectedState != STATE_CAMERA && cameraTabWrapper.selectProduct(query)) {
            resetTabColors()
            setCurrentState(STATE_CAMERA)
        }
        // Posted to the main looper, so setVin runs on a later pass even when the tab did not
        // change.
        Handler(Looper.getMainLooper()).post {
            (findFragment("TAG_PRODUCT") as? ProductsListFragment)?.setVin(query)
        }
    }

    private fun restoreSelectedTab(savedInstanceState: Bundle) {
        // Bundle.get returns Any?, so each STATE_* comparison is an equals check; unknown values
        // open nothing.
        val state = savedInstanceState.get(BUNDLE_SELECTED_FRAGMENT)
        if (state != null) {
            when {
                state == STATE_NEWS -> showNews()
                state == STATE_DRAFTS -> showDrafts()
                // Camera goes through requestCamera, which does not itself change selectedState.
                state == STATE_CAMERA -> requestCamera(null, false)
                state == STATE_ORDERS -> showOrders()
                state == STATE_SETTINGS -> showSettings()
            }
        }
    }

    private fun saveSelectedTab(outState: Bundle) {
        outState.putString(BUNDLE_SELECTED_FRAGMENT, selectedState)
    }

    private fun showInboxItem(messageId: Long?, fromNotification: Boolean = false, scrollToImages: Boolean = true) {
        showDrafts()
        // The fragment is looked up now, before the delay, and that reference is used when the
        // delayed block runs one second later.
        val inboxTabsFragment = supportFragmentManager.findFragmentByTag("TAG_INBOX") as? InboxTabsFragment
        Handler(Looper.getMainLooper()).postDelayed({
            when (messageId) {
                // A null id leaves only the drafts switch done above.
                null -> {} // no action
                else -> {
                    if (scrollToImages && inboxTabsFragment != null) inboxTabsFragment.todoFragment?.reloadData()
                    inboxTabsFragment?.selectProductTab()
                    inboxTabsFragment?.productFragment?.onMessageHandled(messageId, fromNotification)
                }
            }
        }, 1000L)
    }

    private fun showDrafts() {
        if (selectedState != STATE_DRAFTS) {
            analyticsManager.trackScreen("DraftsScreen")
            val tab = (binding as FramedContentBinding?)?.toolbarInclude?.draftsLabel
            // The !! throws if the binding is null.
            selectTab(tab!!)
            bottomBarNavigator.openInbox()
            setCurrentState(STATE_DRAFTS)
        }
    }

    private fun showCamera() {
        // Same switch as showCameraWithProduct but with a null query, then the product list
        // fragment is reset.
        if (selectedState != STATE_CAMERA && cameraTabWrapper.selectProduct(null)) {
            resetTabColors()
            setCurrentState(STATE_CAMERA)
            analyticsManager.trackScreen("ProductsListScreen")
            (findFragment("TAG_PRODUCT") as? ProductsListFragment)?.reset()
        }
    }

    private fun showNews() {
        if (selectedState != STATE_NEWS) {
            analyticsManager.trackScreen("NewsScreen")
            bottomBarNavigator.openNews()
            val tab = (binding as FramedContentBinding?)?.toolbarInclude?.newsLabel
            selectTab(tab!!)
            setCurrentState(STATE_NEWS)
        }
    }

    private fun showOrders() {
        // Looked up before and, if missing, again after openOutbox; reloadInProcess runs on every
        // call, even when orders is already current.
        var outboxFragment = findFragment("TAG_OUTBOX") as? OutboxFragment
        if (selectedState != STATE_ORDERS) {
            bottomBarNavigator.openOutbox()
            outboxFragment = outboxFragment ?: (findFragment("TAG_OUTBOX") as? OutboxFragment)
            // Orders screen tracking goes through the fragment, not the analytics manager.
            outboxFragment?.trackCurrentScreen()
            val tab = (binding as FramedContentBinding?)?.toolbarInclude?.ordersLabel
            selectTab(tab!!)
            setCurrentState(STATE_ORDERS)
        }
        outboxFragment?.reloadInProcess()
    }

    private fun showSettings() {
        if (selectedState != STATE_SETTINGS) {
            analyticsManager.trackScreen("SettingsScreen")
            bottomBarNavigator.openSettings()
            val tab = (binding as FramedContentBinding?)?.toolbarInclude?.settingsLabel
            selectTab(tab!!)
            setCurrentState(STATE_SETTINGS)
            // The presenter is stopped each time the settings tab is entered.
            presenter.onStop()
        }
    }

    private fun selectTab(tab: TextView) {
        // All four labels go back to the default color, so exactly one label ends highlighted.
        resetTabColors()
        tab.setTextColor(getColor(this, IntegerIds.tab_selected))
    }

    private fun resetTabColors() {
        (binding as FramedContentBinding?)?.apply {
            toolbarInclude.settingsLabel.setTextColor(getColor(this@MainActivity, IntegerIds.tab_default))
            toolbarInclude.ordersLabel.setTextColor(getColor(this@MainActivity, IntegerIds.tab_default))
            toolbarInclude.newsLabel.setTextColor(getColor(this@MainActivity, IntegerIds.tab_default))
            toolbarInclude.draftsLabel.setTextColor(getColor(this@MainActivity, IntegerIds.tab_default))
        }
    }

    private fun setCurrentState(selectedTab: String) {
        selectedState = selectedTab
        if (selectedTab != STATE_CAMERA) lastNonCameraState = selectedTab
    }

    private fun findFragment(tag: String): Fragment? {
        return supportFragmentManager.findFragmentByTag(tag)
    }

    override fun onDestroy() {
        // Reverses the attach and both listener registrations made in onCreate.
        presenter.detach()
        navigationHelper.removeListener(productSelectListener)
        presentScreenHelper.removeListener(visibilityListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The update check runs on every resume, including the first.
        appVersionManager.checkForUpdate()
        // The first resume after onCreate is already tracked by the tab that was opened there
        if (!restoringScreen) {
            when (selectedState) {
                STATE_SETTINGS -> analyticsManager.trackScreen("SettingsScreen")
                STATE_CAMERA -> analyticsManager.trackScreen("ProductsListScreen")
                STATE_DRAFTS -> analyticsManager.trackScreen("DraftsScreen")
                // The orders tab is tracked under the name InProcessScreen.
                STATE_ORDERS -> analyticsManager.trackScreen("InProcessScreen")
                STATE_NEWS -> analyticsManager.trackScreen("NewsScreen")
            }
        }
        // Cleared after the check, so every later resume re-tracks the current tab.
        restoringScreen = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores only selectedState; pending search values are not saved.
        saveSelectedTab(outState)
    }

    fun requestCamera(query: String?, withTag: Boolean) {
        // Nothing happens unless the presenter reports available sets; this method stores the
        // search and disables sync but does not switch tabs itself.
        if (!presenter.checkAvailableSets()) return
        if (selectedState != STATE_CAMERA) {
            pendingSearchQuery = query
            pendingSearchFlag = withTag
            presenter.setSyncEnabled(false)
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> FramedContentBinding = FramedContentBinding::inflate

    /**
     * Back presses go to the same navigator that switches tabs.
     */
    override fun getBackPressHandler(): TabFragmentSwitcher = bottomBarNavigator

    @Inject lateinit var bottomBarNavigator: TabFragmentSwitcher
    @Inject lateinit var cameraTabHelper: ActivityNavigator
    @Inject lateinit var cameraHelper: CameraHelper
    @Inject lateinit var dialogManager: DialogManager
    /**
     * Built and assigned at the start of onCreate.
     */
    lateinit var component: ActivityComponent
    @Inject lateinit var appVersionManager: AppUpdateChecker
    @Inject lateinit var cameraTabWrapper: ProductSelector
    @Inject lateinit var presenter: SettingsPresenter
    @Inject lateinit var camera360Manager: Camera360Manager
    @Inject lateinit var cameraVideoManager: CameraVideoManager

    /**
     * The STATE_* strings are written to the saved instance state and compared after restore, so
     * each must stay distinct.
     */
    companion object {
        private const val BUNDLE_SELECTED_FRAGMENT = "BUNDLE_SELECTED_FRAGMENT"
        private const val STATE_NEWS = "BUNDLE_STATE_NEWS"
        private const val STATE_DRAFTS = "BUNDLE_STATE_DRAFTS"
        private const val STATE_CAMERA = "BUNDLE_STATE_CAMERA"
        private const val STATE_ORDERS = "BUNDLE_STATE_ORDERS"
        private const val STATE_SETTINGS = "BUNDLE_STATE_SETTINGS"
    }
}
