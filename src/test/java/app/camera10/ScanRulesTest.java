/*
 * Signs into a local backend whose session lists VIN prefixes and turns on the plate expression,
 * opens the VIN screen to host dialogs, and checks both validators against that session.
 */
package app.camera10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.mediaset2.SessionManager;
import app.mediaset2.VinValidator;

import com.brinedex.testing.LocalBackend;
import com.brinedex.ui.activities.VinTypeActivity;

import dialogs.DialogManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The scanners' code rules as the company's session sets them: the VIN prefix check
 * (VinCodeValidator) and the plate expression with Cyrillic look-alikes (PlateNumberValidator).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanRulesTest {
    @Rule
    public final LocalBackend backend = new LocalBackend();

    @Test
    public void vinPrefixCheckAndPlateExpressionFollowTheSession() throws Exception {
        // Two prefixes, separated by a comma and a space.
        backend.server.setSessionAttribute("additional_vin_check", "WVW, WDB");
        backend.server.setSessionAttribute("use_plate_regular_expression", true);
        backend.signIn();
        // setup takes the activity through its start-up callbacks, so dialogs can be shown on it.
        VinTypeActivity screen = Robolectric.buildActivity(VinTypeActivity.class,
            new Intent(backend.app, VinTypeActivity.class).putExtra("productId", 1L)).setup().get();
        SessionManager session = backend.app.getAppComponent().getSessionManager();
        DialogManager dialogs = new DialogManager(screen);

        VinCodeValidator vin = new VinCodeValidator(session, new VinValidator(), dialogs);
        List<Object> answers = new ArrayList<>();
        // The callback adds the answer and returns Unit; a rejected VIN never calls it, so the
        // list stays empty and a dialog is shown instead.
        vin.validate("WSTANDXN0VXN00004", ok -> answers.add(ok) ? Unit.INSTANCE : null);
        assertTrue("a VIN outside the company's prefixes is rejected", answers.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Lower-case wdb still passes, so the prefix check ignores case.
        vin.validate("wdb1234567A123456", ok -> answers.add(ok) ? Unit.INSTANCE : null);
        // Exactly one answer, true, from the accepted VIN.
        assertEquals(List.of(true), answers);

        PlateNumberValidator plate = new PlateNumberValidator(backend.app.getAppComponent().getRemoteConfigManager(), session, dialogs);
        assertTrue(plate.isEnabled());
        // The Unicode escapes are Cyrillic letters, which the validator accepts as their Latin
        // look-alikes.
        assertTrue("Cyrillic look-alikes read as Latin", plate.isValid("\u0412\u0410\u0421 1234"));
        // Lower-case letters are rejected, since the expression matches case-sensitively.
        assertFalse("the expression is case-sensitive", plate.isValid("bac 1234"));
    }
}
