/*
 * Shows a car's id and a description built from its segments, joined by colored " | " separators
 * and broken into lines that fit the screen width minus both horizontal margins. buildDescription
 * walks the segments in order and measures each candidate line with the text view's paint. When a
 * segment itself wraps, it runs that segment through a StaticLayout that layoutText stores in the
 * layout field, which buildDescription reads right after the call.
 */
package app.holders;

import app.res.ColorIds;
import app.res.IntegerIds;
import app.res.StringIds;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.ui.binding.LinearTextTripleBinding;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedex.data.models.todo.CarModel;
import com.brinedex.misc.extensions.ContextExtensionsKt;

import java.util.List;

public final class CarDescriptionHolder extends BaseHolder {

    private final LinearTextTripleBinding binding;
    /**
     * Screen width minus twice the horizontalMargin dimension, fixed at construction. For example,
     * a 1080 px screen with a 48 px margin gives 984 px.
     */
    private final float availableWidth;
    private StaticLayout layout;

    public CarDescriptionHolder(Context context, LinearTextTripleBinding binding) {
        super(context, binding.getRoot());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        float horizontalPadding = context.getResources().getDimension(ColorIds.horizontalMargin);
        availableWidth = ContextExtensionsKt.getScreenWidth(context) - 2.0F * horizontalPadding;
    }

    /**
     * Lays out text at availableWidth with normal alignment, spacing multiplier 1, no extra
     * spacing and padding included, and stores the result in layout. It uses the builder from API
     * 23 on and the older constructor below that.
     */
    private final void layoutText(String text, TextView textView) {
        if (Build.VERSION.SDK_INT >= 23) {
            StaticLayout obtain = StaticLayout.Builder
                    .obtain(text, 0, text.length(), textView.getPaint(), (int) availableWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(1.0F, 0)
                    .setIncludePad(true)
                    .build();
            Intrinsics.checkNotNull(obtain);
            layout = obtain;
        } else {
            layout = new StaticLayout(
                    text,
                    textView.getPaint(),
                    (int) availableWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.0F,
                    0.0F,
                    true
            );
        }
    }

    // Joins the segments with separators, starting a new line after three segments or when the text gets too wide.
    private final Spannable buildDescription(List<String> descriptionSegments, TextView textView) {
        List<SpannableStringBuilder> lines =
                CollectionsKt.mutableListOf(new SpannableStringBuilder[]{ new SpannableStringBuilder() });

        // Despite its name this holds a count of characters. It is the length of the last visual
        // line of the segment that started the current line, or 0 when that segment fit on one
        // line.
        int usedResidualPixels = 0;
        int elementsPerLine = 0;

        for (String description : descriptionSegments) {
            SpannableStringBuilder currentLine = CollectionsKt.last(lines);
            String newLine = currentLine.toString() + separator() + description;

            // After a wrapped segment, only the characters on its last visual line are measured
            // together with the next segment, since the earlier part already sits on lines of its
            // own.
            if (usedResidualPixels != 0) {
                int start = currentLine.toString().length() - usedResidualPixels;
                if (currentLine.toString().length() - start >= 0) {
                    String lineRecap = currentLine.toString();
                    Intrinsics.checkNotNullExpressionValue(lineRecap, "toString(...)");
                    String residual = lineRecap.substring(start);
                    Intrinsics.checkNotNullExpressionValue(residual, "substring(...)");
                    newLine = residual + separator() + description;
                }
            }

            // Example: four short segments A, B, C and D give "A | B | C" on the first line. D
            // starts a new line because three segments are already there.
            boolean shouldBreakLine = (elementsPerLine == 3) || exceedsWidth(textView, newLine);

            if (shouldBreakLine) {
                lines.add(new SpannableStringBuilder());
                currentLine = CollectionsKt.last(lines);

                String candidate = currentLine.toString() + description;
                layoutText(candidate, textView);

                int lastIndexRaw = candidate.length();
                StaticLayout currentLayout = layout;
                if (currentLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("staticLayout");
                    currentLayout = null;
                }

                int caretIndex;
                // With two or more visual lines, caretIndex is where the last line starts. With
                // one line it is that line's end, so the residual count becomes 0.
                if (currentLayout.getLineCount() >= 2) {
                    caretIndex = currentLayout.getLineStart(currentLayout.getLineCount() - 1);
                } else {
                    caretIndex = currentLayout.getLineEnd(currentLayout.getLineCount() - 1);
                }

                usedResidualPixels = lastIndexRaw - caretIndex;

                StaticLayout currentRestLayout = layout;
                if (currentRestLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("staticLayout");
                    currentRestLayout = null;
                }

                if (currentRestLayout.getLineCount() >= 2) {
                    // Takes the part of the segment before the wrap point. If that part fits on
                    // its own, the combined line is too wide and the wrap point is not 0, a line
                    // break is inserted at the wrap point, so the text breaks where StaticLayout
                    // wrapped it.
                    String restOfWord = description.substring(0, caretIndex);
                    Intrinsics.checkNotNullExpressionValue(restOfWord, "substring(...)");
                    if (!exceedsWidth(textView, restOfWord) && exceedsWidth(textView, newLine) && caretIndex != 0) {
                        int insertIndex = description.length() - usedResidualPixels;
                        StringBuffer sb = new StringBuffer(description);
                        sb.insert(insertIndex, "\n");
                        description = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
                    }
                }

                elementsPerLine = 0;
            }

            // A separator goes only between segments, so a fresh line starts with the segment
            // itself.
            if (currentLine.length() > 0) {
                currentLine.append(separator());
            }
            currentLine.append(description);
            elementsPerLine++;
        }

        SpannableStringBuilder finalBuilder = new SpannableStringBuilder();
        for (SpannableStringBuilder line : lines) {
            if (finalBuilder.length() > 0) {
                finalBuilder.append("\n");
            }
            finalBuilder.append(line);
        }
        return finalBuilder;
    }

    private final SpannableString separator() {
        // Each call builds a new span object. The color span covers the first two characters, the
        // space and the bar, and leaves the trailing space uncolored.
        SpannableString spannableString = new SpannableString(" | ");
        spannableString.setSpan(
                new ForegroundColorSpan(getColor(IntegerIds.separatorColor)),
                0,
                2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannableString;
    }

    private final boolean exceedsWidth(TextView textView, String text) {
        // Recomputes the same width as availableWidth and compares the paint's measured text width
        // against it. Text exactly that wide still counts as fitting.
        float width = getContext2().getResources().getDimension(ColorIds.horizontalMargin);
        float screenWidth = ContextExtensionsKt.getScreenWidth(getContext2()) - 2.0F * width;
        return textView.getPaint().measureText(text) > screenWidth;
    }

    public final void bind(CarModel item) {
        Intrinsics.checkNotNullParameter(item, "item");

        binding.thirdText.setText(getContext2().getString(StringIds.carIdLabel) + ":");
        binding.secondText.setText(item.getId());

        // The description is measured with firstText's own paint, so the line breaks match how
        // that view draws text.
        TextView descriptionView = binding.firstText;
        Intrinsics.checkNotNullExpressionValue(descriptionView, "rtiDescription");
        binding.firstText.setText(
                buildDescription(item.getDescriptionItems(), descriptionView)
        );
    }
}
