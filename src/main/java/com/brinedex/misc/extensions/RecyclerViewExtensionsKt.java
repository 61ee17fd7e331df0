/*
 * Sets the app's divider drawable on a list divider decoration and returns the same decoration for
 * chaining. A null context, or a drawable that fails to load, leaves the decoration's current
 * drawable in place.
 */
package com.brinedex.misc.extensions;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.DividerItemDecoration;

import app.res.DrawableIds;

import kotlin.jvm.internal.Intrinsics;

public abstract class RecyclerViewExtensionsKt {
    public static final DividerItemDecoration applyDivider(DividerItemDecoration decoration, Context context) {
        Intrinsics.checkNotNullParameter(decoration, "<this>");
        if (context != null) {
            Drawable drawable = ContextExtensionsKt.getDrawable(context, DrawableIds.divider);
            if (drawable != null) {
                decoration.setDrawable(drawable);
            }
        }
        return decoration;
    }
}
