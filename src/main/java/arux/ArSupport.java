package arux;

import com.google.ar.core.exceptions.UnavailableException;

/**
 * ARCore availability callbacks for AR screens.
 */
public final class ArSupport {
    private ArSupport() {
    }

    /**
     * Told when ARCore cannot run on this device; null means no error.
     */
    public interface Listener {
        void onArError(UnavailableException e);
    }
}
