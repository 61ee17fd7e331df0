/*
 * Tests MainActivity against the local backend with a signed-in user. It covers draft paging,
 * opening and deleting, the orders tabs and archive search, tab reuse, a failed reload, the forced
 * update dialog, the settings-first start and the trial limit. Each test calls start() to build
 * the screen and clear the queued starts from sign-in, then switches tabs by clicking their
 * buttons and finds fragments by tag. The private await polls with both main looper time and real
 * sleeps, so it covers work queued on the main looper and work that takes real time, such as
 * backend requests. call() changes server data directly with the user's token.
 */
package com.brinedex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProductMediaAdapter;
import app.preference.AuthPreference;
import app.res.StringIds;
import app.settings.SettingsPreference;
import app.ui.fragments.InboxFragment;
import app.ui.fragments.InboxTabsFragment;
import app.ui.fragments.OutboxFragment;
import app.ui.fragments.OutboxListFragment;
import app.ui.fragments.TodoListFragment;

import com.brinedex.R;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.testing.LocalBackend;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen after sign-in: its tabs and lists against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule public final LocalBackend backend = new LocalBackend();
    /**
     * Set by start() and used by the helpers, so start() must run before drafts() or any activity
     * lookup.
     */
    private MainActivity activity;

    @Before
    public void signIn() throws Exception {
        backend.signIn();
    }

    private MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the fragments and callbacks posted during setup run before the test looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clearNextStartedActivities(); // sign-in's own screens
        return activity;
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 rounds of 50 ms looper time plus a 50 ms real sleep, about 10 seconds
        // of real time, before the assertion fails with the given message.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // frames lay the views out
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Calls the backend replacement's API as the signed-in user; returns the status. */
    private int call(String method, String path, String json) throws Exception {
        // Reads the token that sign-in stored, so calls run as the same user the app shows.
        String token = new AuthPreference(backend.app.getSharedPreferences("AppPreference", Context.MODE_PRIVATE)).getAccessToken();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.server.port() + "/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            // Only a non-null body switches the connection to output, so DELETE calls go out
            // without a body.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        // The status is read before disconnecting, and the response body is never read.
        c.disconnect();
        return status;
    }

    private InboxFragment drafts() {
        activity.findViewById(R.id.draftsButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The drafts tab lives inside the fragment tagged "TAG_INBOX". If that fragment is
        // missing, the test fails here rather than with a null dereference later.
        InboxTabsFragment tabs = (InboxTabsFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_INBOX");
        assertNotNull(tabs);
        // The to-do sub-tab shows first; the drafts list is the other one.
        tabs.getView().findViewById(R.id.rowFirstItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tabs.getProductFragment();
    }

    private static RecyclerView list(View root) {
        // Depth-first search that returns the first RecyclerView whose adapter is a
        // ProductMediaAdapter, or null if the tree has none.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof ProductMediaAdapter) return (RecyclerView) root;
        if (!(root instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void draftsArePagedOpenedAndDeleted() throws Exception {
        for (int i = 1; i <= 24; i++) {
            // Each POST must answer 201. The new drafts all use product 3 and are named "Car 1" to
            // "Car 24".
            assertEquals(201, call("POST", "api/piranha/v1/mediasets", "{\"product_id\":3,\"name\":\"Car " + i + "\"}"));
        }
        start();
        // The news tab is the one present after a plain start.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TAG_NEWS"));
        InboxFragment inbox = drafts();
        // 25 drafts (24 + the seed draft) come in pages of 20; scrolling near the end loads the rest.
        await("first page", () -> inbox.getAdapter() != null && inbox.getAdapter().getItems().size() >= 20);
        RecyclerView rv = list(inbox.getView());
        // Position 19 is the last item of the first page of 20. Scrolling there makes the list ask
        // for the next page, whose five items bring it to 25.
        rv.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await("second page", () -> inbox.getAdapter().getItems().size() == 25);

        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        MediaSetModel first = (MediaSetModel) inbox.getAdapter().getItems().get(0);
        // The holder for position 0 exists only after the scroll back and the idle above.
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(InboxMediaSetDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the draft's id under "INBOX_MEDIASETS_ITEM_ID". The 0 is only the
        // default used if the extra is missing.
        assertEquals(first.getId(), detail.getLongExtra("INBOX_MEDIASETS_ITEM_ID", 0));

        // The row's content area opens a confirmation dialog whose first button deletes the draft.
        row.findViewById(R.id.contentDetailContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dualFirstButtonId).performClick();
        await("deleted", () -> inbox.getAdapter().getItems().size() == 24);
        // Deleting the same id again answers 404, which shows the server removed the draft and the
        // list did not merely drop the row.
        assertEquals(404, call("DELETE", "api/piranha/v1/mediasets/" + first.getId(), null));

        // Pull-to-refresh reloads from the first page and shows a set created meanwhile.
        assertEquals(201, call("POST", "api/piranha/v1/mediasets", "{\"product_id\":3,\"name\":\"Fresh car\"}"));
        inbox.onRefresh();
        // After the refresh, the newest set is expected at position 0.
        await("refreshed", () -> "Fresh car".equals(((MediaSetModel) inbox.getAdapter().getItems().get(0)).getName()));
    }

    private static List<String> names(OutboxListFragment list) {
        List<String> names = new ArrayList<>();
        // A fragment whose adapter is not set yet yields an empty list instead of throwing.
        if (list.getAdapter() != null) for (Object set : list.getAdapter().getItems()) names.add(((MediaSetModel) set).getName());
        return names;
    }

    @Test
    public void ordersListInProcessReadyAndArchiveWithSearch() throws Exception {
        start();
        activity.findViewById(R.id.ordersButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OutboxFragment orders = (OutboxFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_OUTBOX");
        // Each tab must list exactly one seed set, compared by name.
        await("in process", () -> names(orders.inProcessFragment).equals(Arrays.asList("Demo ordered")));
        orders.getView().findViewById(R.id.readyTab).performClick();
        await("ready", () -> names(orders.readyFragment).equals(Arrays.asList("Demo done")));
        orders.getView().findViewById(R.id.archiveTab).performClick();
        await("archive", () -> names(orders.archiveFragment).equals(Arrays.asList("Demo delivered")));

        // The archive search asks the server: no match shows the empty state, a match the list.
        RecyclerView rv = list(orders.archiveFragment.getView());
        // rv was looked up once, so the search results must appear in that same RecyclerView.
        EditText search = orders.getView().findViewById(R.id.search_edit_text);
        search.setText("zzz");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match is detected by the list being hidden.
        await("no match", () -> !rv.isShown());
        search.setText("deliv");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("found", () -> rv.isShown() && names(orders.archiveFragment).equals(Arrays.asList("Demo delivered")));

        // Gives the list time to lay out its holders before position 0 is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detailsText).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OutboxMediaSetDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The outbox detail receives the whole set as a Serializable extra, not an id.
        assertEquals("Demo delivered", ((MediaSetModel) detail.getSerializableExtra("OUTBOX_MEDIASET")).getName());
    }

    @Test
    public void aTabChosenAgainShowsTheScreenItHadBefore() throws Exception {
        start();
        activity.findViewById(R.id.ordersButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OutboxFragment orders = (OutboxFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_OUTBOX");
        activity.findViewById(R.id.settingsButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching tabs hides the orders fragment instead of removing it.
        assertTrue(orders.isHidden());
        activity.findViewById(R.id.ordersButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing orders again must return the very same fragment instance, now visible.
        assertSame(orders, activity.getSupportFragmentManager().findFragmentByTag("TAG_OUTBOX"));
        assertTrue(orders.isVisible());
    }

    @Test
    public void aFailedToDoReloadKeepsTheCarsItShows() throws Exception {
        start();
        activity.findViewById(R.id.draftsButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TodoListFragment todo = ((InboxTabsFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_INBOX")).getTodoFragment();
        await("cars listed", () -> todo.getItemCount() > 0);
        int cars = todo.getItemCount();
        Dialog before = ShadowDialog.getLatestDialog();
        // Stopping the server makes the refresh fail. The dialog captured before is compared by
        // identity, so only a new one counts.
        backend.server.stop();
        todo.onRefresh();
        await("error shown", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // The item count after the failure must equal the count before it.
        assertEquals(cars, todo.getItemCount());
    }

    private static String text(Dialog dialog, int id) {
        // Throws if the dialog has no view with that id or if that view is not a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void tooOldVersionGetsTheForcedUpdateDialogThatOpensTheStore() throws Exception {
        // The server is set to require at least version 6.0 before the screen starts, and the
        // update dialog is expected to follow.
        backend.server.setMinValidVersionAndroid(6.0);
        start();
        await("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(StringIds.E0), text(dialog, R.id.titleText));
        dialog.findViewById(R.id.negativeButton).performClick();
        // The negative button opens the store listing as a view intent aimed at the store's
        // package.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void settingsOpenFirstWhenTheSettingIsOn() throws Exception {
        // The setting is written to "AppPreference" before start(), so MainActivity reads it while
        // building its first tab.
        new SettingsPreference(backend.app.getSharedPreferences("AppPreference", Context.MODE_PRIVATE)).setSettingEnabled(true);
        start();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TAG_SETTINGS"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TAG_NEWS"));
    }

    @Test
    public void cameraIsRefusedWhenTheTrialHasNoSetsLeft() throws Exception {
        // The trial-limit message checked below is formatted with 10, the first value given here.
        backend.signIn(10, 0);
        start();
        activity.findViewById(R.id.cameraButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(StringIds.trial_limit_message, 10), text(dialog, R.id.dialogMessage));
        // No product fragment may be added when the camera is refused.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TAG_PRODUCT"));
    }
}
