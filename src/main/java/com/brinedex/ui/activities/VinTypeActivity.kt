/*
 * Activity where the user types a vehicle name or VIN, or fills it in by scanning, then picks a
 * matching VIN record and either creates a media set or renames the one given by the "mediasetId"
 * extra. Typed text passes through a 1000 ms debounced flow into presenter.fetchVinRecords, and
 * the presenter answers through the VinScanView callbacks such as showVinList, setScanState and
 * showExternalServices. Scan buttons start a scan activity through vinResultLauncher;
 * handleScanResult sorts the result by its returned request code and either passes it to
 * presenter.startVinScan or writes the cleaned text back through onVinCodeReceived. The ids and
 * scanResult are shared across these paths. In onCreate the ids are read first, then injection
 * runs, then views and listeners are set up, and presenter.attachView comes last.
 */
package com.brinedex.ui.activities

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.VinAdapter
import pulse.PulseAnimator
import app.camera10.ActivityNavigator
import app.camera10.CameraLauncher
import com.google.android.gms.vision.text.TextRecognizer
import com.brinedex.R
import com.brinedex.data.models.vin.VinModel
import app.ui.binding.SearchScreenBinding
import com.brinedex.misc.extensions.addTextChangedCallback
import com.brinedex.misc.extensions.askCameraPermission
import com.brinedex.misc.extensions.debounce
import com.brinedex.misc.extensions.disableSuggestions
import com.brinedex.misc.extensions.doOnEnd
import com.brinedex.misc.extensions.dpToPx
import com.brinedex.misc.extensions.dpToPxInt
import com.brinedex.misc.extensions.setCursorDrawableRes
import com.brinedex.misc.extensions.setMargins
import com.brinedex.misc.extensions.textChangesFlow
import com.brinedex.misc.extensions.doOnLayout
import com.brinedex.ui.widgets.BackSupportEditText
import app.view.contract.VinScanView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration as DividerDecoration
import dialogs.DialogManager
import app.input.KeyboardHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import vision.VisionLog.logDebug
import app.navigation.ActivityNavigator as AppNavigator
import app.scan.ocr.BaseOcrScanner
import app.scan.ocr.FlashController
import app.camera.VinScanPresenter
import ui.tooltip.Tooltip
import ui.tooltip.TooltipController
import com.brinedex.ui.widgets.ScanButtonWrapperView
import kotlin.jvm.internal.Ref
import java.util.Locale
import javax.inject.Inject

/**
 * Screen where the user types or scans (VIN text, QR code, barcode, licence plate)
 * a vehicle name or VIN, searches matching VINs and creates a new mediaset
 * or renames an existing one.
 */
internal class VinTypeActivity : ToolbarActivity<SearchScreenBinding>(), VinScanView {
    /**
     * showScanTooltips repeats the posted block in showExternalServices, but its counter is a
     * Ref.IntRef so that separately posted runs share and advance the same count.
     */
    companion object {
        /**
         * One step of the staggered tooltips that showExternalServices posts, as VinTypeScanTask
         * runs it. shownToolTips counts the steps already run; after the last one the tooltip is
         * dismissed 500 ms later.
         */
        @JvmStatic
        fun showScanTooltips(
            mapping: Map<String, ScanButtonWrapperView>,
            button: ScanButtonWrapperView,
            activity: VinTypeActivity,
            tip: Tooltip?,
            shownToolTips: Ref.IntRef,
            externalServicesInputType: Set<String>
        ) {
            // Every mapped button is unpressed first, so only the current button shows the pressed
            // state.
            mapping.values.forEach { it.isPressed = false }
            button.isPressed = true
            // Any tooltip still showing is dismissed before the new one, so at most one is
            // visible.
            activity.tooltipManager.dismiss()
            activity.tooltipManager.show(tip)
            // The counter is compared after the increment, so with a set of three types the third
            // run posts the final dismiss.
            if (++shownToolTips.element == externalServicesInputType.size) {
                Handler(Looper.getMainLooper()).postDelayed({
                    activity.tooltipManager.dismiss()
                    mapping.values.forEach { it.isPressed = false }
                }, 500L)
            }
        }
    }

    /**
     * The injected fields are filled by baseActivityComponent.inject in onCreate, so nothing may
     * read them earlier; onBaseCreate runs before injection and only touches the id fields.
     */
    @Inject
    lateinit var activityNavigator: ActivityNavigator

    @Inject
    lateinit var appNavigator: AppNavigator

    @Inject
    lateinit var openCameraScreenWrapper: CameraLauncher

    @Inject
    lateinit var keyboardUtil: KeyboardHelper

    @Inject
    lateinit var dialogHelper: DialogManager

    /**
     * The presenter gets the ids and then attachView at the end of onCreate, and it is released in
     * onDestroy.
     */
    @Inject
    lateinit var presenter: VinScanPresenter

    /**
     * Created on layout.room in onCreate; setScanState starts its pulse only for state 2 and stops
     * it for every other state.
     */
    private lateinit var flickeringAnimator: PulseAnimator

    /**
     * Set only by resolveScanType. It is cleared at the start of handleScanResult, when the text
     * becomes empty, by the clear button and by a list click. clickHandler passes its type string
     * to createMediaSetForVin.
     */
    private var scanResult: ScanType? = null

    /**
     * Built in onCreate around a TextRecognizer, and reports through flashWrapperCallback when the
     * flash is unavailable.
     */
    lateinit var ocrHelper: FlashController

    private val tooltipManager = TooltipController()
    /**
     * Keyed by the four scan button views and filled by setupToolTips. The touch listener and
     * showExternalServices look tooltips up here by button.
     */
    private val tooltipsById = mutableMapOf<View, Tooltip>()

    /**
     * Both paths come from the scan result extras and are emptied by clearControlImage. A
     * non-empty shortVinCodePath makes hideScanButtons show roomAvatar, and makes an emptied field
     * call clearScanResults.
     */
    private var shortVinCodePath = ""
    private var fullVinCodePath = ""

    /**
     * -1L marks "not set". onSaveInstanceState stores only values other than -1L, and mediaSetId
     * != -1L switches clickHandler to rename mode and disables the external services.
     */
    private var productId = -1L
    private var backdropId = -1L
    private var mediaSetId = -1L

    /**
     * The scope runs on the main dispatcher, so the debounced text collection and its
     * fetchVinRecords calls happen on the UI thread. onDestroy cancels the scope, which ends that
     * collection.
     */
    private var coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Type of the last scan result
     */
    enum class ScanType(val type: String) {
        // The type strings differ from the tracking strings that resolveScanType returns. For
        // example, request 100 sets TEXT_TYPE, whose type is "Text", but it is tracked as "VIN".
        QR_TYPE("QR"),
        BARCODE_TYPE("Barcode"),
        LICENSE_PLATE_TYPE("LicensePlate"),
        TEXT_TYPE("Text")
    }

    private val flashWrapperCallback = object : FlashController.FlashListener {
        // Hides roomPing and roomAvatarBottom, which showExternalServices maps to "TEXT" and "QR".
        // This only does anything if a binding exists.
        override fun onFlashUnavailable() {
            getBinding()?.let { layout ->
                layout.roomPing.visibility = View.GONE
                layout.roomAvatarBottom.visibility = View.GONE
            }
        }
    }

    /**
     * The launcher is registered in a field initializer, because the Activity Result API requires
     * registration before the activity reaches STARTED.
     */
    private val vinResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { handleScanResult(it) }

    /**
     * Attached to roomTimer. An empty field does nothing beyond hiding the keyboard. Otherwise
     * mediaSetId picks between renaming the current media set and creating one tagged with the
     * last scan type, or null when the text was typed.
     */
    private val clickHandler: (
        View
    ) -> Unit = {
        val inputText = getBinding()?.searchefidd?.text.toString()
        this.hideKeyboard()

        if (inputText.isNotEmpty()) {
            // rename the current mediaset or create a new one for the entered text
            if (mediaSetId != -1L) {
                presenter.renameMediaSet(inputText)
            } else {
                presenter.createMediaSetForVin(inputText, scanResult?.type)
            }
        }
    }

    /**
     * Reads the ids from the saved state or from the launch extras. mediasetId is read behind
     * containsKey because getLong without a default returns 0L for a missing key, which would
     * overwrite the -1L sentinel.
     */
    override fun onBaseCreate(savedInstanceState: Bundle?) {
        productId = savedInstanceState?.getLong("productId", -1L) ?: -1L
        backdropId = savedInstanceState?.getLong("backdropId", -1L) ?: -1L

        if (savedInstanceState != null && savedInstanceState.containsKey("mediasetId")) {
            mediaSetId = savedInstanceState.getLong("mediasetId")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes precedence over the intent extras, so a recreated screen keeps the ids
        // it saved rather than the ones it was launched with.
        onBaseCreate(savedInstanceState ?: intent.extras)
        // Injection must come after onBaseCreate and before any use of presenter, keyboardUtil or
        // dialogHelper below.
        baseActivityComponent.inject(this)

        getBinding()?.let { layout ->

            flickeringAnimator = PulseAnimator(layout.room)

            setupRecyclerView()

            layout.searchefidd.setCursorDrawableRes(R.drawable.cursor_edit_text)
            layout.searchefidd.disableSuggestions()

            // The recognizer's processor only logs the best string it finds; it is handed to
            // FlashController together with remoteConfigManager from the base class.
            val textRecognizer = TextRecognizer.Builder(this).build()
            textRecognizer.setProcessor(BaseOcrScanner(object : BaseOcrScanner.ScanListener {
                override fun onBestString(result: String) {
                    logDebug("vinCode = $result")
                }
            }, remoteConfigManager))
            ocrHelper = FlashController(this, textRecognizer)
            ocrHelper.setFlashListener(flashWrapperCallback)

            // The name is pre-filled before setupListeners adds the text callbacks, so the initial
            // text triggers neither a fetch nor a scan-state change.
            if (intent.hasExtra("currentName")) {
                layout.searchefidd.setText(intent.getStringExtra("currentName"))
            }

            layout.roomTimer.setOnClickListener(clickHandler)

            (layout.statusInclude.root as? Toolbar)?.let { toolbar ->
                // header setup
                setupToolbar(toolbar)
                setToolbarTitleRes(R.string.vin_type_search, layout.statusInclude)
            }

            //configure ocr
            ocrHelper.ensurePlayServices()

            setupListeners()
            setupToolTips()

            // Tooltips appear 250 ms after show is called, which also applies to the press tooltip
            // from the touch listener.
            tooltipManager.setShowDelay(250)

            // Renaming an existing media set (mediaSetId set) turns the external scan services
            // off.
            presenter.setExternalServiceDisabled(mediaSetId != -1L)
            presenter.setCurrentMediaSetId(productId)
            presenter.setSelectedMediaSetId(backdropId)
            presenter.setRenameMediaSetId(mediaSetId)
            // attachView runs last, so any view call the presenter makes from then on finds the
            // listeners, tooltips and ids already in place.
            presenter.attachView(this)
        }

    }

    override fun onDestroy() {

        // Cancelling first stops the text flow from calling fetchVinRecords on a presenter that is
        // about to be destroyed.
        coroutineScope.cancel()

        flickeringAnimator.stop()
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.trackCreateMediasetScreen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only real ids are saved; onBaseCreate falls back to -1L for missing keys, so a round
        // trip keeps every sentinel.
        if (productId != -1L) {
            outState.putLong("productId", productId)
        }
        if (backdropId != -1L) {
            outState.putLong("backdropId", backdropId)
        }
        if (mediaSetId != -1L) {
            outState.putLong("mediasetId", mediaSetId)
        }
    }

    /**
     * While the results panel roomNotification is visible, back closes it and brings the keyboard
     * back instead of leaving. Otherwise the screen ends with RESULT_CANCELED after clearing the
     * scan results.
     */
    override fun onBackPressed() {
        // close the search results first
        getBinding()?.let { layout ->
            if (layout.roomNotification.visibility == View.VISIBLE) {
                keyboardUtil.showKeyboardDelayed(getBinding()?.searchefidd)
                hideOcrPanel()
                return
            }
        }
        hideKeyboard()
        setResult(RESULT_CANCELED)
        presenter.clearScanResults()
        super.onBackPressed()
    }

    override fun onBackNavigation() {
        onBackPressed()
    }

    /**
     * Re-applies the texts: the hint always, the empty-view hint only when the empty view is
     * visible and the field is empty, and each list row through a full adapter rebind.
     */
    override fun refreshViews() {
        super.refreshViews()

        // update/set texts
        getBinding()?.let { layout ->
            // set current hints
            layout.searchefidd.setHint(R.string.vin_type_input_hint)
            if (layout.emptyView.visibility == View.VISIBLE) {
                val text = layout.searchefidd.text
                if (text.isNullOrEmpty()) {
                    layout.emptyView.setText(R.string.vin_type_result_hint)
                }
            }

            // refresh items
            (layout.roomList.adapter)?.notifyDataSetChanged()
        }
    }

    /**
     * Draws a 1 dp border in the colour mapped to typeState into a bitmap the size of layout.room
     * and uses it as the background, with menuRefresh text in the same colour. For example, state
     * 3 gives input_border_valid, state 2 gives accent plus the pulsing animator, and an unmapped
     * state such as 7 falls back to input_border_default.
     */
    override fun setScanState(typeState: Int) {

        getBinding()?.let { layout ->
            val stateColors = mapOf(
                1 to R.color.input_border_default,
                5 to R.color.input_border_active,
                3 to R.color.input_border_valid,
                4 to R.color.input_border_warning,
                2 to R.color.accent
            )

            // A view that has not been measured has zero size and a zero-sized bitmap cannot be
            // created, so the call is repeated once layout gives the view its size.
            if (0 == layout.room.width || 0 == layout.room.height) {
                // try to wait for the draw to do the measuring
                layout.room.doOnLayout {
                    setScanState(typeState)
                }
            } else {
                // A new bitmap is allocated on every call, so the border always matches the view's
                // current size.
                val bitmap = Bitmap.createBitmap(
                    layout.room.width,
                    layout.room.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)

                val paint = Paint()
                paint.isAntiAlias = true
                val color = ContextCompat.getColor(
                    this,
                    stateColors[typeState] ?: R.color.input_border_default
                )
                layout.menuRefresh.setTextColor(color)
                paint.color = color

                paint.strokeWidth = dpToPx(1f)
                paint.style = Paint.Style.STROKE

                canvas.drawRect(
                    Rect(
                        0,
                        0,
                        layout.room.width,
                        layout.room.height
                    ),
                    paint
                )

                val drawable = BitmapDrawable(resources, bitmap)

                layout.room.setBackgroundDrawable(drawable)

                // Only state 2 pulses; every other state stops the animator, so leaving state 2
                // ends the flicker.
                if (typeState == 2) {
                    flickeringAnimator.setActive(true)
                    flickeringAnimator.start()
                } else {
                    flickeringAnimator.setActive(false)
                    flickeringAnimator.stop()
                }
            }
        }

    }

    override fun closeScreen() {
        finish()
    }

    override fun showLoading() {
        dialogHelper.showProgress()
    }

    /**
     * Shows the scan button for each requested type and shows their tooltips one after another.
     * Keys outside the mapping are skipped and are not counted. For example, {"TEXT","QR","FOO"}
     * gives tooltipCount 2, tooltips at 500 and 900 ms, and a final dismiss at 1400 ms. The order
     * follows the set's iteration order.
     */
    override fun showExternalServices(externalServicesInputType: Set<String>) {

        getBinding()?.let { layout ->

            val mapping = mapOf(
                "TEXT" to layout.roomPing,
                "QR" to layout.roomAvatarBottom,
                "BARCODE" to layout.menuSearch,
                "LICENSEPLATE" to layout.roomAvatarTop
            )

            // This local is captured and advanced by the posted lambdas, which all run on the main
            // looper, so the increments never overlap.
            var shownToolTips = 0
            var start = 500L
            val tooltipCount = externalServicesInputType.count { it in mapping }
            for (key in externalServicesInputType) {
                val button = mapping[key]
                button?.visibility = View.VISIBLE
                if (button != null) {
                    val tip = tooltipsById[button]
                    // show the tooltips one after another
                    Handler(Looper.getMainLooper()).postDelayed({
                        mapping.values.forEach { it.isPressed = false }
                        button.isPressed = true
                        tooltipManager.dismiss()
                        tooltipManager.show(tip)
                        // The final dismiss runs only once the counter reaches the number of
                        // mapped keys, i.e. once every posted tooltip has been shown.
                        if (++shownToolTips == tooltipCount) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                tooltipManager.dismiss()
                                mapping.values.forEach { it.isPressed = false }
                            }, 500L)
                        }
                    }, start)
                    // Each further tooltip is posted 400 ms after the previous one.
                    start += 400
                }
            }
        }
    }

    /**
     * When the camera launcher calls back, the screen finishes through finishWithResult with the
     * same first two arguments as onRenamed and hands back its own launch intent.
     */
    override fun openCameraScreen(parentId: Long, folderId: Long) {
        hideLoading()
        openCameraScreenWrapper.openCamera(parentId, folderId, -1L) {
            finishWithResult(2, -1, intent)
        }

    }

    /**
     * Fades the four scan buttons and roomTimer out while the empty view fades in, or the reverse.
     * The early return skips the call when roomTimer is already fully at the target alpha. A call
     * made mid-animation, with alpha between 0 and 1, runs again.
     */
    override fun hideScanButtons(
        hidden: Boolean
    ) {
        getBinding()?.let { layout ->
            if (layout.roomTimer.alpha == 0f && hidden || layout.roomTimer.alpha == 1f && !hidden) {
                return
            }
            if (hidden) {
                layout.emptyView.alpha = 0.0f
                layout.emptyView.visibility = View.VISIBLE
            }
            // roomAvatar stays visible only when the buttons are shown and a scanned image path
            // exists.
            layout.roomAvatar.visibility =
                if (shortVinCodePath.isNotEmpty() && !hidden) View.VISIBLE else View.GONE
            layout.roomTimer.visibility = if (hidden) View.INVISIBLE else View.VISIBLE

            // Hiding runs value from 0 to 1, showing runs it from 1 to 0. The buttons take 1 -
            // value and the empty view takes value; at value 0.25 the buttons are at alpha 0.75
            // and the empty view at 0.25.
            val valueAnimator =
                if (hidden) ValueAnimator.ofFloat(0.0f, 1.0f) else ValueAnimator.ofFloat(
                    1.0f,
                    0.0f
                )
            valueAnimator.addUpdateListener { animation: ValueAnimator ->
                val value = animation.animatedValue as Float
                val alpha = 1 - value
                layout.roomPing.alpha = alpha
                layout.roomAvatarBottom.alpha = alpha
                layout.menuSearch.alpha = alpha
                layout.roomAvatarTop.alpha = alpha
                layout.roomTimer.alpha = alpha
                layout.emptyView.alpha = value
            }
            // roomTimer becomes GONE only after the fade out has finished. Showing the buttons
            // again resets the empty-view text to the result hint.
            valueAnimator.doOnEnd {
                layout.roomTimer.visibility = if (hidden) View.GONE else View.VISIBLE
                if (!hidden) {
                    layout.emptyView.text = getString(R.string.vin_type_result_hint)
                }
            }
            valueAnimator.duration = 250
            valueAnimator.start()
        }
    }

    override fun hideLoading() {
        dialogHelper.dismissProgress()
    }

    /**
     * The new name goes back under "currentName", the same key onCreate reads to pre-fill the
     * field.
     */
    override fun onRenamed(newVinCode: String) {

        finishWithResult(
            2,
            -1,
            Intent()
                .putExtra("currentName", newVinCode)
        )

    }

    override fun showErrorMessage(error: String) {
        dialogHelper.showError(error)
    }

    override fun getBindingInflater(): (
        LayoutInflater
    ) -> SearchScreenBinding = SearchScreenBinding::inflate

    override fun showError(throwable: Throwable) {
        dialogHelper.showThrowable(throwable)
    }

    /**
     * An empty list shows the no-results text. A non-empty list opens the results panel, hides the
     * keyboard and switches the title. A new adapter is built on every call.
     */
    override fun showVinList(items: List<VinModel>) {
        getBinding()?.let { layout ->
            if (items.isEmpty()) {
                layout.emptyView.text = getString(R.string.vin_type_no_results_found)
                layout.emptyView.visibility = View.VISIBLE
            } else {
                layout.roomNotification.visibility = View.VISIBLE
                hideKeyboard()
                setToolbarTitle(R.string.vin_type_title)
            }

            // The input layer fades in only when there are results and fades out otherwise.
            fadeInputLayer(!items.isEmpty())

            val adapter = VinAdapter(items)
            // Choosing a row drops scanResult, so the media set is created with a null type. A
            // null vin becomes an empty string, and the chosen VIN is written into the field
            // before the scan results are cleared.
            adapter.setClickListener { item: VinModel ->
                // VIN search result clicked
                val value = item.vin.orEmpty()
                scanResult = null
                presenter.markScanPending()
                presenter.createMediaSetForVin(value, null)
                layout.searchefidd.setText(value)
                presenter.clearScanResults()
            }
            layout.roomList.adapter = adapter
        }

    }

    /**
     * Shows the scanned image and animates value from 1 to 0. The view slides down from
     * backdropUpHiddenBy above to its place, its alpha goes from 0 to 1, and the third setMargins
     * argument grows from 0 to endMargin. At value 0.5, for example, it sits half the dimen up, at
     * alpha 0.5 and half the margin.
     */
    override fun showControlImage(source: Bitmap?, maskBitmap: Bitmap?) {

        getBinding()?.let { layout ->
            layout.roomAvatar.run {
                setImageBitmap(source)
                visibility = View.VISIBLE
            }

            /*
                Animations for control image show
             */
            val endMargin = resources.getDimensionPixelSize(R.dimen.backdropRightMarginHidden)
            val marginLayoutParams = layout.roomAvatar.layoutParams

            val leftMargin = (marginLayoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            val rightMargin = (marginLayoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
            // Negated so that a positive dimen moves the view upward.
            val backdropUpBy = -resources.getDimensionPixelSize(R.dimen.backdropUpHiddenBy)
            val moveAnim = ValueAnimator.ofFloat(1.0f, 0f).apply {
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    val backAlpha = 1 - value
                    layout.roomAvatar.run {
                        translationY = backdropUpBy * value
                        alpha = backAlpha
                        setMargins(
                            leftMargin,
                            rightMargin,
                            (endMargin * backAlpha).toInt()
                        )
                    }
                }
            }

            moveAnim.duration = 500
            moveAnim.start()
        }

    }

    /**
     * Only the empty-view text changes, to the dialog helper's message for the cause or the
     * no-results text when there is none; visibility is left as it is.
     */
    override fun showSearchError(cause: Throwable) {
        (dialogHelper.getErrorMessage(cause)
            ?: getString(R.string.vin_type_no_results_found)).run {

            getBinding()?.let { layout ->
                layout.emptyView.text = this
            }
        }
    }

    /**
     * The paths are cleared even when the image is not shown, so later checks of shortVinCodePath
     * see no scan. The image and roomTimer then slide up together while the image fades out.
     */
    override fun clearControlImage() {
        shortVinCodePath = ""
        fullVinCodePath = ""

        getBinding()?.let { layout ->
            if (layout.roomAvatar.visibility != View.VISIBLE) return

            val backdropHiddenBy = -resources.getDimensionPixelSize(R.dimen.backdropUpHiddenBy)
            val moveAnim = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    val backdropTranslation = backdropHiddenBy * value
                    layout.roomAvatar.translationY = backdropTranslation
                    layout.roomTimer.translationY = backdropTranslation
                    layout.roomAvatar.alpha = 1 - value
                }
            }
            moveAnim.duration = 500
            moveAnim.start()
            // At the end the bitmap is released and the image hidden. roomTimer's offset is reset,
            // while roomAvatar's translation is left for showControlImage to set again.
            moveAnim.doOnEnd {
                layout.roomAvatar.setImageBitmap(null)
                layout.roomAvatar.visibility = View.GONE
                layout.roomTimer.translationY = 0f
            }
        }

    }

    /**
     * Cross-fades frameContent against the empty view over 250 ms. The guard skips the call when
     * frameContent already has the requested visibility.
     */
    private fun fadeInputLayer(isShow: Boolean) {
        getBinding()?.let { layout ->
            // already shown or hidden
            if (layout.frameContent.visibility == View.VISIBLE && isShow ||
                layout.frameContent.visibility == View.GONE && !isShow
            ) {
                return
            }


            // Setting alpha 0 before making the view visible keeps it from flashing at full
            // opacity before the first animation frame.
            if (isShow) {
                layout.frameContent.alpha = 0.0f
                layout.frameContent.visibility = View.VISIBLE
            }

            val valueAnimator =
                if (isShow) ValueAnimator.ofFloat(0.0f, 1.0f) else ValueAnimator.ofFloat(
                    1.0f,
                    0.0f
                )
            valueAnimator.addUpdateListener { animation ->
                val value = animation.animatedValue as Float

                layout.frameContent.alpha = value
                layout.emptyView.alpha = 1 - value
            }
            valueAnimator.duration = 250
            valueAnimator.start()
            // On hiding, the view becomes GONE only after the fade, so the fade stays visible
            // until it ends.
            valueAnimator.doOnEnd {
                if (!isShow) {
                    layout.frameContent.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows the scan frame and widens the text field's margins by searchFrameSize on both sides.
     * The extra 8 on the left is in raw pixels, because it is added to a pixel size.
     */
    override fun showExternalServiceFrame() {

        getBinding()?.let { layout ->
            // making visible scan frame
            layout.room.visibility = View.VISIBLE

            // update input layer
            val layoutParams = layout.searchefidd.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.searchFrameSize)

            layoutParams.leftMargin =
                resources.getDimensionPixelSize(R.dimen.searchFrameSize) + 8
            layout.searchefidd.layoutParams = layoutParams
        }

    }

    /**
     * Starts the text scan only when its button is visible, through the same click path as a tap,
     * including the 260 ms delay and the permission request.
     */
    override fun startTextScan() {
        getBinding()?.let { layout ->
            layout.roomPing.takeIf {
                it.visibility == View.VISIBLE
            }?.performClick()

        }

    }

    /*
        Applies the highlighted VIN to the text input & hides the message dialog
    */
    private fun applyVinText(vin: String) {
        if (presenter.validateVin(vin)) {

            getBinding()?.let { layout ->
                layout.searchefidd.setText(
                    presenter.buildHighlightedVin(
                        vin,
                        ContextCompat.getColor(this, R.color.accent)
                    )
                )
            }

            dialogHelper.dismissMessageDialog()
        }

    }

    private fun hideKeyboard() {
        getBinding()?.let { layout ->
            layout.searchefidd.clearFocus()
            keyboardUtil.hideKeyboard(layout.searchefidd)
        }
    }

    /**
     * Used by the root click, the back key in the field and Enter; each also brings the scan
     * buttons back.
     */
    private fun dismissInput() {
        hideKeyboard()
        hideScanButtons(false)
    }

    /**
     * views and labels are matched by index, so a button added to one list needs its string at the
     * same index in the other, or labels[index] throws.
     */
    private fun setupToolTips() {

        getBinding()?.let { layout ->

            val views = listOf(
                layout.roomPing,
                layout.roomAvatarBottom,
                layout.menuSearch,
                layout.roomAvatarTop
            )

            val labels = listOf(
                R.string.vin_type_scan_tooltip,
                R.string.vin_type_scan_qr_tooltip,
                R.string.vin_type_scan_barcode_tooltip,
                R.string.vin_type_scan_licence_plate_tooltip
            )

            views.forEachIndexed { index, button ->
                val text = getString(labels[index])
                val builder = Tooltip.Builder(this, button, layout.root, text, 0)
                    .setColor(ContextCompat.getColor(this, R.color.accent))
                    .setNotFocusable(true)
                    .setGravity(0)
                    .setMarginY(dpToPxInt(5))
                    .setStyle(R.style.TooltipStyle)
                tooltipsById[button] = builder.build()
            }
        }
    }

    /**
     * Besides returning the tracking name, this sets scanResult as a side effect. 12 gives QR or
     * Barcode depending on the returned KEY_QR_CODE flag, and 100 gives "VIN" with TEXT_TYPE.
     * Since only 100, 12 and 13 reach this method, the else branch handles 13.
     */
    private fun resolveScanType(requestCode: Int, data: Intent): String = when (requestCode) {
        12 -> {
            if (data.getBooleanExtra("KEY_QR_CODE", false)) {
                scanResult = ScanType.QR_TYPE
                "QR"
            } else {
                scanResult = ScanType.BARCODE_TYPE
                "Barcode"
            }
        }
        100 -> {
            scanResult = ScanType.TEXT_TYPE
            "VIN"
        }
        else -> {
            scanResult = ScanType.LICENSE_PLATE_TYPE
            "LicensePlate"
        }
    }

    /**
     * The request code comes from the returned extras, so a result without data or without that
     * key yields -1 and is dropped. scanResult is reset first, so a cancelled scan leaves no stale
     * type behind.
     */
    private fun handleScanResult(result: ActivityResult) {
        scanResult = null
        val data = result.data
        val resultCode = result.resultCode
        val requestCode = data?.extras?.getInt("REQUST_CODE_KEY") ?: -1
        if (requestCode == -1) return
        if (isScanRequest(requestCode) && resultCode == RESULT_OK && data != null) {
            val type = resolveScanType(requestCode, data)
            // track the scan result
            presenter.trackScanEvent(type, false)
            if (data.hasExtra("KEY_RESULT")) {
                val needConvert = data.getBooleanExtra("KEY_RESULT_IS_NEED_CONVERT", false)
                val vin = data.getStringExtra("KEY_RESULT").orEmpty()
                // The image paths are stored before branching, so they are in place for the
                // presenter and onVinCodeReceived.
                shortVinCodePath = data.getStringExtra("KEY_SHORT_IMAGE_PATH").orEmpty()
                fullVinCodePath = data.getStringExtra("KEY_FULL_IMAGE_PATH").orEmpty()
                // Text scans (request 100) go to presenter.startVinScan with the raw string. QR,
                // barcode and plate scans go to onVinCodeReceived, which skips normalizing and
                // image capture for them.
                if (type == "VIN") {
                    presenter.startVinScan(vin)
                } else {
                    onVinCodeReceived(vin, needConvert, requestCode)
                }
            }
        }
    }

    /**
     * A button at any alpha other than 1, faded out or mid-fade, only brings the input back.
     * Otherwise the keyboard is hidden and a scan activity is picked by comparing the view with
     * the bound buttons. roomAvatarTop falls through to the plate scan.
     */
    private fun onScanButtonClick(button: View) {
        if (button.alpha != 1f) {
            dismissInput()
            return
        }

        this.hideKeyboard()

        askCameraPermission {
            val intent = when (button) {
                getBinding()?.roomPing -> {
                    presenter.trackScanEvent("VIN", true)
                    Intent(this, VinScanActivity::class.java)
                }
                getBinding()?.roomAvatarBottom, getBinding()?.menuSearch -> {
                    val pending = Intent(this, BarCodeScanActivity::class.java)
                    presenter.trackScanEvent(
                        if (button == getBinding()?.roomAvatarBottom) "QR" else "Barcode",
                        true
                    )
                    // resolveScanType reads KEY_QR_CODE back from the result data to tell a QR
                    // result from a barcode result.
                    pending.putExtra("KEY_QR_CODE", button == getBinding()?.roomAvatarBottom)
                    pending
                }
                else -> {
                    presenter.trackScanEvent("LicensePlate", true)
                    Intent(this, PlateScanActivity::class.java)
                }
            }
            vinResultLauncher.launch(intent)
        }
    }

    /**
     * Acts only while the results panel is open: it hides the panel and the empty view, restores
     * the search title and fades the input layer out.
     */
    private fun hideOcrPanel() {

        getBinding()?.let { layout ->

            if (layout.roomNotification.visibility == View.VISIBLE) {

                layout.roomNotification.visibility = View.GONE
                layout.emptyView.visibility = View.GONE

                setToolbarTitle(R.string.vin_type_search)

                fadeInputLayer(false)
            }
        }

    }


    /**
     * checking if [requestCode] is a camera scan action
     */
    private fun isScanRequest(requestCode: Int): Boolean {
        return requestCode == 100 || requestCode == 12 || requestCode == 13
    }

    /**
     * Wires the scan buttons, the debounced search, the clear button and the ways of dismissing
     * the keyboard. It needs tooltipsById from setupToolTips for the press tooltips.
     */
    private fun setupListeners() {

        getBinding()?.let { layout ->


            val listener = View.OnTouchListener {

                    // Each branch returns false so the event is not consumed and the click
                    // listener still fires. Pressing a fully visible button shows its tooltip, and
                    // releasing it dismisses the tooltip.
                    button, event ->

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (button.alpha == 1f) {
                            val tooltip = tooltipsById.get(button)
                            tooltipManager.show(tooltip)
                        }
                        return@OnTouchListener false
                    }

                    MotionEvent.ACTION_UP -> {
                        if (button.alpha == 1f) {
                            tooltipManager.dismiss()
                        }
                        return@OnTouchListener false
                    }

                    else -> return@OnTouchListener false
                }

            }

            // The scan action runs 260 ms after the tap, on the main looper.
            val currentListener = View.OnClickListener {

                Handler(Looper.getMainLooper()).postDelayed({
                    onScanButtonClick(it)
                }, 260)
            }

            layout.roomPing.setOnClickListener(currentListener)
            layout.roomAvatarBottom.setOnClickListener(currentListener)
            layout.menuSearch.setOnClickListener(currentListener)
            layout.roomAvatarTop.setOnClickListener(currentListener)

            layout.roomPing.setOnTouchListener(listener)
            layout.roomAvatarBottom.setOnTouchListener(listener)
            layout.menuSearch.setOnTouchListener(listener)
            layout.roomAvatarTop.setOnTouchListener(listener)

            // Each debounced value of the field's text is passed to fetchVinRecords. The
            // collection lasts until onDestroy cancels coroutineScope.
            coroutineScope.launch {
                layout.searchefidd.textChangesFlow()
                    .debounce(1000L)
                    .consumeEach { text ->
                        presenter.fetchVinRecords(text)
                    }
            }

            // Fewer than 6 characters, for example 5, sets state 5 and fades the results layer
            // out. An empty field also drops scanResult and clears scan results when a scan image
            // exists. The clear button shows only while the field is focused and non-empty.
            layout.searchefidd.addTextChangedCallback { input ->
                if (input.length < 6) {
                    setScanState(5)
                    fadeInputLayer(false)
                }
                if (input.isEmpty()) {
                    scanResult = null
                    if (shortVinCodePath.isNotEmpty()) {
                        presenter.clearScanResults()
                    }
                }

                // showing x button if user has typed
                layout.roomAvatarBackground.visibility =
                    if (!layout.searchefidd.isFocused || input.isEmpty()) View.GONE else View.VISIBLE
            }

            // Losing focus makes the clear button INVISIBLE here, while the text callback uses
            // GONE. The presenter is told whether the field has focus.
            layout.searchefidd.setOnFocusChangeListener { _, hasFocus ->

                val text = layout.searchefidd.text.toString()

                // showing x button only while focused with text
                layout.roomAvatarBackground.visibility =
                    if (hasFocus && text.isNotEmpty()) View.VISIBLE else View.INVISIBLE

                presenter.setScanning(hasFocus)
            }

            // The pending fetch is cancelled before the text is cleared, and the border falls back
            // to state 5 when focused or 1 when not. The input layer fades out only if a visible
            // list held items.
            layout.roomAvatarBackground.setOnClickListener {
                presenter.cancelVinFetch()
                layout.searchefidd.setText("")
                presenter.clearScanResults()
                scanResult = null
                setScanState(if (layout.searchefidd.isFocused) 5 else 1)
                layout.emptyView.text = getString(R.string.vin_type_result_hint)
                // clean up search results
                val items =
                    (layout.roomList.adapter as? VinAdapter)?.items ?: listOf()
                if (items.isNotEmpty() && layout.roomList.visibility == View.VISIBLE) {
                    fadeInputLayer(false)
                }
            }

            layout.root.setOnClickListener {
                dismissInput()
            }

            layout.searchefidd.setBackClickListener(object :
                BackSupportEditText
                .OnBackClickListener {
                override fun onBack() {
                    dismissInput()
                }
            })

            // Enter dismisses the input for every event with that key code. Returning false leaves
            // the key to the default handling.
            layout.searchefidd.setOnKeyListener { _, keyCode, event ->

                event?.let {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        dismissInput()
                    }
                }

                return@setOnKeyListener false
            }

            // consumes clicks so they don't reach the views below
            layout.roomNotification.setOnClickListener {
            }

        }
    }

    /**
     * Vertical list with dividers in the active border colour, including one after the last row.
     */
    private fun setupRecyclerView() {
        getBinding()?.let { layout ->

            layout.roomList.layoutManager = LinearLayoutManager(this)

            layout.roomList.addItemDecoration(
                DividerDecoration.Builder(this)
                    .colorResId(R.color.input_border_active)
                    .showLastDivider()
                    .build()
            )
        }

    }

    private fun setToolbarTitle(titleRes: Int) {
        getBinding()?.let { layout ->
            setToolbarTitleRes(titleRes, layout.statusInclude)
        }

    }

    /**
     * Request 100 results are normalized, and any result flagged for conversion is then formatted.
     * The field shows the US-locale uppercase form, so the case mapping does not depend on the
     * device locale. Only request 100 passes the images to the presenter and may apply the VIN.
     * Every other request code clears the scan results.
     */
    override fun onVinCodeReceived(vinCode: String, needConvert: Boolean, requestCode: Int) {
        var fixedCode = vinCode
        if (requestCode == 100) {
            fixedCode = presenter.normalizeVin(fixedCode)
        }
        if (needConvert) {
            fixedCode = presenter.formatVin(fixedCode)
        }
        presenter.markScanPending()
        val uppercase: String = fixedCode.uppercase(Locale.US)
        getBinding()?.let { layout ->
            layout.searchefidd.setText(uppercase)
        }
        if (requestCode == 100) {
            presenter.onImagesCaptured(fixedCode, shortVinCodePath, fullVinCodePath)
            // When the code starts with "VV", a warning must be confirmed first; the text is
            // applied 200 ms after OK is pressed.
            if (presenter.matchesFirstSymbol(fixedCode, "VV")) {
                val title = getString(R.string.vin_type_vv_warning_title)
                val message = getString(R.string.vin_type_vv_warning_message)
                val btnText = getString(R.string.vin_type_vv_warning_ok)
                dialogHelper.showErrorWithOk(message, title, btnText) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        applyVinText(fixedCode)
                    }, 200)
                }
            } else {
                applyVinText(fixedCode)
            }
        } else {
            presenter.clearScanResults()
        }
    }

}
