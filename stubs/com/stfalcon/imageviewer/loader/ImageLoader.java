// Stand-in for StfalconImageViewer (com.github.stfalcon-studio), which the registry does not serve.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
