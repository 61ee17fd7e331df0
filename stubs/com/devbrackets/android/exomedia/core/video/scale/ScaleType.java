// Stand-in for ExoMedia (com.devbrackets.android:exomedia) ScaleType; the registry lacks ExoMedia's media3 dependencies.
package com.devbrackets.android.exomedia.core.video.scale;

public enum ScaleType {
    CENTER,
    CENTER_CROP,
    CENTER_INSIDE,
    FIT_CENTER,
    FIT_XY,
    NONE
}
