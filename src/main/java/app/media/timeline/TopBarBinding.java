package app.media.timeline;

import android.net.Uri;

/** The media item a timeline window plays: just its URI. */
public final class TopBarBinding {
    public final Uri uri;

    private TopBarBinding(Uri uri) {
        this.uri = uri;
    }

    public static TopBarBinding fromUri(Uri uri) {
        return new TopBarBinding(uri);
    }
}
