/*
 * Decides whether an error means the signed-in session has expired and, when it does, logs out,
 * opens the auth screen and finishes the current activity through the injected navigators.
 */
package app.mediaset2;

import app.camera10.ActivityNavigator;
import app.error.CodedException;
import app.navigation.IntentNavigator;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class SessionExpiredHandler {
    public static final Companion Companion = new Companion(null);

    private final LoginManager authManager;
    private final IntentNavigator settingsNavigator;
    private final ActivityNavigator activityWrapper;

    @Inject
    public SessionExpiredHandler(LoginManager authManager, IntentNavigator settingsNavigator, ActivityNavigator activityWrapper) {
        Intrinsics.checkNotNullParameter(authManager, "authManager");
        Intrinsics.checkNotNullParameter(settingsNavigator, "settingsNavigator");
        Intrinsics.checkNotNullParameter(activityWrapper, "activityWrapper");
        this.authManager = authManager;
        this.settingsNavigator = settingsNavigator;
        this.activityWrapper = activityWrapper;
    }

    /**
     * True only for a CodedException with code 401 while a non-empty access token is held. A null
     * argument gives false, and so does a 401 with an empty token.
     */
    public final boolean isSessionExpired(Throwable th) {
        boolean code = th instanceof CodedException && ((CodedException) th).getCode() == 401;
        if (this.authManager.getAccessToken().length() > 0 && code) {
            return true;
        }
        return false;
    }

    public final void handleSessionExpired() {
        // Logs out first, then opens the auth screen through the same ActivityNavigator, and
        // finishes that activity last.
        this.authManager.logout();
        this.settingsNavigator.openAuthScreen(this.activityWrapper);
        this.activityWrapper.finish();
    }

    public static final class Companion {
        private Companion() {}
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
