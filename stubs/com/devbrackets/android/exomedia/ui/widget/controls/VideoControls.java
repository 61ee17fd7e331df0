// Stand-in for ExoMedia (com.devbrackets.android:exomedia) VideoControls; the registry lacks ExoMedia's media3 dependencies.
package com.devbrackets.android.exomedia.ui.widget.controls;

public interface VideoControls {
}
