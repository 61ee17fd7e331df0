/*
 * Base for the list holders here: it keeps the Context given at construction and offers subclasses
 * helpers for reading colors and strings. It also turns a rejection reason into a displayable
 * title and description pair.
 */
package app.holders;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brinedex.data.models.mediaset.RejectionReason;
import com.brinedex.misc.extensions.ContextExtensionsKt;

public abstract class BaseHolder extends RecyclerView.ViewHolder {

    private final Context context;

    public BaseHolder(Context context, View view) {
        super(view);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "view");
        this.context = context;
    }

    public final int getColor(int colorRes) {
        return ContextCompat.getColor(this.context, colorRes);
    }

    public final Context getContext2() {
        return this.context;
    }

    public final String getString2(int stringRes) {
        String string = this.context.getString(stringRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    // Resolves the localized title and description of a rejection reason, falling back to the reason's own texts.
    public final Pair rejectionPair(RejectionReason rejectionReason) {
        CharSequence title;
        CharSequence description;

        // A null reason or a null translation key leaves title empty, which sends control to the
        // else branch. The assignment inside the condition also holds the key for the length test
        // below.
        if (rejectionReason == null || (title = rejectionReason.getTranslationKey()) == null) {
            title = "";
        }

        if (title.length() > 0) {
            // For a key such as "blur" this builds "rejection_reason_blur_title" and
            // "rejection_reason_blur_comment". The dotted forms, such as
            // "rejection_reason.blur_title", go in as the second argument to getLocalizedString.
            String titleKey  = "rejection_reason_" + rejectionReason.getTranslationKey() + "_title";
            String descKey   = "rejection_reason_" + rejectionReason.getTranslationKey() + "_comment";
            String fallback1 = "rejection_reason." + rejectionReason.getTranslationKey() + "_title";
            String fallback2 = "rejection_reason." + rejectionReason.getTranslationKey() + "_comment";

            title       = ContextExtensionsKt.getLocalizedString(this.context, titleKey,  fallback1);
            description = ContextExtensionsKt.getLocalizedString(this.context, descKey,   fallback2);

            // An empty localized text falls back to the reason's own title or description.
            title       = title.length() > 0       ? title       : rejectionReason.getTitle();
            description = description.length() > 0 ? description : rejectionReason.getDescription();
        } else {
            title       = rejectionReason != null ? rejectionReason.getTitle()       : null;
            description = rejectionReason != null ? rejectionReason.getDescription() : null;
        }

        // Either element may still be null here, for example when the reason itself is null. Both
        // are turned into empty strings, so the pair never holds null.
        return new Pair(
                (title       != null ? title       : ""),
                (description != null ? description : "")
        );
    }
}
