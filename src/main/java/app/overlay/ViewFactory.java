/*
 * Builds one child view; KeyedViewContainer.replaceView adds any non-null result.
 */
package app.overlay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ViewFactory {
    View createView(Context context, ViewGroup parent);
}
