/*
 * Declares the activity-level Dagger subcomponent. Its three modules supply the screen's views,
 * helpers and presenter bindings, and it injects eight activities and exposes the product filter
 * bar directly. The remaining methods open child subcomponents, one per fragment family, each
 * built from its own module instance. Each child can use everything this graph and the application
 * graph bind.
 */
package app.di;

import app.injection.ActivityModule;
import app.permissions.CameraPermissionRequest;
import app.player.ProductFilterBar;
import app.ui.fragments.AbstractMediaSetListFragment;
import app.ui.fragments.InboxFragment;
import app.ui.fragments.InboxTabsFragment;
import app.ui.fragments.OutboxFragment;
import app.ui.fragments.OutboxFragment2;
import app.ui.fragments.OutboxListFragment;
import app.ui.fragments.ProductCamera360Fragment;
import app.ui.fragments.ProductsListFragment;
import app.ui.fragments.SettingsFragment;
import app.ui.fragments.TodoListFragment;
import com.brinedex.ui.activities.AuthActivity;
import com.brinedex.ui.activities.CameraActivity;
import com.brinedex.ui.activities.MainActivity;
import com.brinedex.ui.activities.OutboxMediaSetDetailActivity;
import com.brinedex.ui.activities.Photo360Activity;
import com.brinedex.ui.activities.Photo360GalleryActivity;
import com.brinedex.ui.activities.PreviewCameraActivity;
import com.brinedex.ui.activities.ProductCamera360Activity;

import dagger.Subcomponent;

/**
 * Built by {@code AppComponent.plus(ActivityModule)} for the activities below; MainActivity and
 * ProductCamera360Activity keep it to build their fragments' subcomponents.
 */
@Subcomponent(modules = {ActivityModule.class, ActivityViewsModule.class, ActivityPresentersModule.class})
public interface ActivityComponent {

    void inject(CameraActivity activity);

    void inject(MainActivity activity);

    void inject(Photo360GalleryActivity activity);

    void inject(OutboxMediaSetDetailActivity activity);

    void inject(Photo360Activity activity);

    void inject(AuthActivity activity);

    void inject(PreviewCameraActivity activity);

    void inject(ProductCamera360Activity activity);

    // ActivityViewsModule provides the bar without a scope, so each call builds a new one over the
    // activity.
    ProductFilterBar productFilterBar();

    FragmentComponent plus(FragmentModule module);

    // Another name for plus(FragmentModule): each call builds a new FragmentComponent.
    default FragmentComponent module(FragmentModule module) {
        return plus(module);
    }

    // The plus overloads are told apart only by the module type passed, which decides which child
    // graph is built.
    InboxComponent plus(InboxModule module);

    OutboxComponent plus(OutboxModule module);

    ProductsListComponent plus(ProductsListModule module);

    TodoListComponent todoListComponent(TodoListModule module);

    SettingsComponent settingsComponent(SettingsModule module);

    // The argument's type, CameraPermissionRequest, is what separates this plus overload from the
    // other plus overloads.
    ProductCamera360FragmentComponent plus(CameraPermissionRequest module);

    @Subcomponent(modules = FragmentModule.class)
    interface FragmentComponent {

        /**
         * Dagger injects by declared parameter type, so a subclass passed here gets only the
         * members declared on AbstractMediaSetListFragment and its supertypes.
         */
        void inject(AbstractMediaSetListFragment fragment);

        void inject(OutboxFragment fragment);

        void inject(OutboxListFragment fragment);

        void inject(InboxTabsFragment fragment);
    }

    @Subcomponent(modules = InboxModule.class)
    interface InboxComponent {

        void inject(InboxFragment fragment);
    }

    @Subcomponent(modules = OutboxModule.class)
    interface OutboxComponent {

        void inject(OutboxFragment2 fragment);
    }

    @Subcomponent(modules = ProductsListModule.class)
    interface ProductsListComponent {

        void inject(ProductsListFragment fragment);
    }

    @Subcomponent(modules = TodoListModule.class)
    interface TodoListComponent {

        void inject(TodoListFragment fragment);
    }

    @Subcomponent(modules = SettingsModule.class)
    interface SettingsComponent {

        void inject(SettingsFragment fragment);
    }

    @Subcomponent(modules = CameraPermissionRequest.class)
    interface ProductCamera360FragmentComponent {

        void inject(ProductCamera360Fragment fragment);
    }
}
