// Stand-in for ExoMedia (com.devbrackets.android:exomedia) MediaItem; the registry lacks ExoMedia's media3 dependencies.
package com.devbrackets.android.exomedia.core.audio;

import android.net.Uri;

public final class MediaItem {
    private final Uri uri;

    public MediaItem(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
