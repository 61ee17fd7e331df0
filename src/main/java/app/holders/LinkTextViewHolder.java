/*
 * Fills a product header row with text whose second half is drawn in the link color, and wires
 * taps that open a support page through the IntentUtils of the hosting activity. bind picks the
 * text pair from the row type. Only type 2 makes the header text itself tappable, while the
 * support icon opens the page for every type.
 */
package app.holders;

import app.input.IntentUtils;

import app.res.IntegerIds;
import app.res.StringIds;

import app.ui.binding.ItemProductHeaderBinding;

import app.base.BaseActivity;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LinkTextViewHolder extends BaseHolder {
    public static final Companion Companion = new Companion(null);
    private final ItemProductHeaderBinding binding;
    private IntentUtils linkOpener;

    public LinkTextViewHolder(Context context, ItemProductHeaderBinding binding) {
        super(context, binding.getRoot());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        // The context must be a BaseActivity, or this cast throws ClassCastException while the
        // holder is being created.
        this.linkOpener = ((BaseActivity) context).getBaseActivityComponent().getIntentUtils();
    }


    /**
     * Joins the two parts with one space and colors only the second. For example, "Need help?" (10
     * chars) and "Contact" (7) give a span from 11 to 18. Only color is applied, so taps reach the
     * view's click listener, not the span.
     */
    private final Spannable buildLinkedText(String nonClickablePart, String clickablePart) {
        SpannableString spannableString = new SpannableString(nonClickablePart + " " + clickablePart);
        int spanLength = clickablePart.length();
        int spanStart = nonClickablePart.length() + 1;
        spannableString.setSpan(new ForegroundColorSpan(
            getColor(IntegerIds.linkTextColor)
        ), spanStart, spanStart + spanLength, 33);
        return spannableString;
    }

    public final void bind(int type) {
        ItemProductHeaderBinding views = binding;
        if (type == 2) {
            views.headerText.setText(buildLinkedText(getString2(StringIds.supportLinkPrefix), getString2(StringIds.supportLinkText)));
            views.headerText.setMovementMethod(LinkMovementMethod.getInstance());
            views.headerText.setOnClickListener((v) -> {
                onLinkClicked(this, v);
            });
        } else {
            views.headerText.setText(buildLinkedText(getString2(StringIds.headerPrefix), getString2(StringIds.headerHighlight)));
            // Clearing the listener and movement method matters because a recycled holder may
            // still carry the clickable setup from an earlier type 2 bind.
            views.headerText.setOnClickListener(null);
            views.headerText.setMovementMethod(null);
        }
        views.supportIcon.setOnClickListener((v) -> {
            onSupportClicked(this, v);
        });
    }

    /**
     * Both tap handlers open the same fixed support address through the activity's IntentUtils.
     */
    private static final void onLinkClicked(LinkTextViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        holder.linkOpener.openUrl("http://support.example/");
    }

    private static final void onSupportClicked(LinkTextViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        holder.linkOpener.openUrl("http://support.example/");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
