/*
 * Drives the new-media-set flow under Robolectric against the LocalBackend rule, then checks what
 * the server stored. The main test signs in, taps the camera button, picks the first product and
 * the second backdrop, and types a name into VinTypeActivity. It then clicks one of the listed
 * records and reads the new set's id from the CameraActivity intent. The other two tests check
 * that an invalid name creates no set and starts no CameraActivity, and that opening the screen
 * with an existing draft id renames that draft. The static await, which ScannerTest also imports,
 * polls a condition while advancing the main looper. clickRow forces a layout so that row view
 * holders exist before a click.
 */
package com.brinedex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

import com.brinedex.testing.DeviceCamera;
import com.brinedex.testing.LocalBackend;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Start a new media set from the Camera tab. Product with two backdrops, backdrop choice,
 * typed name with the external-service records, create, CameraActivity for the new set.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMediaSetTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own LocalBackend;
     * signIn, server and app are all reached through it.
     */
    @Rule
    public final LocalBackend backend = new LocalBackend();

    /** Lets the main looper and the clock run (50 ms steps) until the condition holds, max ~10 s. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // holds keeps the last result, so the final assertion reports what the loop saw without
        // evaluating the condition again.
        boolean holds = false;
        // The assignment sits inside the loop test, so polling stops as soon as the condition is
        // true; 200 rounds of 50 ms give about 10 s of looper time.
        for (int i = 0; i < 200 && !(holds = condition.getAsBoolean()); i++) {
            // idleFor moves Robolectric's clock forward so delayed main-thread work runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep gives threads outside the main looper wall-clock time to finish.
            Thread.sleep(50);
        }
        // Reached with holds false only after all 200 rounds fail, and then the test fails with
        // the given message.
        assertTrue(what, holds);
    }

    /**
     * Clicks the whole row rather than a view inside it.
     */
    private static void clickRow(RecyclerView list, int position) {
        clickRow(list, position, View.NO_ID);
    }

    /**
     * target is a view id inside the row, or View.NO_ID to click the row itself.
     */
    private static void clickRow(RecyclerView list, int position, int target) {
        // A RecyclerView creates no view holders until it is measured and laid out. Without this
        // step findViewHolderForAdapterPosition returns null and the next line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // There is no scrolling here, so only rows that fit in the 1080×1920 area can be clicked.
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (target == View.NO_ID ? row : row.findViewById(target)).performClick();
        // Runs the work that the click posted to the main looper before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productWithTwoBackdropsToNamedSetAndCamera() throws Exception {
        // Signs in before MainActivity is built.
        backend.signIn();
        DeviceCamera.install();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.brinedex.R.id.cameraButton).performClick();
        // A one-element array lets the lambda store the list it found, which a plain local could
        // not.
        RecyclerView[] list = new RecyclerView[1];
        await("products listed", () -> {
            // The list is looked up again on every poll because it may not exist until the camera
            // tab has loaded.
            list[0] = main.findViewById(ResourceIds.contentList);
            // Waits for exactly three products, the count the backend serves.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 3;
        });
        clickRow(list[0], 0); // "Exterior 6 views", two backdrops
        await("backdrops listed", () -> {
            // The fragment's own root is searched because it uses the same contentList id as the
            // product list. The root is null until the fragment's view is created.
            View root = main.getSupportFragmentManager().findFragmentByTag("TAG_BACKDROP_SELECTOR").getView();
            list[0] = root == null ? null : root.findViewById(ResourceIds.contentList);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 2;
        });
        clickRow(list[0], 1); // "White studio"
        // getNextStartedActivity removes the intent from the queue; the second backdrop row must
        // carry backdropId 2.
        Intent vinType = shadowOf(main).getNextStartedActivity();
        assertEquals(VinTypeActivity.class.getName(), vinType.getComponent().getClassName());
        assertEquals(2L, vinType.getLongExtra("backdropId", -1));

        // Robolectric does not start the captured activity itself, so the test builds it from the
        // intent. visible() attaches the window so the field can take focus.
        VinTypeActivity screen = Robolectric.buildActivity(VinTypeActivity.class, vinType).setup().visible().get();
        EditText name = screen.findViewById(ResourceIds.searchefidd);
        name.requestFocus(); // the search runs while the field has focus
        name.setText("WSTANDXN0VXN");
        RecyclerView records = screen.findViewById(ResourceIds.roomList);
        // Polls until the five records reach the list.
        await("external records shown", () -> records.getAdapter() != null && records.getAdapter().getItemCount() == 5);

        // Clicks the view with that id inside the third record row (position 2).
        clickRow(records, 2, com.brinedex.R.id.profileCardDivider); // the record's click target
        Intent[] camera = new Intent[1];
        // Creating the set involves the backend, so this polls. Each poll takes one started intent
        // and skips any that is not CameraActivity.
        await("camera started", () -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            return next != null && (camera[0] = next).getComponent().getClassName().equals(CameraActivity.class.getName());
        });
        // -1 is returned if the extra is missing, and no such set exists on the server.
        long setId = camera[0].getLongExtra("KEY_MEDIA_SET_ITEM_MODEL_ID", -1);
        JsonObject set = backend.server.mediaSet(setId);
        // The stored name is the typed text followed by a suffix, so it differs from what was
        // typed.
        assertEquals("WSTANDXN0VXN00003", set.get("name").getAsString());
        assertEquals(2L, set.get("backdrop_id").getAsLong());
        assertEquals("draft", set.get("status").getAsString());
    }

    /**
     * With productId 1 given directly, the product and backdrop pickers are skipped.
     */
    @Test
    public void invalidVinIsRejectedAndNoSetIsCreated() throws Exception {
        backend.signIn();
        Intent intent = new Intent(backend.app, VinTypeActivity.class).putExtra("productId", 1L);
        VinTypeActivity screen = Robolectric.buildActivity(VinTypeActivity.class, intent).setup().visible().get();
        // Counts the server's "classic" sets first, so the later check needs no absolute number.
        int before = backend.server.sets("classic").size();
        ((EditText) screen.findViewById(ResourceIds.searchefidd)).setText("NOT-A-VIN-1234567");
        // roomTimer acts as the submit control on this screen.
        screen.findViewById(ResourceIds.roomTimer).performClick();
        // Gives main-looper work two seconds of clock time before the count is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(before, backend.server.sets("classic").size());
        // Drains every intent the screen started, and none of them may be CameraActivity.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertNotEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void renameChangesTheNameOnTheServer() throws Exception {
        backend.signIn();
        long draft = 1001; // the seed user's draft "Demo draft"
        // Confirms the seed draft's name before the test relies on it.
        assertEquals("Demo draft", backend.server.mediaSet(draft).get("name").getAsString());
        Intent intent = new Intent(backend.app, VinTypeActivity.class).putExtra("productId", 1L)
            .putExtra("mediasetId", draft).putExtra("currentName", "Demo draft");
        VinTypeActivity screen = Robolectric.buildActivity(VinTypeActivity.class, intent).setup().visible().get();
        EditText name = screen.findViewById(ResourceIds.searchefidd);
        assertEquals("Demo draft", name.getText().toString());
        name.setText("Renamed draft");
        screen.findViewById(ResourceIds.roomTimer).performClick();
        // The screen finishing marks the save as done, so the server is read only after that.
        await("screen closed", screen::isFinishing);
        assertEquals("Renamed draft", backend.server.mediaSet(draft).get("name").getAsString());
    }
}
