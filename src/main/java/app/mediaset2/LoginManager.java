/*
 * Wraps the stored auth tokens and the login flow, and tells registered listeners when a session
 * starts or ends. login passes credentials to LoginInteractor. On a successful result it stores
 * the token and credentials in AuthPreference, then notifies session listeners before auth
 * listeners. logout clears the tokens and notifies session listeners only. The listener sets are
 * LinkedHashSets, so each listener is kept once and called in registration order.
 */
package app.mediaset2;

import app.interactor.LoginInteractor;
import app.preference.AuthPreference;

import com.brinedex.data.models.AuthModel;
import com.brinedex.data.models.AuthResponseModel;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LoginManager {

    private final AuthPreference authPreference;
    private final LoginInteractor loginInteractor;
    private final Set<SessionListener> sessionListeners;
    private final Set<AuthResultListener> authListeners;

    public LoginManager(AuthPreference authPreference, LoginInteractor loginInteractor) {
        Intrinsics.checkNotNullParameter(authPreference, "authPreference");
        Intrinsics.checkNotNullParameter(loginInteractor, "loginInteractor");
        this.authPreference = authPreference;
        this.loginInteractor = loginInteractor;
        this.sessionListeners = new LinkedHashSet();
        this.authListeners = new LinkedHashSet();
    }

    /**
     * Adding a listener that is already registered has no effect.
     */
    public final void addSessionListener(SessionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        sessionListeners.add(listener);
    }

    public final void addAuthListener(AuthResultListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        authListeners.add(listener);
    }

    public final String getAccessToken() {
        return authPreference.getAccessToken();
    }

    public final String getRefreshToken() {
        return authPreference.getRefreshToken();
    }

    public final boolean isLoggedIn() {
        return authPreference.isLoggedIn();
    }

    public final void login(AuthModel credentials, Function2<AuthResponseModel, Throwable, Unit> callback) {
        Intrinsics.checkNotNullParameter(credentials, "credentials");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Must come before execute, because the interactor receives the credentials through this
        // setter rather than through the call.
        loginInteractor.setAuthModel(credentials);
        loginInteractor.execute((Function2<AuthResponseModel, Throwable, Unit>) (data, error) -> {
            // The caller's callback runs first, on both success and failure, so inside it the
            // stored access token still holds the previous value.
            callback.invoke(data, error);
            // A null result means failure: nothing is stored and no listener is told, and the
            // error reaches only the callback.
            if (data != null) {
                String token = data.getAuthToken();
                // A null auth token is stored as an empty string.
                authPreference.setAccessToken(token != null ? token : "");
                authPreference.saveCredentials(credentials);

                // Iterate over copies so listeners may unregister while being notified.
                for (SessionListener listener : (List<SessionListener>) kotlin.collections.CollectionsKt.toList(sessionListeners)) {
                    listener.onSessionChanged(true);
                }

                for (AuthResultListener listener : (List<AuthResultListener>) kotlin.collections.CollectionsKt.toList(authListeners)) {
                    listener.onAuthResult(data);
                }
            }
            return Unit.INSTANCE;
        });
    }

    public final void logout() {
        // Clears the tokens using the method's default argument.
        authPreference.clearTokens();

        // Auth listeners are not told about logout; only session listeners receive false.
        for (SessionListener listener : (List<SessionListener>) kotlin.collections.CollectionsKt.toList(sessionListeners)) {
            listener.onSessionChanged(false);
        }
    }

    public interface SessionListener {
        void onSessionChanged(boolean isLoggedIn);
    }

    public interface AuthResultListener {
        void onAuthResult(AuthResponseModel response);
    }
}
