// Stand-in for StfalconImageViewer (com.github.stfalcon-studio), which the registry does not serve.
package com.stfalcon.imageviewer.listeners;

public interface OnImageChangeListener {
    void onImageChange(int position);
}
