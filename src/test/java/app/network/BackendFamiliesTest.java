/*
 * Exercises each group of REST calls of the local backend through the app's real managers and
 * interactors, as its dependency graph builds them. setUp injects a few screens and fragments
 * without starting them and keeps them as roots. find walks their object fields breadth-first to
 * reach interactors that exist only inside injected presenters. await turns the callback style of
 * those interactors into a blocking call, while LocalBackend.await polls conditions for managers
 * that cache their results. The second test is ordered: the set it creates is renamed, listed,
 * shot and submitted, then the first listed set is deleted.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.base.BaseActivity;
import app.di.ActivityComponent;
import app.di.AppComponent;
import app.di.InboxModule;
import app.di.TodoListModule;
import app.injection.ActivityModule;
import app.interactor.FetchCategoriesInteractor;
import app.interactor.FetchCurrentUserInteractor;
import app.interactor.MediaSetListInteractor;
import app.interactor.RenameMediaSetInteractor;
import app.interactor.SearchInteractor;
import app.interactor.UpdateMediaSetInteractor;
import app.mediaset2.MediaSetCreator;
import app.mediaset2.MediaSetDeleter;
import app.mediaset2.PhotoUploadManager;
import app.mediaset2.ProductListManager;
import app.mediaset2.SessionManager;
import app.ui.fragments.InboxFragment;
import app.ui.fragments.TodoListFragment;

import backend.BackendServer;

import com.brinedex.data.models.AppVersionModel;
import com.brinedex.data.models.SessionAttributesModel;
import com.brinedex.data.models.mediaset.MediaSetItemModel;
import com.brinedex.data.models.mediaset.MediaSetLoadModel;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.Product;
import com.brinedex.data.models.request.SubmitMediaSetBody;
import com.brinedex.data.models.request.UploadPhotoParamsModel;
import com.brinedex.data.models.todo.TodoModel;
import com.brinedex.data.models.vin.VinRecordsModel;
import com.brinedex.testing.LocalBackend;
import com.brinedex.ui.activities.LaunchActivity;
import com.brinedex.ui.activities.MainActivity;
import com.brinedex.ui.activities.VinTypeActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each REST family of the backend replacement answers the app's own managers and
 * interactors as its Dagger graph (NetworkModule's Retrofit, OkHttp and interceptors) builds them.
 * Interactors that only live inside injected presenters are taken from screens injected by their
 * own components (the screens are not started).
 */
@RunWith(RobolectricTestRunner.class)
public class BackendFamiliesTest {
    /**
     * Starts the local backend and gives access to the app under test. signIn has to run before
     * anything that talks to it.
     */
    @Rule public final LocalBackend backend = new LocalBackend();
    /**
     * Starting points for find, filled in setUp in the order they are added.
     */
    private final List<Object> roots = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Every later request runs as the seeded user, whose email the first test checks.
        backend.signIn();
        AppComponent app = backend.app.getAppComponent();
        // A launched LaunchActivity is only the host for the activity modules. The screens below
        // are constructed and injected but never created or started.
        BaseActivity host = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ActivityComponent screens = app.plus(new ActivityModule(host));
        MainActivity main = new MainActivity();
        screens.inject(main);
        VinTypeActivity vinType = new VinTypeActivity();
        // VinTypeActivity gets its dependencies from the base activity component, not the screens
        // component.
        app.createBaseActivityComponent(new ActivityModule(host)).inject(vinType);
        TodoListFragment todo = new TodoListFragment();
        // Each fragment is injected through its own subcomponent, so its presenter's interactors
        // become reachable from it.
        screens.todoListComponent(new TodoListModule()).inject(todo);
        InboxFragment inbox = new InboxFragment();
        screens.plus(new InboxModule()).inject(inbox);
        // The submitter from the app component is the first root, so with breadth-first order its
        // objects are examined before those of the screens.
        roots.add(app.getMediaSetSubmitter());
        roots.add(main);
        roots.add(vinType);
        roots.add(todo);
        roots.add(inbox);
    }

    /** The first object of this type reachable from the roots through app-package fields. */
    private <T> T find(Class<T> type) {
        // Breadth-first, so the match returned is the one the fewest field hops from a root, with
        // ties going to roots added earlier.
        Deque<Object> queue = new ArrayDeque<>(roots);
        Map<Object, Boolean> seen = new IdentityHashMap<>();
        while (!queue.isEmpty()) {
            Object o = queue.poll();
            // The type test comes before the seen check, so an object reached twice is still
            // matched.
            if (type.isInstance(o)) return type.cast(o);
            // An identity map counts objects by reference rather than equals, so distinct but
            // equal objects are each walked, and cycles stop here.
            if (seen.put(o, true) != null) continue;
            // Climbs the class chain to include inherited fields, stopping at the first class
            // whose name begins with android.
            for (Class<?> c = o.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Only instance fields that hold objects can lead further.
                    if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) continue;
                    f.setAccessible(true);
                    Object v;
                    try {
                        v = f.get(o);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                    // Only values whose runtime class lies in the app's own packages or dialogs
                    // are queued. Library objects such as HTTP clients are never walked into.
                    if (v != null && v.getClass().getName().matches("(app|com\\.brinedex|dialogs)\\..*")) queue.add(v);
                }
            }
        }
        // Reached when every reachable object was examined without a match.
        throw new AssertionError("no " + type.getSimpleName() + " in the graph");
    }

    /** Runs call with a callback and waits (idling the main looper) for its (data, error). */
    private static <T> T await(java.util.function.Consumer<Function2<T, Throwable, Unit>> call) throws InterruptedException {
        // Slot 0 holds data, slot 1 the error, and slot 2 a flag. The flag lets an answer of
        // (null, null) still count as received.
        Object[] result = new Object[3];
        call.accept((data, error) -> {
            result[0] = data;
            result[1] = error;
            result[2] = true;
            return Unit.INSTANCE;
        });
        // Up to 200 rounds of 50 ms, about 10 s. Idling first lets callbacks posted to the main
        // thread run before the next check.
        for (int i = 0; i < 200 && result[2] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        if (result[2] == null) fail("no answer");
        // A reported error fails the test before the data is used.
        assertNull(result[1]);
        // The cast is unchecked; a wrong T shows up as a ClassCastException at the caller's
        // assignment.
        @SuppressWarnings("unchecked") T data = (T) result[0];
        return data;
    }

    @Test
    public void sessionProductsTodoVinAndAppSettings() throws Exception {
        SessionManager session = backend.app.getAppComponent().getSessionManager();
        // refreshSession answers later. The wait requires trial info as well as the session object
        // before any field is read.
        session.refreshSession();
        LocalBackend.await(() -> session.getCachedSession() != null && session.getCachedSession().getTrialInfoModel() != null);
        SessionAttributesModel attributes = session.getCachedSession();
        assertEquals(BackendServer.SEED_EMAIL, attributes.getEmail());
        assertEquals("support@mail.example", attributes.getCompanySupportEmail());

        ProductListManager products = find(ProductListManager.class);
        products.refresh(true);
        // refresh(true) fills the list asynchronously, so the wait is for a non-empty list rather
        // than for a callback.
        LocalBackend.await(() -> products.getProducts() != null && !products.getProducts().isEmpty());
        Product first = products.getProducts().get(0);
        // These counts are those of the first seeded product: six cartridges and two backdrops.
        assertEquals(6, first.getCartridges().size());
        assertEquals(2, first.getBackdrops().size());

        AppComponent app = backend.app.getAppComponent();
        app.getProduct360Manager().load();
        app.getVideoProductManager().fetchProducts();
        LocalBackend.await(() -> app.getProduct360Manager().hasProducts() && app.getVideoProductManager().hasProducts());
        assertEquals("Interior", app.getProduct360Manager().getProducts().get(0).getType());

        // The method reference binds to the instance find returns at this point, and await passes
        // the callback as execute's argument.
        TodoModel todo = await(find(FetchCategoriesInteractor.class)::execute);
        assertEquals(5, todo.getCars().size());

        SearchInteractor search = find(SearchInteractor.class);
        // The query has to be set before execute, which reads it.
        search.setSearchQuery("WSTAND");
        VinRecordsModel vins = await(search::execute);
        assertEquals("Stand-in Motors", vins.getRecords().get(0).getFirma());

        AppVersionModel versions = await(find(FetchCurrentUserInteractor.class)::execute);
        assertEquals(5.2f, versions.getLatestVersionUsual(), 0.001f);
    }

    @Test
    public void mediaSetCreatedRenamedListedShotSubmittedAndDraftDeleted() throws Exception {
        // Product 3 gives a set with three positions, which the upload loop below shoots one at a
        // time.
        MediaSetModel created = await(cb -> find(MediaSetCreator.class).createMediaSet(3L, "WSTANDXN0VXN00009", 1L, "text", cb));
        assertEquals(3, created.getMediaSetItems().size());

        RenameMediaSetInteractor rename = find(RenameMediaSetInteractor.class);
        rename.setMediaSetId(created.getId());
        rename.setMediaSetName("Renamed set");
        assertEquals("Renamed set", ((MediaSetModel) await(rename::execute)).getName());

        // The newly created set has to be listed first.
        MediaSetLoadModel inbox = await(cb -> find(MediaSetListInteractor.class).fetchByKind(1, 0, 20, null, cb));
        assertEquals(created.getId(), inbox.getMediasets().get(0).getId());

        PhotoUploadManager uploads = backend.app.getAppComponent().getUploadPhotoManager();
        List<MediaSetItemModel> uploaded = new ArrayList<>();
        // Registered before the first upload so no success is missed. Any failure fails the test
        // from inside the callback.
        uploads.addListener(new PhotoUploadManager.UploadListener() {
            @Override public void onUploadSuccess(UploadPhotoParamsModel params, MediaSetItemModel item) {
                uploaded.add(item);
            }

            @Override public void onUploadFailed(UploadPhotoParamsModel params, Throwable throwable) {
                fail("upload failed: " + throwable);
            }
        });
        File photo = File.createTempFile("photo", ".jpg");
        for (MediaSetItemModel item : created.getMediaSetItems()) {
            // Before each upload, the file is rewritten with a few bytes that open with the JPEG
            // start-of-image marker 0xFF 0xD8.
            Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
            uploads.startUpload(new UploadPhotoParamsModel(3L, created.getId(), item.getId(), photo.getPath(), 0, 0, 4, true));
            // The count is read after startUpload. Waiting for it to grow means each position is
            // uploaded and answered before the next starts.
            int before = uploaded.size();
            LocalBackend.await(() -> uploaded.size() > before);
        }
        assertNotNull(uploaded.get(0).getOriginalPhoto().getImageUrl());

        UpdateMediaSetInteractor submit = find(UpdateMediaSetInteractor.class);
        submit.setMediaSetId(created.getId());
        submit.setBody(new SubmitMediaSetBody(2L));
        // Submitting with body 2L moves the set's status to "ordered".
        assertEquals("ordered", ((MediaSetModel) await(submit::execute)).getStatus());

        // After the submit, the set first in the same listing is taken as the one to delete.
        long seedDraft = ((MediaSetLoadModel) await(cb -> find(MediaSetListInteractor.class).fetchByKind(1, 0, 20, null, cb))).getMediasets().get(0).getId();
        // deleteMediaSet calls back with its own data type. The adapter passes only the error on,
        // so await gets a null result.
        await(cb -> find(MediaSetDeleter.class).deleteMediaSet(seedDraft, (data, error) -> cb.invoke(null, error)));
        // Once it is deleted the listing is empty, so the submitted set no longer appears in it
        // either.
        assertTrue(((MediaSetLoadModel) await(cb -> find(MediaSetListInteractor.class).fetchByKind(1, 0, 20, null, cb))).getMediasets().isEmpty());
    }
}
