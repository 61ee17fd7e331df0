/*
 * The constructors are package-private, so the subtypes here are the only kinds. Callers tell them
 * apart with instanceof, as PermissionRequest does for Granted, and every status carries the name
 * of its permission.
 */
package app.permissions.status;

/**
 * State of one runtime permission. Denied.NotGranted is a refusal with no rationale to show;
 * RequestRequired is a permission never asked for yet.
 */
public abstract class PermissionStatus {
    private final String permission;

    PermissionStatus(String permission) {
        this.permission = permission;
    }

    public final String getPermission() {
        return permission;
    }

    public static final class Granted extends PermissionStatus {
        public Granted(String permission) {
            super(permission);
        }
    }

    /**
     * Groups both refusals, so a check against Denied covers a refusal with or without a
     * rationale; AppPermissionCallback picks ShouldShowRationale when the system says the request
     * should be explained.
     */
    public abstract static class Denied extends PermissionStatus {
        Denied(String permission) {
            super(permission);
        }

        public static final class NotGranted extends Denied {
            public NotGranted(String permission) {
                super(permission);
            }
        }

        public static final class ShouldShowRationale extends Denied {
            public ShouldShowRationale(String permission) {
                super(permission);
            }
        }
    }

    public static final class RequestRequired extends PermissionStatus {
        public RequestRequired(String permission) {
            super(permission);
        }
    }
}
