/*
 * Opens the Settings tab of MainActivity for the seeded signed-in user, clicks its rows by their
 * visible text, and checks which activity or dialog each one starts. The rule chain first marks
 * storage mounted and clears FileProvider's static root cache, and only then lets the backend rule
 * start the app. find and click search the view tree depth-first for a text and click the nearest
 * clickable ancestor.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.res.StringIds;

import backend.BackendServer;

import com.brinedex.R;
import com.brinedex.testing.LocalBackend;
import com.brinedex.ui.activities.MainActivity;
import com.brinedex.ui.activities.ProductDetailsActivity;

import java.io.File;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.rules.ExternalResource;
import org.junit.rules.RuleChain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The Settings tab of a signed-in user: its rows and what each one opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * Not a rule on its own: it runs inside the chain below, so it starts after the storage setup.
     */
    private final LocalBackend backend = new LocalBackend();
    /**
     * The device's storage is mounted (before the app starts), so the app keeps log files.
     * FileProvider caches its roots statically, but each test has its own storage folders.
     */
    @Rule public final RuleChain rules = RuleChain.outerRule(new ExternalResource() {
        @Override protected void before() {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        }
    }).around(backend);
    private MainActivity main;

    /** The view showing text, or null. */
    public static View find(View view, String text) {
        // Depth-first, returning the first match in child order. contentEquals compares the shown
        // text whatever CharSequence type holds it.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the row (or button) showing text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Idling runs work the click posted, such as starting an activity or showing a dialog,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View openSettings() throws Exception {
        backend.signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // the sign-in screen LaunchActivity opened
        // The list fills only after the session loads, so the wait is for the seeded email to
        // appear in it.
        main.findViewById(R.id.settingsButton).performClick();
        View list = main.findViewById(R.id.relativeHeaderList);
        LocalBackend.await(() -> find(list, BackendServer.SEED_EMAIL) != null);
        return list;
    }

    private Intent next() {
        // Each call removes one started activity, so each click that opens a screen is followed by
        // exactly one next().
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        View list = openSettings();
        click(list, main.getString(StringIds.languageTitle));
        assertTrue(next().getComponent().getClassName().endsWith("LanguageActivity"));
        // Shown because the session allows advanced features.
        click(list, main.getString(StringIds.toolbarTitle));
        assertTrue(next().getComponent().getClassName().endsWith("AdvancedFeaturesActivity"));
        click(list, main.getString(StringIds.productDetailsTitle));
        assertEquals(ProductDetailsActivity.class.getName(), next().getComponent().getClassName());
        click(list, main.getString(StringIds.youtubeChannelTitle));
        Intent youtube = next();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        // The channel row starts a plain view intent on a channel link.
        assertTrue(youtube.getDataString().startsWith("http://youtube.com/channel/"));
        click(list, main.getString(StringIds.vacationTitle));
        assertTrue(next().getComponent().getClassName().endsWith("VacationActivity"));
    }

    @Test
    public void supportRowShowsTheCompanyContactsAndMailsTheLogs() throws Exception {
        View list = openSettings();
        click(list, main.getString(StringIds.supportContactsTitle));
        // The support row opens a dialog whose email view shows the company support address the
        // session carries.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.emailText);
        assertEquals("support@mail.example", ((TextView) sheet).getText().toString());
        sheet.performClick();
        // The mail intent is started later, so the code waits with peek before next() takes it.
        LocalBackend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent mail = next();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        // At least one log file is attached as a stream, which relies on mounted storage and a
        // fresh FileProvider cache.
        assertTrue(mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size() > 0);
    }

    @Test
    public void sendLogsRowUploadsTheLogFilesToCloudStorage() throws Exception {
        View list = openSettings();
        // The storage folder comes from a system property and defaults to firebase-storage under
        // the temp directory. Reports land in its android subfolder.
        File storage = new File(System.getProperty("firebase.storage.dir",
            new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()), "android");
        // One second of slack covers file timestamps that are rounded to whole seconds.
        long before = System.currentTimeMillis() - 1000;
        click(list, main.getString(StringIds.cloudStorageTitle));
        // The row asks for confirmation first, so yes is clicked in the dialog it shows.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(StringIds.yes));
        LocalBackend.await(() -> {
            // Exactly one new report folder, named from the seed email, must appear and hold at
            // least one file.
            File[] reports = storage.listFiles(f -> f.getName().startsWith(BackendServer.SEED_EMAIL) && f.lastModified() >= before);
            return reports != null && reports.length == 1 && reports[0].list().length > 0;
        });
    }
}
