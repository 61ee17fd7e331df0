// Stand-in for ExoMedia (com.devbrackets.android:exomedia) VideoControlsMobile; shows no controls.
package com.devbrackets.android.exomedia.ui.widget.controls;

import android.content.Context;
import android.widget.RelativeLayout;

public final class VideoControlsMobile extends RelativeLayout implements VideoControls {
    public VideoControlsMobile(Context context) {
        super(context);
    }
}
