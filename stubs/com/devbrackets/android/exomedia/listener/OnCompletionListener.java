// Stand-in for ExoMedia (com.devbrackets.android:exomedia) OnCompletionListener; the registry lacks ExoMedia's media3 dependencies.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
