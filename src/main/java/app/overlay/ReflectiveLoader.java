/*
 * Reads a class name from styled attributes and, when one is present, loads and instantiates that
 * class by reflection through its no-argument constructor.
 */
package app.overlay;

import app.res.StyleableIds;

import android.content.res.TypedArray;

public class ReflectiveLoader {
    public ReflectiveLoader(TypedArray typedArray) {
        // A missing attribute yields null and skips the reflective step.
        String string = typedArray.getString(StyleableIds.delegateClass);
        if (string != null) {
            // Instantiates the class named by the attribute; failures are ignored.
            try {
                Class.forName(string).newInstance();
            } catch (Exception unused) {
            }
        }
    }

    public OverlayDelegate getDelegate() {
        return null;
    }
}
