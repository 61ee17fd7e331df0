/*
 * Drives the real sign-in and main screens against a fresh local backend for each test. Sign-in
 * goes either through typed credentials or through LocalBackend.signIn. The tests then follow the
 * activity each screen starts and read the stored access token from the same preferences file that
 * the backend rule writes to. Network replies arrive on the main looper, so every wait runs
 * through LocalBackend.await, which idles the looper for up to about 10 s.
 */
package com.brinedex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.preference.AuthPreference;
import app.res.ResourceIds;
import app.ui.fragments.SettingsFragment;

import backend.BackendServer;

import com.brinedex.R;
import com.brinedex.data.models.insidedata.SettingsRowModel;
import com.brinedex.testing.LocalBackend;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign in and sign out on the real screens against the backend replacement: the seed
 * user's credentials typed into AuthActivity, logout from the Settings tab, and a 401 on a later
 * call through SessionExpiredHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
    /**
     * No port is given, so each test's server takes a free port.
     */
    @Rule public final LocalBackend backend = new LocalBackend();

    /**
     * Reads the file that holds the token again on each call, so an assertion sees the current
     * value.
     */
    private AuthPreference authPreference() {
        return new AuthPreference(backend.app.getSharedPreferences("AppPreference", Context.MODE_PRIVATE));
    }

    /**
     * Returns right after the click; the login reply has not arrived yet.
     */
    private AuthActivity signInWith(String password) {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.alEmailEditText)).setText(BackendServer.SEED_EMAIL);
        ((EditText) activity.findViewById(R.id.alPasswordEditText)).setText(password);
        activity.findViewById(R.id.actionButton).performClick();
        return activity;
    }

    /**
     * The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
     * consumes each intent, so a later call does not see it again.
     */
    private static Intent assertStarted(Class<?> screen, android.app.Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        LocalBackend.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The seed account's trial is expired: the main screen shows the purchase dialog, whose button logs out. */
    @Test
    public void seedUserSignsInAndTheExpiredTrialLogsOut() throws Exception {
        AuthActivity activity = signInWith(BackendServer.SEED_PASSWORD);
        Intent main = assertStarted(MainActivity.class, activity);
        // A non-empty token shows the login reply was stored before the main screen is built.
        assertFalse(authPreference().getAccessToken().isEmpty());
        // The main screen is built from the exact intent that AuthActivity started.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The dialog counts only once it is showing and contains the button; before that,
        // getLatestDialog may be null or a different dialog.
        LocalBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && ShadowDialog.getLatestDialog().findViewById(ResourceIds.summaryActionButton) != null);
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.summaryActionButton).performClick();
        assertStarted(AuthActivity.class, screen);
        assertTrue(screen.isFinishing());
        assertTrue(authPreference().getAccessToken().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServerErrorAndStays() throws Exception {
        // The seed email with a password the server rejects.
        AuthActivity activity = signInWith("wrong-password");
        TextView message = activity.findViewById(R.id.subtitleText);
        // Waits until the server's error text is shown on the sign-in screen itself.
        LocalBackend.await(() -> "Invalid email or password".contentEquals(message.getText()));
        // The screen stays put and no token is stored.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(authPreference().getAccessToken().isEmpty());
    }

    @Test
    public void logoutFromSettingsReturnsToSignInWithoutToken() throws Exception {
        // Signs in with a live 50-set trial, so no purchase dialog gets in the way of the Settings
        // tab.
        backend.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settingsButton).performClick();
        // Idling lets the fragment transaction commit, so SettingsFragment is attached.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment settings = null;
        // If more than one SettingsFragment is attached, the last one found wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) settings = (SettingsFragment) f;
        }
        List<?> rows = settings.dataManager.getSettingsRows();
        int logout = 0;
        while (!(rows.get(logout) instanceof SettingsRowModel) || ((SettingsRowModel) rows.get(logout)).getId() != 6) logout++;
        RecyclerView list = settings.requireView().findViewById(ResourceIds.relativeHeaderList);
        // Scrolling makes the row get bound; without it the view holder can be null.
        list.scrollToPosition(logout);
        shadowOf(Looper.getMainLooper()).idle();
        // The click opens a confirmation dialog, which getLatestDialog picks up.
        list.findViewHolderForAdapterPosition(logout).itemView.findViewById(ResourceIds.textImageFooterLayout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(ResourceIds.dualFirstButtonId).performClick();
        // Idling lets the logout result reach the activity before the next screen is polled for.
        shadowOf(Looper.getMainLooper()).idle();
        assertStarted(AuthActivity.class, main);
        assertTrue(main.isFinishing());
        assertTrue(authPreference().getAccessToken().isEmpty());
    }

    @Test
    public void unauthorizedLaterCallLeadsBackToSignIn() throws Exception {
        backend.signIn();
        // Overwrites the stored token after sign-in, so the next call made with it draws a 401.
        authPreference().setAccessToken("token-the-server-no-longer-knows");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the drafts tab makes the backend call that meets the 401.
        main.findViewById(R.id.draftsButton).performClick();
        LocalBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && ShadowDialog.getLatestDialog().findViewById(ResourceIds.dialogAction) != null);
        // The dialog's action button leads to AuthActivity, which the next line waits for.
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.dialogAction).performClick();
        assertStarted(AuthActivity.class, main);
        assertTrue(authPreference().getAccessToken().isEmpty());
    }
}
