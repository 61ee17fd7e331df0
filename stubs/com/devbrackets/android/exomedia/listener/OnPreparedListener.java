// Stand-in for ExoMedia (com.devbrackets.android:exomedia) OnPreparedListener; the registry lacks ExoMedia's media3 dependencies.
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
