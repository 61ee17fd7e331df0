/*
 * Shows a VinModel as a card: two highlighted header texts, five plain values that show "-" when
 * missing or blank, and a price formatted in German style with a euro sign. The constructor sizes
 * four containers to share the screen width. Taps on the divider view pass the model to the
 * listener set with setClickListener, which is read at tap time.
 */
package app.holders;

import app.res.ColorIds;
import app.res.IntegerIds;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.ui.binding.ProfileCardBinding;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brinedex.data.models.vin.VinModel;
import com.brinedex.misc.extensions.ContextExtensionsKt;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public final class VinHolder extends BaseHolder {

    public static final VinHolderCompanion Companion = new VinHolderCompanion(null);

    private final ProfileCardBinding binding;
    private Function1 clickListener;

    public VinHolder(Context context, ProfileCardBinding binding) {
        super(context, binding.getRoot());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

        List<ConstraintLayout> containers = CollectionsKt.listOf(new ConstraintLayout[]{
                binding.row2,
                binding.row1,
                binding.container,
                binding.row4
        });

        int screenWidth = ContextExtensionsKt.getScreenWidth(context);
        int marginDp = context.getResources().getDimensionPixelSize(ColorIds.cardMargin);
        // Integer arithmetic splits the width among the four containers after taking off five
        // margins. For example, a 1080 px screen with a 16 px margin gives 1080/4 - 80/4 = 270 -
        // 20 = 250 px per container.
        int cardWidth = screenWidth / containers.size() - (marginDp * 5) / containers.size();

        // Each container's existing layout params are changed and set again, so the new width
        // takes effect.
        for (ConstraintLayout layout : containers) {
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.width = cardWidth;
            layout.setLayoutParams(params);
        }
    }

    public final void bind(VinModel model) {
        Intrinsics.checkNotNullParameter(model, "model");

        // Null values become empty strings. The label argument is empty, so each text is a space
        // followed by the value.
        binding.footer.setText(highlightLabel(15, "", model.getVin() != null ? model.getVin() : ""));
        binding.badge.setText(highlightLabel(13, "", model.getMarke() != null ? model.getMarke() : ""));

        binding.value2.setText(orDash(model.getFirma()));
        binding.value1.setText(orDash(model.getFiliale()));
        binding.subtitleText.setText(orDash(model.getBildanzahl()));
        binding.value4.setText(orDash(model.getQualisiegel()));
        binding.value5.setText(orDash(model.getStandtage()));

        // The price comes from formatPrice rather than orDash, so it shows either a euro amount or
        // "-".
        binding.value3.setText(formatPrice(model.getNetzpreis()));

        binding.divider.setOnClickListener(view -> onVinClick(this, model, view));
    }

    private final String formatPrice(String netzpreis) {
        String result = "-";
        boolean isNumericOnly = false;
        if (netzpreis != null) {
            // The regex deletes digits, dots and commas. If nothing is left, the string holds only
            // those characters and is passed on to parsing.
            Regex regex = new Regex("[0-9.,]");
            String cleaned = regex.replace(netzpreis, "");
            if (cleaned.length() <= 0) {
                isNumericOnly = true;
            }
        }
        if (isNumericOnly && netzpreis != null) {
            try {
                // Example: "12500.5" parses to 12500.5 and shows as "€ 12.500,5". "1.234,5" throws
                // inside parseDouble and, like an empty string, yields "-".
                double value = Double.parseDouble(StringsKt.replace(netzpreis, " ", "", false));
                NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMAN);
                result = "\u20ac " + formatter.format(value);
            } catch (Exception e) {
                result = "-";
            }
        } else {
            result = "-";
        }
        return result;
    }

    /**
     * Null, empty and whitespace-only values all show as "-".
     */
    private final String orDash(String value) {
        if (value != null) {
            if (!StringsKt.isBlank(value)) {
                return value;
            }
        }
        return "-";
    }

    public final void setClickListener(Function1 listener) {
        clickListener = listener;
    }

    private final Spannable highlightLabel(int textSize, String label, String value) {
        String text = label + " " + value;
        Spannable span = new SpannableStringBuilder(text);
        int colorVal = ContextCompat.getColor(getContext2(), IntegerIds.labelColor);

        // Both spans run from 0 to the label's length with no flags, coloring the label with
        // labelColor and sizing it to textSize in dp. With the empty label that bind passes, they
        // cover no characters.
        span.setSpan(new ForegroundColorSpan(colorVal), 0, label.length(), 0);
        span.setSpan(new AbsoluteSizeSpan(textSize, true), 0, label.length(), 0);

        return span;
    }

    private static final void onVinClick(VinHolder this$0, VinModel $model, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($model, "$model");
        Function1 listener = this$0.clickListener;
        if (listener != null) {
            listener.invoke($model);
        }
    }

    public static final class VinHolderCompanion {
        private VinHolderCompanion() {
        }

        public VinHolderCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
