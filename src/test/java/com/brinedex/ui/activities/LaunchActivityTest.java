/*
 * Checks where LaunchActivity sends the user. With no access token in the "AppPreference"
 * preferences it starts the sign-in screen, and with a stored token it starts the main screen.
 * Each case first confirms that the application is PiranhaApplication and that the launch screen
 * finishes after forwarding.
 */
package com.brinedex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import app.preference.AuthPreference;

import com.brinedex.PiranhaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric boots the manifest's PiranhaApplication (with the Dagger component that
 * kapt generates) and LaunchActivity forwards by the stored sign-in state.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private Intent launch() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PiranhaApplication);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        // The forwarding target is the next intent the launch screen started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loggedOutUserGoesToSignIn() {
        assertEquals(AuthActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void storedTokenGoesToMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // This class declares no backend rule, so the only setup is the stored token value.
        new AuthPreference(context.getSharedPreferences("AppPreference", Context.MODE_PRIVATE)).setAccessToken("stored-token");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
