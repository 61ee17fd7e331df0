/*
 * Builds each screen that Settings leads to directly with Robolectric after signing in against
 * LocalBackend. Each test checks the screen against server data or stored preferences. One loads
 * and refreshes the product list, one toggles feature switches limited by the session, one checks
 * the holidays page URL, and one switches the server in test mode, which clears the token and
 * closes the screen. The click and find helpers come from SettingsFragmentTest, and await comes
 * from LocalBackend. prefs() opens the same "AppPreference" file the preference wrappers read, so
 * results are checked through those wrappers.
 */
package com.brinedex.ui.activities;

import static app.ui.fragments.SettingsFragmentTest.click;
import static app.ui.fragments.SettingsFragmentTest.find;
import static com.brinedex.testing.LocalBackend.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.preference.AdvancedFeaturesPreference;
import app.preference.AuthPreference;
import app.res.StringIds;
import app.settings.BaseUrlSetting;
import app.settings.SettingsPreference;

import com.brinedex.R;
import com.brinedex.testing.LocalBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The screens Settings rows 2, 7, 8 and the test mode open, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own backend.
     */
    @Rule public final LocalBackend backend = new LocalBackend();

    /**
     * Returns the app's "AppPreference" file, which each assertion wraps in the matching
     * preference class.
     */
    private SharedPreferences prefs() {
        return backend.app.getSharedPreferences("AppPreference", Context.MODE_PRIVATE);
    }

    @Test
    public void productListLoadsAndRefreshes() throws Exception {
        backend.signIn();
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerList);
        // Waits for the first load from the backend to fill the list.
        await(() -> list.getAdapter().getItemCount() > 0);
        // Lays the list out so that row 0 has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView delivery = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deliveryTimeText);
        // The actual text is the failure message, so a wrong prefix shows what was displayed.
        assertTrue(delivery.getText().toString(), delivery.getText().toString().startsWith("Delivery time: "));
        // isStale(true) must be false right after a load, so a list loaded this moment is not
        // reloaded.
        assertFalse("a list loaded just now is kept", activity.getPresenter().getProductsManager().isStale(true));
        // Calls the swipe-refresh callback directly, then waits for the refresh indicator to stop.
        activity.onRefresh();
        await(() -> !((SwipeRefreshLayout) activity.findViewById(R.id.recyclerRefresh)).isRefreshing());
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void allowedFeatureTogglesAndForbiddenOneHasNoRow() throws Exception {
        backend.signIn();
        AdvancedFeaturesActivity activity = Robolectric.buildActivity(AdvancedFeaturesActivity.class).setup().get();
        View list = activity.findViewById(R.id.list);
        // The session allows flash and forbids angle validation.
        assertNull(find(list, activity.getString(StringIds.H)));
        // find returns the label; its parent is the row, which holds the switch.
        View flashRow = (View) find(list, activity.getString(StringIds.C0)).getParent();
        SwitchCompat flash = flashRow.findViewById(R.id.switchItemToggleSwitch);
        flash.performClick();
        // Read without idling the looper, so the preference must already be written when the click
        // handler returns.
        assertTrue(new AdvancedFeaturesPreference(prefs()).isFlashEnabled());
    }

    @Test
    public void vacationPageShowsTheHolidaysUrl() throws Exception {
        backend.signIn();
        VacationActivity activity = Robolectric.buildActivity(VacationActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webProgressWebView);
        assertEquals("https://vendor.example/en/holidays", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void switchingTheServerInTestModeLogsOut() throws Exception {
        backend.signIn();
        TestModeActivity activity = Robolectric.buildActivity(TestModeActivity.class).setup().get();
        // This footer opens the server choice dialog, which appears after the looper is idled.
        activity.findViewById(R.id.textPairFooter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the LIVE entry by its label inside the dialog.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), BaseUrlSetting.LIVE.getLabel());
        // Applying the choice must save it, clear the access token to an empty string, and finish
        // the activity.
        shadowOf(activity).clickMenuItem(R.id.testModeApply);
        assertEquals(BaseUrlSetting.LIVE, new SettingsPreference(prefs()).getBaseUrlSetting());
        assertEquals("", new AuthPreference(prefs()).getAccessToken());
        assertTrue(activity.isFinishing());
    }
}
