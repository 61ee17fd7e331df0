// Stand-in for ExoMedia (com.devbrackets.android:exomedia) VideoControlsTv; shows no controls.
package com.devbrackets.android.exomedia.ui.widget.controls;

import android.content.Context;
import android.widget.RelativeLayout;

public final class VideoControlsTv extends RelativeLayout implements VideoControls {
    public VideoControlsTv(Context context) {
        super(context);
    }
}
