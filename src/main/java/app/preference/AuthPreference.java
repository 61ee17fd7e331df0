package app.preference;

import android.content.SharedPreferences;

import app.locale.BasePreferences;

import com.brinedex.data.models.AuthModel;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The signed-in state: the access token from the login reply (sent by AuthInterceptor) and the
 * login name of the last sign-in. The password is not kept.
 */
@Singleton
public final class AuthPreference extends BasePreferences {
    private static final String KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN";
    private static final String KEY_LOGIN = "KEY_LOGIN";

    @Inject
    public AuthPreference(SharedPreferences preferences) {
        super(preferences);
    }

    public final String getAccessToken() {
        return getString(KEY_ACCESS_TOKEN, "");
    }

    public final void setAccessToken(String token) {
        putString(KEY_ACCESS_TOKEN, token);
    }

    /**
     * The login saved by saveCredentials; the sign-in screen fills its email field with it. It
     * survives clearTokens.
     */
    public final String getRefreshToken() {
        return getString(KEY_LOGIN, "");
    }

    public final void saveCredentials(AuthModel credentials) {
        putString(KEY_LOGIN, credentials.getLogin());
    }

    public final boolean isLoggedIn() {
        return getAccessToken().length() > 0;
    }

    /** Signs out: the access token is removed. */
    public final void clearTokens() {
        remove(KEY_ACCESS_TOKEN);
    }
}
