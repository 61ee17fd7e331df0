/*
 * Covers shooting, confirming, uploading, retaking, submitting and draft editing against
 * LocalBackend. draft() creates a set of product 3 through the server's HTTP API using the
 * signed-in token and uploads seed bytes for its first positions. It then reads the set back from
 * the inbox list and adds it to the app's database, where screens find it by id. openCamera
 * registers a back camera and grants the camera permission before building CameraActivity.
 * shootAndConfirm drives the shutter, PictureConfirmationActivity and the returned result, and
 * hasPhoto reads each position's state back from the server. Two tests skip the server flow: one
 * checks the photo-strip adapter's change notice, the other checks the dark-photo alert.
 */
package com.brinedex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Size;
import android.util.SizeF;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.input.MediaFileManager;
import app.mediaset4.MediaSetSingleAdapter;
import app.mediaset2.ProductListManager;
import app.preference.AuthPreference;
import app.res.ResourceIds;
import app.res.StringIds;

import com.brinedex.data.models.mediaset.MediaSetItemLoadImagesModel;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.request.UploadPhotoParamsModel;
import com.brinedex.data.models.product.Product;
import com.brinedex.testing.LocalBackend;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * Jobs 5, 7 and 8: shoot a media set's positions in CameraActivity (CameraX stand-in), confirm
 * them in PictureConfirmationActivity, upload, retake, submit with a chosen backdrop, and edit a
 * draft in InboxMediaSetDetailActivity. Drafts are made through the backend's HTTP API and handed
 * to the app's state store as the drafts list does; "Quick 3 views" (product 3) has 3 positions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShootMediaSetTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own backend.
     */
    @Rule
    public final LocalBackend backend = new LocalBackend();

    /**
     * Slower than NewMediaSetTest.await: 300 rounds of 100 ms looper time, which is about 30 s of
     * clock and 15 s of real sleep. The condition is also evaluated once more for the final
     * assertion, so it must give the same answer when asked twice.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) { // the photo check runs in real time on a worker
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * Calls the backend's REST API as the signed-in user. The token is read from preferences on
     * each call, so signIn must come first. The reply body must be a JSON object; GET passes a
     * null body.
     */
    private JsonObject api(String method, String path, RequestBody body) throws Exception {
        String token = new AuthPreference(backend.app.getSharedPreferences("AppPreference", Context.MODE_PRIVATE)).getAccessToken();
        Request request = new Request.Builder().url("http://127.0.0.1:" + backend.server.port() + "/api/piranha/v1/" + path)
            .header("Authorization", "Bearer " + token).method(method, body).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** A draft of product 3 whose first {@code photos} positions the server already holds. */
    private MediaSetModel draft(int photos) throws Exception {
        // Signs in first, because api() and the product load need the session.
        backend.signIn();
        // The activity is only created, to reach its presenter's products manager. The app's
        // product list is then loaded and awaited before the draft is made.
        ProductListManager products = Robolectric.buildActivity(InboxMediaSetDetailActivity.class).create().get()
            .presenter.getProductsManager();
        products.startLoading(true);
        await("products loaded", () -> !products.getProducts().isEmpty());
        // Creates a product-3 set named "Shoot"; the reply lists its positions under
        // processing_entities.
        JsonObject set = api("POST", "mediasets", RequestBody.create("{\"product_id\":3,\"name\":\"Shoot\"}", MediaType.get("application/json")));
        for (int i = 0; i < photos; i++) {
            // Takes the i-th position's id. photos must not exceed the set's position count, or
            // get(i) throws.
            long item = set.getAsJsonArray("processing_entities").get(i).getAsJsonObject().get("id").getAsLong();
            // Uploads three bytes as a JPEG so that the position counts as having a photo.
            api("POST", "processing_entities/" + item + "/upload_photo", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "seed.jpg", RequestBody.create(new byte[] {1, 2, 3}, MediaType.get("image/jpeg"))).build());
        }
        // Reads the set back instead of using the POST reply, so the model includes the uploads.
        set = list("inbox").get(0).getAsJsonObject(); // newest first
        MediaSetModel model = new Gson().fromJson(set, MediaSetModel.class);
        // Adds the set to the app's database, where the screens look drafts up by id; the idle
        // lets queued main-thread work run.
        backend.app.getAppComponent().database().addMediaSets(Collections.singletonList(model));
        shadowOf(Looper.getMainLooper()).idle();
        return model;
    }

    /**
     * Returns the first page, up to 20 sets, of the given state's list.
     */
    private com.google.gson.JsonArray list(String state) throws Exception {
        return api("GET", "products/mediasets/" + state + "?page=1&limit=20", null).getAsJsonArray("mediasets");
    }

    /**
     * True only if the set is in the inbox and the position's original_photo is present and not
     * JSON null. A set that has left the inbox gives false.
     */
    private boolean hasPhoto(MediaSetModel set, int position) throws Exception {
        for (JsonElement s : list("inbox")) {
            if (s.getAsJsonObject().get("id").getAsLong() == set.getId()) {
                JsonElement photo = s.getAsJsonObject().getAsJsonArray("processing_entities").get(position).getAsJsonObject().get("original_photo");
                return photo != null && !photo.isJsonNull();
            }
        }
        return false;
    }

    /** The device: a back camera the CameraX stand-in opens, camera permission granted. */
    private ActivityController<CameraActivity> openCamera(MediaSetModel set) {
        // Describes one back camera with a 4.7 focal length, a 6.4×4.8 sensor and a single
        // 1920×1080 output, registered as camera "0".
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {4.7f});
        shadowOf(back).set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(6.4f, 4.8f));
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(1920, 1080)).build());
        shadowOf(backend.app.getSystemService(CameraManager.class)).addCamera("0", back);
        shadowOf(backend.app).grantPermissions(Manifest.permission.CAMERA);
        // The aspect-ratio extra is 16/9, about 1.78.
        Intent intent = new Intent(backend.app, CameraActivity.class)
            .putExtra("KEY_MEDIA_SET_ITEM_MODEL_ID", set.getId())
            .putExtra("KEY_SELECTED_MEDIA_SET_ITEM_ID", -1L)
            .putExtra("KEY_PRODUCT_ASPECT_RATIO", 16f / 9f);
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().visible();
    }

    /**
     * Unlike NewMediaSetTest.clickRow, this scrolls first and looks up by layout position, so rows
     * beyond the first screen can be clicked.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForLayoutPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains started intents, skipping other classes, until one of the wanted class appears. The
     * found[0] check stops draining after a match, so later intents stay queued.
     */
    private static Intent nextStarted(ActivityController<?> screen, Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(type.getSimpleName() + " started", () -> {
            for (Intent i; found[0] == null && (i = shadowOf(screen.get()).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Shutter, then "use photo" on the confirmation screen; the camera gets its result back. */
    private void shootAndConfirm(ActivityController<CameraActivity> camera) throws Exception {
        // Gives the camera a second of clock time before the shutter is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        camera.get().findViewById(ResourceIds.captureIcon).performClick();
        Intent confirmation = nextStarted(camera, PictureConfirmationActivity.class);
        // The camera is paused while the confirmation screen is in front and resumed at 541 after
        // the result is delivered, as happens on a device.
        camera.pause();
        PictureConfirmationActivity screen = Robolectric.buildActivity(PictureConfirmationActivity.class, confirmation).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The primary button is "use photo"; the screen finishing marks the acceptance as done.
        screen.findViewById(ResourceIds.panelPrimaryButton).performClick();
        await("photo accepted", screen::isFinishing);
        // Hands the confirmation screen's result code and intent back to the camera, since
        // Robolectric does not do this itself.
        shadowOf(camera.get()).receiveResult(confirmation, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        camera.resume();
    }

    @Test
    public void twoPositionsAreShotAndUploadedAndARetakeReplacesOne() throws Exception {
        MediaSetModel set = draft(0);
        ActivityController<CameraActivity> camera = openCamera(set);
        // The app downloads the position's cartridge SVG and splits out its ghost, which overlays the preview.
        File ghostPng = backend.app.getAppComponent().getMediaFileManager().getGhostPngFile(set.getMediaSetItems().get(0).getCartridge());
        ImageView ghost = camera.get().findViewById(ResourceIds.switchIcon);
        // Waits until the ghost PNG is on disk and the overlay shows a drawable.
        await("ghost overlay", () -> ghostPng.exists() && ghost.getDrawable() != null && ghost.getVisibility() == View.VISIBLE);
        shootAndConfirm(camera);
        shootAndConfirm(camera);
        // Two accepted shots must put photos on positions 0 and 1 of the server's set.
        await("both photos on the server", () -> call(() -> hasPhoto(set, 0) && hasPhoto(set, 1)));

        RecyclerView menu = camera.get().findViewById(ResourceIds.galleryList);
        // Selects the first position in the camera's gallery list; shutterBar then clears its
        // photo on the server.
        clickRow(menu, 0);
        camera.get().findViewById(ResourceIds.shutterBar).performClick();
        await("first photo cleared", () -> call(() -> !hasPhoto(set, 0)));
        shootAndConfirm(camera);
        await("first position shot again", () -> call(() -> hasPhoto(set, 0)));
    }

    @Test
    public void anUploadStartRefreshesTheItemsOwnRowInASetsPhotoStrip() {
        // The three items differ only in their third argument (1, 2, 3).
        MediaSetItemLoadImagesModel.GalleryImagesPath noGallery = new MediaSetItemLoadImagesModel.GalleryImagesPath("", "");
        java.util.List<MediaSetItemLoadImagesModel> items = new java.util.ArrayList<>();
        for (long id = 1; id <= 3; id++) {
            items.add(new MediaSetItemLoadImagesModel(1, 7, id, "", "", "", true, false, false, 1f, false, 0, 0, false, null, noGallery, false));
        }
        MediaSetSingleAdapter strip = new MediaSetSingleAdapter(backend.app, items, 0, 7);
        // Records only positionStart from ranged change notices; a notifyDataSetChanged would add
        // nothing, so the assertion would fail.
        java.util.List<Integer> changed = new java.util.ArrayList<>();
        strip.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed.add(positionStart);
            }
        });
        // Starting the first item's upload must notify exactly one change at position 0, not a
        // refresh of the whole strip.
        strip.getUploadListener().onUploadStarted(new UploadPhotoParamsModel(1, 7, 1, "/photo.jpg", 0, 0, 4, false));
        assertEquals(Collections.singletonList(0), changed);
    }

    @Test
    public void aDarkPhotoIsFlagged() throws Exception {
        MediaFileManager files = backend.app.getAppComponent().getMediaFileManager();
        // A uniform rgb(12,12,12) frame, saved as a JPEG at the cache path for id 77, which the
        // PathParams below point to.
        Bitmap dark = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        dark.eraseColor(Color.rgb(12, 12, 12));
        try (FileOutputStream out = new FileOutputStream(files.getCachedPhotoPath(77))) {
            dark.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(backend.app, PictureConfirmationActivity.class)
            .putExtra("KEY_PATH_PARAMS", new MediaFileManager.PathParams(3, 1, 77, "jpg"))
            .putExtra("KEY_PRODUCT", new Gson().fromJson("{\"id\":3,\"name\":\"Quick 3 views\"}", Product.class));
        Robolectric.buildActivity(PictureConfirmationActivity.class, intent).setup();
        // The quality check may post its alert later, so this polls until a dialog exists.
        await("quality alert", () -> ShadowDialog.getLatestDialog() != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        // The alert's first label must be the dark-photo message.
        assertEquals(backend.app.getString(StringIds.badPhotoDarkMessage),
            ((TextView) alert.findViewById(ResourceIds.dualFirstLabelId)).getText().toString());
    }

    @Test
    public void submitWithAChosenBackdropMovesTheSetToOrders() throws Exception {
        // Two positions are already on the server, and one more shot is taken before submitting.
        MediaSetModel set = draft(2);
        ActivityController<CameraActivity> camera = openCamera(set);
        shootAndConfirm(camera);
        // gridLayout opens backdrop selection; the second row's leftView picks it, and its result
        // goes back to the camera.
        camera.get().findViewById(ResourceIds.gridLayout).performClick();
        Intent choose = nextStarted(camera, SelectBackdropActivity.class);
        SelectBackdropActivity backdrops = Robolectric.buildActivity(SelectBackdropActivity.class, choose).setup().visible().get();
        RecyclerView list = backdrops.findViewById(ResourceIds.headerList);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(ResourceIds.leftView).performClick();
        shadowOf(camera.get()).receiveResult(choose, shadowOf(backdrops).getResultCode(), shadowOf(backdrops).getResultIntent());
        // Polls until the newest ordered set is this one; 613 checks that it kept backdrop 2.
        await("set ordered", () -> call(() -> list("ordered").get(0).getAsJsonObject().get("id").getAsLong() == set.getId()));
        assertEquals(2L, list("ordered").get(0).getAsJsonObject().get("backdrop_id").getAsLong());
        assertEquals(1, list("inbox").size()); // only the seed draft is left
    }

    @Test
    public void aPhotoIsDeletedInTheDraftDetail() throws Exception {
        MediaSetModel set = draft(1);
        InboxMediaSetDetailActivity detail = Robolectric.buildActivity(InboxMediaSetDetailActivity.class,
            new Intent(backend.app, InboxMediaSetDetailActivity.class).putExtra("INBOX_MEDIASETS_ITEM_ID", set.getId())).setup().visible().get();
        // Scrolls and lays out the list so that the row at layout position 2 has a view holder.
        RecyclerView slots = detail.findViewById(ResourceIds.relativeList);
        slots.scrollToPosition(2);
        slots.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        slots.layout(0, 0, 1080, 1920);
        // Deleting from this row must clear position 0's photo on the server, as checked at 631.
        View delete = slots.findViewHolderForLayoutPosition(2).itemView.findViewById(com.brinedex.R.id.imageItemDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Confirms the delete in the dialog that the delete icon opens.
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.dualFirstButtonId).performClick();
        await("photo deleted on the server", () -> call(() -> !hasPhoto(set, 0)));
    }

    /**
     * Unlike BooleanSupplier, this lets a lambda throw checked exceptions such as those from
     * hasPhoto.
     */
    private interface Check {
        boolean get() throws Exception;
    }

    private static boolean call(Check check) {
        try {
            return check.get();
        } catch (Exception e) {
            // An exception fails the test at once as an AssertionError instead of counting as a
            // false poll.
            throw new AssertionError(e);
        }
    }
}
