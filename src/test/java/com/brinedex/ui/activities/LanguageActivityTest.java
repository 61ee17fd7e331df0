/*
 * Tests the language screen. pick() signs in, taps each named language in turn and then the apply
 * menu item. A new language must be stored locally and on the server and must change the settings
 * tab's labels. Ending on the current language must change nothing.
 */
package com.brinedex.ui.activities;

import static app.ui.fragments.SettingsFragmentTest.click;
import static app.ui.fragments.SettingsFragmentTest.find;
import static com.brinedex.testing.LocalBackend.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import backend.BackendServer;

import com.brinedex.R;
import com.brinedex.testing.LocalBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings row 1: pick a language and apply it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    @Rule public final LocalBackend backend = new LocalBackend();

    private LanguageActivity pick(String... languages) throws Exception {
        backend.signIn();
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Taps happen in argument order, so the last name given is the selection that apply sees.
        for (String language : languages) click(activity.findViewById(R.id.recyclerList), language);
        shadowOf(activity).clickMenuItem(R.id.languageApply);
        return activity;
    }

    @Test
    public void germanIsStoredSentToTheServerAndShownOnTheSettingsTab() throws Exception {
        LanguageActivity activity = pick("Deutsch");
        await(activity::isFinishing);
        // The server's stored language for the seed user and the local "language_type" preference
        // must both become "de".
        assertEquals("de", backend.server.userLanguage(BackendServer.SEED_EMAIL));
        assertEquals("de", backend.app.getSharedPreferences("AppPreference", Context.MODE_PRIVATE)
            .getString("language_type", null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settingsButton).performClick();
        View list = main.findViewById(R.id.relativeHeaderList);
        // The settings tab's rows must show in German once the new MainActivity builds them.
        await(() -> find(list, "Sprache") != null);
        assertNotNull(find(list, "Abmelden"));
    }

    @Test
    public void reApplyingTheCurrentLanguageKeepsTheScreenOpenAndSendsNothing() throws Exception {
        LanguageActivity activity = pick("English");
        // Nothing is expected to happen here, so the test waits a fixed 300 ms of real time before
        // checking that the screen stayed open and the server still reports "en".
        Thread.sleep(300);
        assertFalse(activity.isFinishing());
        assertEquals("en", backend.server.userLanguage(BackendServer.SEED_EMAIL));

        // Another language picked and then the current one again leaves nothing to apply.
        activity = pick("Deutsch", "English");
        // The second pick() signs in again and builds a new screen, so only its own selections
        // count.
        Thread.sleep(300);
        assertFalse(activity.isFinishing());
        assertEquals("en", backend.server.userLanguage(BackendServer.SEED_EMAIL));
    }
}
