/*
 * Declares the singleton Dagger root graph, drawing its bindings from the four modules in app.di2.
 * Start-up calls prepare and then start. After that, callers pull app-wide managers through
 * accessors and inject view holders, adapters, a controller and the launch activity. They open
 * per-screen subcomponents through factory methods, each taking a module instance. Each
 * subcomponent names the screen it injects, most also expose the presenter that screen drives, and
 * all of them reach every binding made here.
 */
package app.di;

import app.camera.AdvancedFeaturesPresenter;
import app.camera10.PlateNumberValidator;
import app.camera360.Camera360Manager;
import app.component.BaseActivityComponent;
import app.di2.AppModule;
import app.di2.ManagerModule;
import app.di2.NetworkModule;
import app.di2.RepositoryModule;
import app.holders.AbstractMediaSetViewHolder;
import app.holders.CameraSideMenuItemHolder;
import app.holders.CameraSideMenuStatusHolder;
import app.holders.MediaSetDescriptionViewHolder;
import app.holders.SessionLinkViewHolder;
import app.injection.ActivityModule;
import app.injection.ExteriorArCameraModule;
import app.injection.ExteriorCameraModule;
import app.injection.ExteriorPreviewModule;
import app.injection.ImagePresenterModule;
import app.injection.LicensePlateScannerModule;
import app.injection.PhotoEditModule;
import app.injection.PictureConfirmationModule;
import app.injection.VideoCameraModule;
import app.injection.VideoConfirmationModule;
import app.injection.VideoProductDetailModule;
import app.injection.VinScannerModule;
import app.input.MediaFileManager;
import app.locale.LanguageManager;
import app.mediaset.ConfigChangeDispatcher;
import app.mediaset.ConfigChangeListener;
import app.mediaset.MediaSetSubmitter;
import app.mediaset.submit.SubmitButtonController;
import app.mediaset2.AnalyticsTracker;
import app.mediaset2.AppServices;
import app.mediaset2.MediaSetStateManager;
import app.mediaset2.PhotoUploadManager;
import app.mediaset2.Product360Manager;
import app.mediaset2.RemoteConfigManager;
import app.mediaset2.SessionManager;
import app.mediaset4.MediaSetImagesAdapter;
import app.mediaset4.MediaSetSingleAdapter;
import app.navigation.ActivityResultStore;
import app.navigation.CallbackRegistry;
import app.provider.CurrentActivityProvider;
import app.video.CameraVideoManager;
import app.video.VideoProductManager;
import app.view.contract.ExteriorCameraPresenterBase;
import app.view.contract.ExteriorPresenter;
import app.view.contract.ExteriorPresenterBase;
import app.view.contract.ImagePresenter;
import app.view.contract.LicensePlateScannerPresenterBase;
import app.view.contract.VideoCameraConfirmationPresenter;
import app.view.contract.VideoCameraPresenterBase;
import app.view.contract.VinScanPresenter;
import com.brinedex.ui.activities.AdvancedFeaturesActivity;
import com.brinedex.ui.activities.ExteriorAr360Activity;
import com.brinedex.ui.activities.ExteriorCamera360Activity;
import com.brinedex.ui.activities.ExteriorPlayer360Activity;
import com.brinedex.ui.activities.InboxMediaSetDetailActivity;
import com.brinedex.ui.activities.LaunchActivity;
import com.brinedex.ui.activities.PhotoAr360PreviewActivity;
import com.brinedex.ui.activities.PictureConfirmationActivity;
import com.brinedex.ui.activities.PlateScanActivity;
import com.brinedex.ui.activities.SelectCameraActivity;
import com.brinedex.ui.activities.VideoCameraActivity;
import com.brinedex.ui.activities.VideoCameraConfirmationActivity;
import com.brinedex.ui.activities.VinScanActivity;
import dialogs.PostponedDialogHelper;

import javax.inject.Singleton;

import dagger.Component;
import dagger.Subcomponent;

/**
 * The application graph, built once in PiranhaApplication. Callers reach several objects under
 * more than one name: each has one component method, and the other names are default methods
 * that call it.
 */
@Singleton
@Component(modules = {AppModule.class, NetworkModule.class, ManagerModule.class, RepositoryModule.class})
public interface AppComponent {

    /**
     * Called once right after the component is built: creates the session, which restores the
     * stored session attributes and from then on follows sign-ins and returns to the foreground.
     */
    SessionManager prepare();

    /**
     * Called once after prepare: creates the media set submitter and with it the upload state
     * tracking, so uploads and deferred submits are followed from the start.
     */
    MediaSetSubmitter start();

    /**
     * The app-wide background work; PiranhaApplication starts it after start-up and after every
     * configuration change.
     */
    AppServices services();

    /**
     * Knows the activity in the foreground; BaseActivity reports each one in onResume.
     */
    CurrentActivityProvider getLifecycleTracker();

    /**
     * The in-memory store of media sets and their upload states.
     */
    MediaSetStateManager database();

    // View holders and adapters are injected from the root graph, so they can use only app-wide
    // bindings, never activity-level ones.
    void inject(MediaSetDescriptionViewHolder holder);

    void inject(SessionLinkViewHolder holder);

    void inject(CameraSideMenuStatusHolder holder);

    void inject(CameraSideMenuItemHolder holder);

    void inject(AbstractMediaSetViewHolder holder);

    void inject(MediaSetImagesAdapter adapter);

    void inject(MediaSetSingleAdapter adapter);

    void inject(SubmitButtonController controller);

    // LaunchActivity is injected here rather than through an activity subcomponent, so no
    // ActivityModule binding reaches it.
    void inject(LaunchActivity activity);

    // prepare resolves this same binding, so whether both return one object depends on how
    // SessionManager is scoped in the modules.
    SessionManager getSessionManager();

    RemoteConfigManager getRemoteConfigManager();

    // Default methods are not seen by Dagger as graph entries; each just calls the accessor above
    // it, so both names always give what that accessor gives.
    default RemoteConfigManager remoteConfigManager() {
        return getRemoteConfigManager();
    }

    Product360Manager getProduct360Manager();

    default Product360Manager localStorage() {
        return getProduct360Manager();
    }

    VideoProductManager getVideoProductManager();

    default VideoProductManager localStorageVideos() {
        return getVideoProductManager();
    }

    AnalyticsTracker getAnalyticsManager();

    default AnalyticsTracker analyticsManager() {
        return getAnalyticsManager();
    }

    LanguageManager getLanguageManager();

    default LanguageManager languageManager() {
        return getLanguageManager();
    }

    PhotoUploadManager getUploadPhotoManager();

    default PhotoUploadManager appSyncManager() {
        return getUploadPhotoManager();
    }

    MediaFileManager getMediaFileManager();

    default MediaFileManager mediaFileManager() {
        return getMediaFileManager();
    }

    // start resolves this same binding; whether the two share one object depends on how the
    // submitter is scoped.
    MediaSetSubmitter getMediaSetSubmitter();

    default MediaSetSubmitter mediaSetSubmitter() {
        return getMediaSetSubmitter();
    }

    CallbackRegistry getNavigationHelper();

    default CallbackRegistry submitService() {
        return getNavigationHelper();
    }

    ActivityResultStore getBackNavigationHandler();

    PostponedDialogHelper repository();

    Camera360Manager camera360Manager();

    CameraVideoManager cameraVideoManager();

    ConfigChangeDispatcher configChangeDispatcher();

    /**
     * Forwards to the app-wide ConfigChangeDispatcher, so its listeners see each change.
     */
    default ConfigChangeListener configurationHandler() {
        // The dispatcher is fetched on each call and captured by the method reference. Two calls
        // therefore give two listener objects, each forwarding to whatever dispatcher the binding
        // returned at that time.
        ConfigChangeDispatcher dispatcher = configChangeDispatcher();
        return dispatcher::notifyConfigurationChanged;
    }

    // Each call builds a new BaseActivityComponent whose graph holds the given module's activity
    // bindings on top of everything bound here.
    BaseActivityComponent createBaseActivityComponent(ActivityModule module);

    default BaseActivityComponent baseActivityComponent(ActivityModule module) {
        return createBaseActivityComponent(module);
    }

    // Several factories take an ActivityModule (plus, addModule, activitySubcomponent,
    // createBaseActivityComponent); the method called, not the argument, decides which child graph
    // is built.
    ActivityComponent plus(ActivityModule module);

    SelectCameraComponent addModule(ActivityModule module);

    AdvancedFeaturesComponent activitySubcomponent(ActivityModule module);

    // The remaining plus overloads differ only by module type. ImagePresenterModule,
    // VideoCameraModule, PhotoEditModule, ExteriorCameraModule, ExteriorArCameraModule and
    // PictureConfirmationModule each select a different child graph.
    ExteriorPlayerComponent plus(ImagePresenterModule module);

    VideoCameraComponent plus(VideoCameraModule module);

    InboxMediaSetDetailComponent plus(PhotoEditModule module);

    ExteriorCameraComponent plus(ExteriorCameraModule module);

    ExteriorAr360Component plus(ExteriorArCameraModule module);

    PlateScanComponent plateScanComponent(LicensePlateScannerModule module);

    VideoProductCameraComponent videoProductCameraComponent(VideoProductDetailModule module);

    VideoConfirmationComponent createVideoConfirmation(VideoConfirmationModule module);

    PictureConfirmationComponent plus(PictureConfirmationModule module);

    PhotoAr360PreviewComponent photoAr360PreviewComponent(ExteriorPreviewModule module);

    VinScanComponent vinScanComponent(VinScannerModule module);

    @Subcomponent(modules = ActivityModule.class)
    interface SelectCameraComponent {

        void inject(SelectCameraActivity activity);
    }

    // Adding ActivityPresentersModule lets the injected activity receive the
    // AdvancedFeaturesPresenterBase contract, which is bound to the concrete presenter exposed
    // below.
    @Subcomponent(modules = {ActivityModule.class, ActivityPresentersModule.class})
    interface AdvancedFeaturesComponent {

        void inject(AdvancedFeaturesActivity activity);

        // The @Binds in ActivityPresentersModule already requires this graph to build the concrete
        // presenter, and this method hands that presenter out directly.
        AdvancedFeaturesPresenter presenter();
    }

    @Subcomponent(modules = ImagePresenterModule.class)
    interface ExteriorPlayerComponent {

        void inject(ExteriorPlayer360Activity activity);

        ImagePresenter presenter();
    }

    // ActivityViewsModule adds the screen views, such as the video player, countdown and guide
    // video controller, to this graph next to VideoCameraModule's bindings; the confirmation graph
    // below does the same.
    @Subcomponent(modules = {VideoCameraModule.class, ActivityViewsModule.class})
    interface VideoCameraComponent {

        void inject(VideoCameraActivity activity);

        VideoCameraPresenterBase presenter();
    }

    @Subcomponent(modules = PhotoEditModule.class)
    interface InboxMediaSetDetailComponent {

        void inject(InboxMediaSetDetailActivity activity);
    }

    @Subcomponent(modules = ExteriorCameraModule.class)
    interface ExteriorCameraComponent {

        void inject(ExteriorCamera360Activity activity);

        ExteriorCameraPresenterBase getPresenter();
    }

    @Subcomponent(modules = ExteriorArCameraModule.class)
    interface ExteriorAr360Component {

        void inject(ExteriorAr360Activity activity);

        ExteriorPresenter getPresenter();
    }

    @Subcomponent(modules = LicensePlateScannerModule.class)
    interface PlateScanComponent {

        void inject(PlateScanActivity activity);

        LicensePlateScannerPresenterBase presenter();

        /**
         * Gives the plate scan activity the validator directly, next to its presenter.
         */
        PlateNumberValidator plateScanManager();
    }

    @Subcomponent(modules = {VideoConfirmationModule.class, ActivityViewsModule.class})
    interface VideoConfirmationComponent {

        void inject(VideoCameraConfirmationActivity activity);

        VideoCameraConfirmationPresenter presenter();
    }

    @Subcomponent(modules = PictureConfirmationModule.class)
    interface PictureConfirmationComponent {

        void inject(PictureConfirmationActivity activity);
    }

    @Subcomponent(modules = ExteriorPreviewModule.class)
    interface PhotoAr360PreviewComponent {

        void inject(PhotoAr360PreviewActivity activity);

        ExteriorPresenterBase presenter();
    }

    @Subcomponent(modules = VinScannerModule.class)
    interface VinScanComponent {

        void inject(VinScanActivity activity);

        VinScanPresenter presenter();
    }
}
