/*
 * Returns a copy of the rectangle shrunk by f on the left and right and by f2 on the top and
 * bottom. For example, (0,0,100,50) with 10 and 5 becomes (10,5,90,45). Negative values grow it.
 */
package com.brinedex.misc.extensions;

import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public abstract class RectFExtensionsKt {
    public static final RectF inset(RectF rectF, float f, float f2) {
        Intrinsics.checkNotNullParameter(rectF, "<this>");
        RectF rectF2 = new RectF(rectF);
        rectF2.left += f;
        rectF2.top += f2;
        rectF2.right -= f;
        rectF2.bottom -= f2;
        return rectF2;
    }
}
