package app.mediaset2;

import android.app.Activity;

import app.flavor.AppEnvironment;
import app.locale.LanguageManager;
import app.res.DrawableIds;
import app.res.StringIds;

import com.brinedex.data.models.SessionAttributesModel;
import com.brinedex.data.models.insidedata.LanguageRowModel;
import com.brinedex.data.models.insidedata.SettingUserInfoRowModel;
import com.brinedex.data.models.insidedata.SettingsRowModel;
import com.brinedex.data.models.insidedata.SettingsRowType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builds the rows of the settings tab and of the language screen, and sends a newly chosen
 * language to the server.
 * Row ids are the ones SettingsFragment.onRowClick dispatches on: 1 language, 2 product details,
 * 4 YouTube channel, 5 support contacts, 6 logout, 7 advanced features, 8 vacation, 9 send logs
 * to cloud storage. The user info row on top has id 0 and no click action.
 */
public final class SettingsManager {

    private final Activity activity;
    private final SessionManager sessionManager;
    private final AdvancedFeaturesController advancedFeaturesController;
    private final RemoteConfigManager remoteConfigManager;
    private final LanguageManager languageManager;

    @Inject
    public SettingsManager(Activity activity, SessionManager sessionManager,
            AdvancedFeaturesController advancedFeaturesController,
            RemoteConfigManager remoteConfigManager, LanguageManager languageManager) {
        this.activity = activity;
        this.sessionManager = sessionManager;
        this.advancedFeaturesController = advancedFeaturesController;
        this.remoteConfigManager = remoteConfigManager;
        this.languageManager = languageManager;
    }

    public final List getSettingsRows() {
        List rows = new ArrayList();
        // The user info row appears once the session (and so the user's email) is known.
        SessionAttributesModel session = sessionManager.getCachedSession();
        if (session != null && session.getEmail() != null) {
            rows.add(new SettingUserInfoRowModel(0, session.getEmail(), "",
                    AppEnvironment.INSTANCE.getVersionName(),
                    String.valueOf(AppEnvironment.INSTANCE.getVersionCode())));
        }
        rows.add(row(1, StringIds.languageTitle, DrawableIds.settingsLanguageIcon));
        rows.add(row(2, StringIds.productDetailsTitle, DrawableIds.settingsProductsIcon));
        // Only offered when the session allows at least one advanced feature.
        if (advancedFeaturesController.hasAnyFeatureEnabled()) {
            rows.add(row(7, StringIds.toolbarTitle, DrawableIds.settingsAdvancedIcon));
        }
        rows.add(row(8, StringIds.vacationTitle, DrawableIds.settingsVacationIcon));
        rows.add(row(4, StringIds.youtubeChannelTitle, DrawableIds.settingsYoutubeIcon));
        rows.add(row(5, StringIds.supportContactsTitle, DrawableIds.settingsSupportIcon));
        rows.add(row(9, StringIds.cloudStorageTitle, DrawableIds.settingsCloudIcon));
        rows.add(row(6, StringIds.logoutTitle, DrawableIds.settingsLogoutIcon));
        return rows;
    }

    /**
     * One row per language enabled in remote config; the current language is marked selected.
     */
    public final List getLanguageRows() {
        List rows = new ArrayList();
        String current = languageManager.getLanguage();
        for (String code : remoteConfigManager.getEnabledLanguages()) {
            Locale locale = Locale.forLanguageTag(code);
            String name = locale.getDisplayLanguage(locale);
            if (!name.isEmpty()) {
                name = name.substring(0, 1).toUpperCase(locale) + name.substring(1);
            }
            rows.add(new LanguageRowModel(name, locale.getCountry(), code, code.equalsIgnoreCase(current)));
        }
        return rows;
    }

    /**
     * Stores the user's language on the server (PUT users?language=); the callback runs on the
     * main thread whether or not the request succeeded.
     */
    public final void loadLanguage(String language, Function0<Unit> callback) {
        sessionManager.changeLanguage(language, callback);
    }

    private SettingsRowModel row(int id, int titleRes, int iconRes) {
        return new SettingsRowModel(id, SettingsRowType.ICON, activity.getString(titleRes), iconRes);
    }
}
