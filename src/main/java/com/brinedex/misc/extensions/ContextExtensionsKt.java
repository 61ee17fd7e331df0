/*
 * Context helpers for unit conversion, resource and string lookup, screen and system-bar sizes,
 * app version text and view inflation. Most of them fall back to a neutral value (0 or an empty
 * string) instead of throwing when a lookup fails.
 */
package com.brinedex.misc.extensions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.res.StringIds;

import com.lokalise.sdk.LokaliseResources;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContextExtensionsKt {
    public static final float dpToPx(Context context, float f) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The cast to float comes before the division, so 420 dpi gives a factor of 2.625 rather
        // than an integer 2. At 480 dpi, 10 dp becomes 30 px.
        return f * ((float) context.getResources().getDisplayMetrics().densityDpi / 160);
    }

    public static final int dpToPxInt(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The float result is truncated toward zero: at 420 dpi, 5 dp is 13.125 and becomes 13.
        return (int) (i * (context.getResources().getDisplayMetrics().densityDpi / 160.0f));
    }

    public static final int getColor(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return ContextCompat.getColor(context, i);
    }

    public static final Drawable getDrawable(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return ContextCompat.getDrawable(context, i);
    }

    /**
     * Prefers the Lokalise string. If Lokalise has none, it falls back to the bundled resource
     * whose field name matches localResName, and if that field is not found it returns an empty
     * string.
     */
    public static final String getLocalizedString(Context context, String str, String str2) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(str, "localResName");
        Intrinsics.checkNotNullParameter(str2, "lokaliseResName");
        int i = 0;
        try {
            Field declaredField = StringIds.class.getDeclaredField(str);
            // This works for a static field, where the object argument is ignored. Any failure,
            // including a missing field, is swallowed and leaves i at 0, which marks that no local
            // resource is available.
            i = declaredField.getInt(declaredField);
        } catch (Exception unused) {
        }
        String string = new LokaliseResources(context).getString(str2);
        if (string == null) {
            if (i != 0) {
                String string2 = context.getResources().getString(i);
                Intrinsics.checkNotNull(string2);
                return string2;
            }
            string = "";
        }
        return string;
    }

    public static final int getNavigationBarHeight(Context context) {
        int dimensionPixelSize;
        Intrinsics.checkNotNullParameter(context, "<this>");
        // getIdentifier returns 0 when the platform has no such dimension, so a missing bar
        // reports a height of 0.
        int identifier = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (identifier > 0) {
            dimensionPixelSize = context.getResources().getDimensionPixelSize(identifier);
        } else {
            dimensionPixelSize = 0;
        }
        return dimensionPixelSize;
    }

    public static final int getScreenHeight(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Object systemService = context.getSystemService("window");
        // If the service is not a WindowManager or the display is null, the point stays at 0,0 and
        // the height is 0.
        WindowManager windowManager = systemService instanceof WindowManager ? (WindowManager) systemService : null;
        Point point = new Point();
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (defaultDisplay != null) {
                defaultDisplay.getSize(point);
            }
        }
        return point.y;
    }

    public static final int getScreenWidth(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Object systemService = context.getSystemService("window");
        // Follows the same fallback as getScreenHeight, so the width is 0 when no display is
        // available.
        WindowManager windowManager = systemService instanceof WindowManager ? (WindowManager) systemService : null;
        Point point = new Point();
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (defaultDisplay != null) {
                defaultDisplay.getSize(point);
            }
        }
        return point.x;
    }

    public static final int getStatusBarHeight(Context context) {
        int dimensionPixelSize;
        Intrinsics.checkNotNullParameter(context, "<this>");
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            dimensionPixelSize = context.getResources().getDimensionPixelSize(identifier);
        } else {
            dimensionPixelSize = 0;
        }
        return dimensionPixelSize;
    }

    public static final String getVersionCode(Context context) {
        String str;
        Intrinsics.checkNotNullParameter(context, "<this>");
        try {
            // If the package is not found, a stack trace is printed and an empty string is
            // returned.
            str = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }

    public static final String getVersionName(Context context, boolean z) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        StringBuilder sb = new StringBuilder("");
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            sb.append(packageInfo.versionName);
            // With z true the result reads like "2.4.1(57)". If the package lookup fails, the
            // builder is still empty and an empty string comes back.
            if (z) {
                sb.append("(" + packageInfo.versionCode + ")");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    public static String getVersionName$default(Context context, boolean z, int i, Object obj) {
        // Bit 0 of the mask is set when the caller left z out, so z defaults to false.
        if ((i & 1) != 0) {
            z = false;
        }
        return getVersionName(context, z);
    }

    public static final View inflateView(Context context, int i, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Passing attachToRoot as false uses the parent only to resolve layout params, so the
        // caller must add the returned view itself.
        View viewInflate = LayoutInflater.from(context).inflate(i, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
        return viewInflate;
    }
}
