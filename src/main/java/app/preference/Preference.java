package app.preference;

import android.content.SharedPreferences;

import app.locale.BasePreferences;

import com.brinedex.data.models.SessionAttributesModel;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps the last session attributes as JSON, so they are at hand after a restart before the
 * server answers again.
 */
@Singleton
public final class Preference extends BasePreferences {
    private static final String KEY_SESSION_ATTRIBUTES = "KEY_SESSION_ATTRIBUTES";
    private final Gson gson = new Gson();

    @Inject
    public Preference(SharedPreferences preferences) {
        super(preferences);
    }

    /**
     * Passes the stored attributes (null when none or unreadable) to the observer once, right away.
     */
    public final void observeSessionAttributes(Function1<? super SessionAttributesModel, Unit> observer) {
        observer.invoke(readSessionAttributes());
    }

    public final void saveSessionAttributes(SessionAttributesModel attributes) {
        putString(KEY_SESSION_ATTRIBUTES, gson.toJson(attributes));
    }

    public final void clear() {
        remove(KEY_SESSION_ATTRIBUTES);
    }

    private SessionAttributesModel readSessionAttributes() {
        String json = getString(KEY_SESSION_ATTRIBUTES);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, SessionAttributesModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
