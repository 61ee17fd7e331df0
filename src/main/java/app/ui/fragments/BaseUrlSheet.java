/*
 * Bottom sheet that shows every BaseUrlSetting entry as a tappable row and reports the chosen
 * entry to the callback given at construction. onCreateView inflates the layout and keeps the
 * binding. onViewCreated then adds the rows and wires up the close button. Both row and close
 * clicks dismiss the sheet by looking it up under a fragment tag. hideKeyboard lets a host hide
 * the soft keyboard from the dialog's content view.
 */
package app.ui.fragments;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.StyleIds;
import app.settings.BaseUrlSetting;
import app.ui.binding.BaseUrlBinding;
import app.util.KeyboardUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brinedex.misc.extensions.ContextExtensionsKt;

public final class BaseUrlSheet extends BottomSheetDialogFragment implements KeyboardHost {
    public static final Companion Companion = new Companion(null);
    private BaseUrlBinding binding;
    /**
     * Receives the tapped setting, and is invoked before the sheet is dismissed.
     */
    private final Function1<? super BaseUrlSetting, ?> callback;

    public BaseUrlSheet(Function1<? super BaseUrlSetting, ?> function1) {
        super();
        Intrinsics.checkNotNullParameter(function1, "callback");
        this.callback = function1;
    }

    /**
     * Dismisses only a DialogFragment registered under the tag BaseUrlDialogFragment, so the sheet
     * must be shown under that tag for clicks to close it. A null activity or a missing tag leaves
     * the sheet open. A fragment of another type under that tag would fail the cast.
     */
    private final void dismissBaseUrlDialog(FragmentActivity activity) {
        FragmentManager fragmentManager;
        Fragment fragment;
        if (activity != null && (fragmentManager = activity.getSupportFragmentManager()) != null) {
            fragment = fragmentManager.findFragmentByTag("BaseUrlDialogFragment");
        } else {
            fragment = null;
        }
        if (fragment != null) {
            ((DialogFragment) fragment).dismiss();
        }
    }

    private static final void onUrlSettingClicked(BaseUrlSheet sheet, BaseUrlSetting urlSetting, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        Intrinsics.checkNotNullParameter(urlSetting, "$urlSetting");
        // The callback runs first, so it gets the selection even when the dismiss finds nothing to
        // close.
        sheet.callback.invoke(urlSetting);
        sheet.dismissBaseUrlDialog(sheet.getActivity());
    }

    private static final void onCloseClicked(BaseUrlSheet sheet, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        sheet.dismissBaseUrlDialog(sheet.getActivity());
    }

    @Override
    public void hideKeyboard() {
        // requireDialog throws if the dialog has not been created yet, so call this only while the
        // sheet is showing.
        View viewFindViewById = requireDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        KeyboardUtils.hideKeyboard(viewFindViewById);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with no parent and not attached; the returned root becomes the sheet's content.
        BaseUrlBinding baseUrlBindingInflate = BaseUrlBinding.inflate(layoutInflater, null, false);
        Intrinsics.checkNotNullExpressionValue(baseUrlBindingInflate, "inflate(...)");
        this.binding = baseUrlBindingInflate;
        if (baseUrlBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            baseUrlBindingInflate = null;
        }
        return baseUrlBindingInflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        BaseUrlBinding baseUrlBinding;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // One clickable row per base URL option, inserted after the first child of the container.
        int index = 0;
        for (BaseUrlSetting baseUrlSetting : (BaseUrlSetting[]) BaseUrlSetting.getEntries().toArray(new BaseUrlSetting[0])) {
            // Incrementing before addView puts the first entry at position 1. With three entries,
            // the rows land at 1, 2 and 3, in getEntries order below the original first child.
            index++;
            // The theme wrapper gives each row the sheet item style.
            TextView textView = new TextView(new ContextThemeWrapper(requireContext(), StyleIds.sheetItemStyle), null, 0);
            // -1 is MATCH_PARENT for both width and height.
            textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            int iDpToPxInt = ContextExtensionsKt.dpToPxInt(context, 16);
            Context context2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(context2, "requireContext(...)");
            // Adds 16 dp of top and bottom padding, converted to pixels for the current display
            // density.
            textView.setPadding(0, iDpToPxInt, 0, ContextExtensionsKt.dpToPxInt(context2, 16));
            // A generated id gives each dynamically created row its own view id.
            textView.setId(View.generateViewId());
            textView.setText(baseUrlSetting.getLabel());
            // Each listener captures its own setting, so a tap reports that row's entry rather
            // than the last one created.
            textView.setOnClickListener(clickedView -> onUrlSettingClicked(this, baseUrlSetting, clickedView));
            textView.setBackgroundResource(DrawableIds.itemBackground);
            BaseUrlBinding baseUrlBinding2 = this.binding;
            if (baseUrlBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                baseUrlBinding2 = null;
            }
            baseUrlBinding2.container.addView(textView, index);
        }
        BaseUrlBinding baseUrlBinding3 = this.binding;
        if (baseUrlBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            baseUrlBinding = null;
        } else {
            baseUrlBinding = baseUrlBinding3;
        }
        // Closing only dismisses the sheet; the callback is not invoked.
        baseUrlBinding.closeButton.setOnClickListener(clickedView -> onCloseClicked(this, clickedView));
    }

    @Override
    public int getTheme() {
        return StyleIds.bottomSheetTheme;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
