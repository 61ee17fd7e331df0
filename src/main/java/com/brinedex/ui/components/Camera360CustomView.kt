/*
 * Shows the upload and processing status of one media set, either a 360 interior or exterior
 * capture or a video, in a card whose views are bound after inflation. A caller passes a type and
 * model to loadMedia, which wires the action buttons and subscribes to a state stream: from the
 * video manager for type "Video", otherwise from the 360 manager. Each emitted MediaSetState goes
 * through handleState, which sets the title and overlay for the type and then calls one show
 * method. Every show method, unless showInitialState hides the card first, starts from resetViews
 * and then changes only what its state needs. Most show methods replace the container's click
 * listener, so the container's action follows the latest state; release ends the subscription and
 * stops the delivering status controller.
 */
package com.brinedex.ui.components

import app.camera10.ActivityNavigator as ActivityWrapper
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CameraPreviewBinding
import app.camera360.Camera360Manager
import app.camera360.Product360Coordinator
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.mediaset.MediaSetModel
import com.brinedex.misc.extensions.loadWithListener
import app.component.BaseActivityComponent
import dialogs.DialogManager
import io.reactivex.disposables.CompositeDisposable
import app.injection.ActivityModule
import state.MediaSetState
import app.navigation.ActivityNavigator
import app.res.DrawableIds
import app.res.StringIds
import app.mediaset.submit.DeliveringStatusViewController
import app.mediaset.submit.ReadyStatusViewController
import app.video.BrandingSelectionPresenter
import app.video.CameraVideoManager

/**
 * Needs an Activity context for the dialog and navigation fields and an AppCompatActivity for the
 * activity module, and its application context must be a PiranhaApplication; otherwise the casts
 * in the field initializers or in initDependencies throw.
 */
class Camera360CustomView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    /**
     * Activity-level component built in initDependencies; it supplies both creation coordinators
     * below and is left uninitialized in edit mode.
     */
    lateinit var baseActivityComponent: BaseActivityComponent

    /**
     * Created in onFinishInflate; every show method and click binder uses it, so none of them may
     * run before inflation finishes.
     */
    private lateinit var uploadingCamera360Binding: CameraPreviewBinding
    /**
     * Both status controllers wrap included layouts of the binding; showStatus binds one of them
     * depending on the media set status, and release stops the delivering one.
     */
    private lateinit var deliveringStatusViewController: DeliveringStatusViewController
    private lateinit var readyStatusViewController: ReadyStatusViewController
    private lateinit var camera360Manager: Camera360Manager
    private lateinit var cameraVideoManager: CameraVideoManager
    private lateinit var createMediaSet360Manager: Product360Coordinator
    private lateinit var createVideoSetManager: BrandingSelectionPresenter

    var dialogHelper = DialogManager(this.context as Activity)
    val activityNavigator = ActivityNavigator()
    val wrapper = ActivityWrapper(this.context as Activity)
    /**
     * Type and exterior type from the last loadMedia call, empty until then; resetViews and
     * showThumbnail read these fields rather than the values carried by the state.
     */
    private var mediaType = ""
    private var exteriorType = ""
    /**
     * Set by loadMedia and read at click time by bindSubmitClick and by the thumbnail click, so a
     * click before the first loadMedia would reach an uninitialized lateinit.
     */
    private lateinit var originalMediaSet: MediaSetModel
    /**
     * Replaced rather than reused in loadMedia, because a disposed CompositeDisposable immediately
     * disposes anything added to it later.
     */
    private var disposables = CompositeDisposable()
    /**
     * Passed to the 360 coordinator, which hands it a CaptureMode when the device can't serve the
     * request; that shows the unsupported-type dialog, and any other value is ignored.
     */
    private val uploadCallback: (Any?) -> Unit = { o ->
        when (o) {
            is Product360Coordinator.CaptureMode -> {
                val title = this.context.getString(StringIds.unsupportedTypeTitle)
                val message = this.context.getString(StringIds.unsupportedTypeMessage)
                dialogHelper.showMessageDialog(message, title)
            }
        }
    }


    init {
        initDependencies(context)
    }

    private fun initDependencies(context: Context) {
        // The layout editor has no PiranhaApplication or activity component to cast to, so the
        // dependency lookup is skipped there.
        if (isInEditMode) return

        val application = context.applicationContext as PiranhaApplication
        camera360Manager = application.appComponent.camera360Manager()
        cameraVideoManager = application.appComponent.cameraVideoManager()
        // Built with an ActivityModule for the hosting activity; the two coordinators on the next
        // lines come from this component, not from the application component.
        baseActivityComponent = application.appComponent.baseActivityComponent(
            ActivityModule(context as AppCompatActivity)
        )
        createMediaSet360Manager = baseActivityComponent.product360Coordinator()
        createVideoSetManager = baseActivityComponent.brandingSelectionPresenter()
    }


    private fun handleState(state: MediaSetState) {
        // A missing file path becomes empty, which sends showThumbnail into its empty-URL branch
        // unless a media set supplies a thumbnail URL.
        val mediaUi = state.filePath ?: ""
        // The media set's exterior type takes precedence; with no media set, the value given to
        // loadMedia is used, or empty if none was given.
        val exteriorTypeUi = state.mediaSet?.v360ExteriorType ?: exteriorType
        // Runs before the switch, so every state, including ones the switch ignores, gets the
        // title and overlay for its type; the show methods may overwrite the title afterwards.
        applyTypeLabel(state.mediaType, exteriorTypeUi)

        // Each branch maps one state to a show method; a null error message becomes an empty
        // string and a null media set becomes an empty MediaSetModel, so the show methods never
        // receive null.
        when (state.stateType) {
            MediaSetState.StateType.InitialState -> showInitialState(
                state.mediaType,
                exteriorTypeUi,
                state.flags,
                state.isEnabled
            )

            MediaSetState.StateType.LoadingState -> showLoadingState()
            MediaSetState.StateType.UploadingState -> showUploading(
                mediaUi,
                state.progress,
                state.mediaType
            )

            MediaSetState.StateType.UploadedState -> showUploaded(mediaUi, state.flags)
            MediaSetState.StateType.FailedState ->
                showFailedState(
                    state.mediaType,
                    exteriorTypeUi,
                    state.errorMessage ?: "",
                    state.flags,
                    state.isEnabled
                )

            MediaSetState.StateType.RepeatUploadState -> showRepeatUpload(
                mediaUi,
                state.flags,
                state.videoPath
            )

            MediaSetState.StateType.AIProcessingState -> showAiProcessing(
                mediaUi,
                state.flags,
                state.mediaSet ?: MediaSetModel()
            )

            MediaSetState.StateType.SubmittingState -> showSubmitting(mediaUi, state.flags)
            // Processing always passes an empty path, so its thumbnail depends only on the
            // mediaType field: only an Exterior card calls the loader, and it shows the spinner.
            MediaSetState.StateType.ProcessingState -> showProcessingState(
                "",
                state.flags
            )

            MediaSetState.StateType.SubmittedState -> showStatus(
                mediaUi,
                state.mediaSet ?: MediaSetModel(),
                state.retryCount
            )

            else -> {}
        }
    }

    /**
     * Unknown media types leave the title and overlay unchanged.
     */
    private fun applyTypeLabel(mediaTypeUi: String, exteriorTypeUi: String) {
        when (mediaTypeUi) {
            "Interior" -> {
                uploadingCamera360Binding.title.text =
                    context.getString(StringIds.interior360)
                uploadingCamera360Binding.overlayImage.setImageResource(DrawableIds.interior360)
            }

            "Exterior" -> {
                // Any exterior type other than "video", including an empty one, is treated as
                // photo.
                if (exteriorTypeUi == "video") {
                    uploadingCamera360Binding.title.text =
                        context.getString(StringIds.exterior360Video)
                    uploadingCamera360Binding.overlayImage.setImageResource(DrawableIds.exterior360Video)
                } else {
                    uploadingCamera360Binding.title.text =
                        context.getString(StringIds.exterior360Photo)
                    uploadingCamera360Binding.overlayImage.setImageResource(DrawableIds.exterior360Photo)
                }
            }

            "Video" -> {
                uploadingCamera360Binding.title.text =
                    context.getString(StringIds.video)
                uploadingCamera360Binding.overlayImage.setImageResource(DrawableIds.video)
            }
        }
    }

    /**
     * The media set id is captured now; each loadMedia call runs this again, so the listeners
     * follow the latest media set. Video goes to the video manager, and every other type goes to
     * the 360 manager together with the exterior type.
     */
    private fun bindButtons(mediaSet: MediaSetModel, type: String, exteriorType: String?) {
        val mediaSetId = mediaSet.id
        uploadingCamera360Binding.icon.setOnClickListener {
            if (type == "Video") {
                cameraVideoManager.repeatLoadAndSubmitVideo2(mediaSetId, type)
            } else {
                camera360Manager.repeatLoadAndSubmitPhoto(mediaSetId, type, exteriorType)
            }
        }

        uploadingCamera360Binding.button.setOnClickListener {
            if (type == "Video") {
                cameraVideoManager.submitVideo2(mediaSetId, type)
            } else {
                camera360Manager.submitPhoto(mediaSetId, type, exteriorType)
            }
        }
    }

    /**
     * Binds the container to start a new capture flow for the current originalMediaSet at click
     * time. A view holds a single click listener, so a later showThumbnail call replaces this one.
     */
    private fun bindSubmitClick(type: String, exteriorType: String?) {
        uploadingCamera360Binding.container.setOnClickListener {
            if (type == "Video") {
                createVideoSetManager.start(originalMediaSet, dialogHelper, false)
            } else {
                createMediaSet360Manager.start(
                    dialogHelper, type,
                    originalMediaSet, false, exteriorType,
                    uploadCallback
                )
            }
        }
    }

    /**
     * Only an Exterior card can hide itself here. With exteriorType "video" it hides when the
     * first argument is true, otherwise when the second is true. Example: an Exterior photo card
     * with resetViews(false, true) is hidden. Non-Exterior cards are always shown with the spinner
     * hidden. hasProgress keeps an Exterior spinner's current visibility.
     */
    private fun resetViews(
        shouldShowExterior: Boolean = false,
        shouldShowInterior: Boolean = false,
        hasProgress: Boolean = false
    ) {
        if (mediaType == "Exterior") {
            if (!hasProgress) uploadingCamera360Binding.progress.visibility = GONE
            val shouldHideOutgoingLayout =
                if (exteriorType == "video") shouldShowExterior
                else shouldShowInterior
            visibility = if (shouldHideOutgoingLayout) GONE else VISIBLE
        } else {
            uploadingCamera360Binding.progress.visibility = GONE
            visibility = VISIBLE
        }

        // Defaults that every state starts from: thumbnail and frame shown, bar emptied and
        // hidden, action widgets and status bars hidden, container clickable, title shown.
        uploadingCamera360Binding.uc360lImageView.visibility = VISIBLE
        uploadingCamera360Binding.frame.visibility = VISIBLE
        uploadingCamera360Binding.container.isClickable = true
        uploadingCamera360Binding.image.visibility = GONE
        uploadingCamera360Binding.loadingBar.progress = 0
        uploadingCamera360Binding.loadingBar.visibility = GONE
        uploadingCamera360Binding.divider.visibility = VISIBLE
        uploadingCamera360Binding.mtvTimeDone.root.visibility = GONE
        uploadingCamera360Binding.mtpvTimeProgress.root.visibility = GONE
        uploadingCamera360Binding.button.visibility = GONE
        uploadingCamera360Binding.icon.visibility = GONE
        uploadingCamera360Binding.title.visibility = VISIBLE
    }

    private fun showAiProcessing(path: String, flags: Triple<Boolean, Boolean, Boolean>, mediaSetModel: MediaSetModel) {
        // The flags hold one boolean per card kind: first for Interior, second for Exterior video,
        // third for Exterior photo, as applyVisibility reads them. Example: (false, true, false)
        // gives shouldShowExterior true and shouldShowInterior false, and both are false whenever
        // second equals third.
        val shouldShowExterior = flags.second && !flags.third
        val shouldShowInterior = !flags.second && flags.third

        resetViews(shouldShowInterior, shouldShowExterior)
        uploadingCamera360Binding.loadingBar.progress = 100
        uploadingCamera360Binding.loadingBar.visibility = VISIBLE
        uploadingCamera360Binding.divider.visibility = GONE
        uploadingCamera360Binding.title.text = context.getString(StringIds.aiProcessing)
        // Passing the media set lets the thumbnail prefer the first item's retouched or original
        // thumb; the true argument keeps the Video and Exterior clicks opening their players.
        showThumbnail(path, true, mediaSetModel)
    }

    private fun showFailedState(
        mediaType: String,
        exteriorTypeUi: String,
        errorMessage: String,
        flags: Triple<Boolean, Boolean, Boolean>,
        isEnabled: Boolean
    ) {
        val shouldShowExterior = flags.second && !flags.third
        val shouldShowInterior = !flags.second && flags.third

        resetViews(shouldShowInterior, shouldShowExterior)
        uploadingCamera360Binding.loadingBar.visibility = VISIBLE
        uploadingCamera360Binding.divider.visibility = GONE
        uploadingCamera360Binding.image.visibility = VISIBLE
        uploadingCamera360Binding.title.text = "Error: $errorMessage"

        val actionEnabled = when (mediaType) {
            "Interior" -> flags.first
            "Exterior" ->
                if (exteriorTypeUi == "video") flags.second else flags.third

            else -> isEnabled
        }
        uploadingCamera360Binding.container.isClickable = actionEnabled
        uploadingCamera360Binding.progress.visibility = GONE
        uploadingCamera360Binding.uc360lImageView.visibility = GONE
        // Bound last, so the container starts the capture flow again instead of keeping an earlier
        // player listener.
        bindSubmitClick(mediaType, exteriorTypeUi)
    }

    private fun showInitialState(
        mediaType: String,
        exteriorTypeUi: String,
        flags: Triple<Boolean, Boolean, Boolean>,
        isEnabled: Boolean
    ) {
        // A card whose flag is off is hidden and otherwise left untouched, so neither the reset
        // nor the click binding happens for it.
        if (applyVisibility(mediaType, exteriorTypeUi, flags, isEnabled)) return
        val shouldShowExterior = flags.second && !flags.third
        val shouldShowInterior = !flags.second && flags.third

        resetViews(shouldShowInterior, shouldShowExterior)
        uploadingCamera360Binding.uc360lImageView.visibility = GONE
        uploadingCamera360Binding.loadingBar.visibility = VISIBLE
        uploadingCamera360Binding.divider.visibility = GONE
        uploadingCamera360Binding.image.visibility = VISIBLE
        when (mediaType) {
            "Interior" ->
                uploadingCamera360Binding.title.text =
                    context.getString(StringIds.interior360)

            "Exterior" -> {
                if (exteriorTypeUi == "video") {
                    uploadingCamera360Binding.title.text =
                        context.getString(StringIds.exterior360Video)
                } else {
                    uploadingCamera360Binding.title.text =
                        context.getString(StringIds.exterior360Photo)
                }
            }

            "Video" ->
                uploadingCamera360Binding.title.text =
                    context.getString(StringIds.video)
        }
        bindSubmitClick(mediaType, exteriorTypeUi)
    }

    /**
     * Returns true only after hiding the card, which tells showInitialState to stop; on false the
     * card has been made visible. Interior reads flags.first, Exterior video reads flags.second,
     * Exterior photo (or an empty exterior type) reads flags.third, and any other type reads
     * isEnabled. It switches on the state's mediaType, while resetViews reads the field.
     */
    private fun applyVisibility(
        mediaType: String,
        exteriorTypeUi: String,
        flags: Triple<Boolean, Boolean, Boolean>,
        isEnabled: Boolean
    ): Boolean {
        when (mediaType) {
            "Interior" -> if (!flags.first) {
                visibility = GONE
                return true
            } else {
                visibility = VISIBLE
            }

            "Exterior" -> {
                if (exteriorTypeUi == "video") {
                    if (!flags.second) {
                        visibility = GONE
                        return true
                    } else visibility = VISIBLE
                } else {
                    if (!flags.third) {
                        visibility = GONE
                        return true
                    } else {
                        visibility = VISIBLE
                    }
                }
            }

            else -> if (!isEnabled) {
                visibility = GONE
                return true
            } else {
                visibility = VISIBLE
            }
        }
        return false
    }

    private fun showLoadingState() {
        resetViews()
        // resetViews makes the container clickable, so loading turns that off again; the frame
        // becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
        uploadingCamera360Binding.container.isClickable = false
        uploadingCamera360Binding.title.text = context.getString(StringIds.loading)
        uploadingCamera360Binding.frame.visibility = INVISIBLE
    }

    private fun showUploading(path: String, progress: Long, mediaType: String) {
        resetViews(hasProgress = true)
        // Exterior uploads show no local file; the empty path sends showThumbnail into its
        // Exterior branch, which shows the spinner in place of an image.
        val mediaSetPath = if (mediaType == "Exterior") "" else path
        uploadingCamera360Binding.loadingBar.visibility = VISIBLE
        uploadingCamera360Binding.divider.visibility = GONE
        uploadingCamera360Binding.loadingBar.progress = progress.toInt()
        // Example: progress 42 shows the uploading string followed by " 42 %", and the bar
        // receives the same value converted to Int.
        uploadingCamera360Binding.title.text =
            context.getString(StringIds.uploading) + " $progress %"
        showThumbnail(mediaSetPath, false)
    }

    private fun showThumbnail(
        imagePath: String,
        isClickable: Boolean = true,
        mediaSetModel: MediaSetModel? = null,
        videoPath: String = ""
    ) {
        // Only the first media set item feeds the thumbnail and the Interior viewer; the Exterior
        // player receives the whole item list.
        val mediaSetItems = mediaSetModel?.mediaSetItems
        val mediaSetItem = mediaSetItems?.firstOrNull()

        // Falls back from the retouched thumb to the original thumb and then to imagePath; with no
        // media set, imagePath is used as given.
        val url = mediaSetItem?.retouchedPhoto?.imageThumbUrl
            ?: mediaSetItem?.originalPhoto?.imageThumbUrl
            ?: imagePath

        // With a URL, the spinner shows until the loadWithListener callback hides it. With an
        // empty URL, an Exterior card still calls the loader without a callback and leaves the
        // spinner on, and other types load nothing.
        if (url.isNotEmpty()) {
            uploadingCamera360Binding.progress.visibility = VISIBLE
            uploadingCamera360Binding.uc360lImageView.loadWithListener(url) {
                uploadingCamera360Binding.progress.visibility =
                    GONE
            }
        } else if (mediaType == "Exterior") {
            uploadingCamera360Binding.uc360lImageView.loadWithListener(url, null)
            uploadingCamera360Binding.progress.visibility = VISIBLE
        }

        // Replaces any listener that bindSubmitClick set, and switches on the mediaType field.
        // Interior always opens the 360 photo viewer with the full-size URL chain. Video and
        // Exterior open their players only when isClickable is true and otherwise show the error
        // dialog.
        uploadingCamera360Binding.container.setOnClickListener {
            when (mediaType) {
                "Interior" ->
                    activityNavigator.startPhoto360(
                        wrapper,
                        startCameraDirectly = false,
                        url = mediaSetItem?.retouchedPhoto?.imageUrl ?: mediaSetItem?.originalPhoto?.imageUrl ?: imagePath
                    )

                "Video" ->
                    if (isClickable)
                        activityNavigator.startVideoPlayer(
                            wrapper,
                            mediaSetModel?.videoFile?.videoUrl ?: videoPath,
                            originalMediaSet.id,
                            mediaSetModel?.videoFile?.id
                        )
                    else showErrorDialog()

                "Exterior" ->
                    if (isClickable) activityNavigator.startExteriorPlayer360(
                        wrapper,
                        mediaSetItems,
                        originalMediaSet.id,
                        mediaSetModel?.v360ExteriorType
                    )
                    else showErrorDialog()
            }
        }
    }

    private fun showErrorDialog() {
        dialogHelper.showErrorWithOk(
            context.getString(StringIds.errorTitle),
            context.getString(StringIds.errorMessage),
            context.getString(StringIds.ok),
            null
        )
    }

    private fun showProcessingState(
        path: String,
        flags: Triple<Boolean, Boolean, Boolean>
    ) {
        // Passes true for hasProgress, so an Exterior card's spinner keeps whatever visibility it
        // had before.
        val shouldShowExterior = flags.second && !flags.third
        val shouldShowInterior = !flags.second && flags.third
        resetViews(shouldShowInterior, shouldShowExterior, true)
        uploadingCamera360Binding.loadingBar.progress = 100
        uploadingCamera360Binding.loadingBar.visibility = VISIBLE
        uploadingCamera360Binding.divider.visibility = GONE
        uploadingCamera360Binding.title.text = context.getString(StringIds.processing)
        showThumbnail(path, false)
    }

    private fun showSubmitting(path: String, flags: Triple<Boolean, Boolean, Boolean>) {
        val shouldShowExterior = flags.second && !flags.third
        val shouldShowInterior = !flags.second && flags.third

        resetViews(shouldShowInterior, shouldShowExterior)
        uploadingCamera360Binding.loadingBar.progress = 100
        uploadingCamera360Binding.loadingBar.visibility = VISIBLE
        uploadingCamera360Binding.divider.visibility = GONE
        uploadingCamera360Binding.title.text = context.getString(StringIds.submitting)
        showThumbnail(path, false)
    }

    private fun showUploaded(path: String, flags: Triple<Boolean, Boolean, Boolean>) {
        val shouldShowExterior = flags.second && !flags.third
        val shouldShowInterior = !flags.second && flags.third

        // Hides the title and shows the submit button, whose listener bindButtons set in
        // loadMedia.
        resetViews(shouldShowInterior, shouldShowExterior, true)
        uploadingCamera360Binding.loadingBar.progress = 100
        uploadingCamera360Binding.loadingBar.visibility = VISIBLE
        uploadingCamera360Binding.divider.visibility = GONE
        uploadingCamera360Binding.title.visibility = GONE
        uploadingCamera360Binding.button.visibility = VISIBLE
        showThumbnail(path, false)
    }

    /**
     * Status bars are chosen from the media set's status string: "delivered" or "done" shows the
     * ready bar, and "ordered" shows the delivering bar; retryCount is narrowed to Int for the
     * controllers.
     */
    private fun showStatus(path: String, mediaSetModel: MediaSetModel, retryCount: Long) {
        resetViews()
        uploadingCamera360Binding.title.visibility = GONE
        showThumbnail(path, mediaSetModel = mediaSetModel)

        // Any other status runs resetViews again, which hides both bars and shows the title, whose
        // text is whatever an earlier state last set.
        when (mediaSetModel.status) {
            "delivered", "done" -> {
                uploadingCamera360Binding.mtvTimeDone.root.visibility = VISIBLE
                uploadingCamera360Binding.mtpvTimeProgress.root.visibility = GONE
                readyStatusViewController.bind(mediaSetModel, retryCount.toInt())
            }

            "ordered" -> {
                uploadingCamera360Binding.mtvTimeDone.root.visibility = GONE
                uploadingCamera360Binding.mtpvTimeProgress.root.visibility = VISIBLE
                deliveringStatusViewController.bind(mediaSetModel, retryCount.toInt())
            }

            else -> resetViews()
        }
    }

    fun loadMedia(
        type: String, model: MediaSetModel,
        exteriorType: String? = null
    ) {
        // The fields are set before subscribing, because handleState and its helpers read them for
        // every emitted state.
        this.mediaType = type
        originalMediaSet = model
        this.exteriorType = exteriorType ?: ""

        bindButtons(originalMediaSet, type, exteriorType)
        // Stops the previous media set's stream, so its states can't overwrite the new card.
        disposables.dispose()
        disposables = CompositeDisposable()
        // Video observes the video manager's UI state; every other type observes the 360 upload
        // state for its exterior type.
        val observable = if (type == "Video") {
            cameraVideoManager.observeUiState(model.id, type)
        } else {
            camera360Manager.getUploadState(model.id, type, exteriorType)
        }

        // Each emitted state is rendered as it arrives, through handleState.
        disposables.add(observable.toObservable()
            .subscribe { state -> handleState(state) })
    }

    /**
     * Requires onFinishInflate to have run, since the status controller is lateinit. A later
     * loadMedia still works because it creates a new CompositeDisposable.
     */
    fun release() {
        disposables.dispose()
        deliveringStatusViewController.stop()
    }

    private fun showRepeatUpload(path: String, flags: Triple<Boolean, Boolean, Boolean>, videoPath: String) {
        val shouldShowExterior = flags.second && !flags.third
        val shouldShowInterior = !flags.second && flags.third

        resetViews(shouldShowInterior, shouldShowExterior)
        uploadingCamera360Binding.loadingBar.visibility = VISIBLE
        uploadingCamera360Binding.divider.visibility = GONE
        uploadingCamera360Binding.title.text = context.getString(StringIds.repeatUpload)
        uploadingCamera360Binding.icon.visibility = VISIBLE
        // Only a Video card keeps the thumbnail clickable here; with no media set, its player
        // falls back to this state's video path.
        showThumbnail(path, mediaType == "Video", videoPath = videoPath)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        // The binding is created here, once the child views exist, rather than in init; in edit
        // mode it is skipped, as the dependencies are.
        uploadingCamera360Binding = CameraPreviewBinding.bind(this)
        // Each controller receives one included time layout, and showStatus later shows one of
        // them and binds it.
        deliveringStatusViewController = DeliveringStatusViewController(uploadingCamera360Binding.mtpvTimeProgress)
        readyStatusViewController = ReadyStatusViewController(uploadingCamera360Binding.mtvTimeDone)
    }
}

// CameraPreviewBinding names its views after the camera_preview ids; these are the names used above.
private val CameraPreviewBinding.title get() = number360
private val CameraPreviewBinding.overlayImage get() = gear
private val CameraPreviewBinding.icon get() = triggerIcon
private val CameraPreviewBinding.button get() = triggerButton
private val CameraPreviewBinding.container get() = panel
private val CameraPreviewBinding.uc360lImageView get() = thumbnail
private val CameraPreviewBinding.loadingBar get() = topBar
private val CameraPreviewBinding.divider get() = separator
/**
 * Both status views are included layouts; callers toggle their root and pass them to the status
 * controllers.
 */
private val CameraPreviewBinding.mtvTimeDone get() = textBar
private val CameraPreviewBinding.mtpvTimeProgress get() = bottomBar
