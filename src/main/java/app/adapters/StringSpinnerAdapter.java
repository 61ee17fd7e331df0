/*
 * Backs a spinner over a list of strings and shows a check mark next to the selected entry in the
 * drop-down. getView fills the closed spinner's text. getDropDownView fills each drop-down row,
 * shows the check only on selectedPosition and sets a tap handler. A tap sends a back key to close
 * the drop-down. If the tapped row differs from the current selection, the tap also moves the
 * check, calls the listener with isUserClick true and records the new position.
 */
package app.adapters;

import app.res.LayoutIds;
import app.res.ResourceIds;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringSpinnerAdapter extends BaseAdapter {
    @NotNull
    private final Context context;
    @NotNull
    private List items;
    @NotNull
    private final SelectionListener listener;
    /**
     * Drop-down row view that last received the check from a tap. While it is null, there is no
     * earlier check for markSelected to hide.
     */
    @Nullable
    private View selectedView;
    /**
     * Index of the selected string. It starts at 0 and changes on a drop-down tap or through
     * setSelectedPosition. setSelectedPosition neither notifies the listener nor redraws.
     */
    private int selectedPosition = 0;

    public StringSpinnerAdapter(@NotNull Context context, @NotNull List items, @NotNull SelectionListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.items = items;
        this.listener = listener;
        // Report the initial selection to the listener
        this.listener.onProductSelected(this.selectedPosition, false);
    }

    // Sends a back key press (down and up) to the root view
    private final void dispatchBack(ViewGroup parent) {
        View rootView = ((View) parent).getRootView();
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP, and key code 4 is KEYCODE_BACK, so the root
        // view handles the pair like a press of the back button.
        KeyEvent v = new KeyEvent(0, 4);
        rootView.dispatchKeyEvent(v);
        v = new KeyEvent(1, 4);
        rootView.dispatchKeyEvent(v);
    }

    private static final void getDropDownView$lambda(StringSpinnerAdapter this$0, ViewGroup $parent, int i, View $viewNotNull, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($parent, "$parent");
        Intrinsics.checkNotNullParameter($viewNotNull, "$viewNotNull");
        this$0.dispatchBack((ViewGroup) $parent);
        // The back key is sent even when the tapped row is already selected, so tapping it again
        // only closes the drop-down without calling the listener.
        if (i != this$0.selectedPosition) {
            this$0.markSelected($viewNotNull);
            this$0.listener.onProductSelected(i, true);
            this$0.selectedPosition = i;
        }
    }

    private final String getItemText(int position) {
        // Positions out of range show empty text instead of throwing, unlike getItem.
        return (position >= 0 && position < this.items.size()) ? (String) this.items.get(position) : "";
    }

    private final View getOrCreateView(View convertView, ViewGroup parent, int layoutId) {
        // Reuses the recycled view when one is given. Otherwise it inflates the layout against the
        // parent without attaching it, because an adapter must return an unattached view.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(layoutId, (ViewGroup) parent, false);
            Intrinsics.checkNotNull(convertView);
        }
        return convertView;
    }

    private final void markSelected(View view) {
        View checkedView = view.findViewById(ResourceIds.spinnerCheck);
        ImageView checkImage = (ImageView) checkedView;
        // 0 is View.VISIBLE and 8 is View.GONE. If the tapped view's check is already visible,
        // nothing changes; otherwise the previous view's check is hidden before this one is shown.
        if (checkImage.getVisibility() != 0) {
            View previousView = this.selectedView;
            ImageView selectedCheck = null;
            if (previousView != null) {
                selectedCheck = (ImageView) previousView.findViewById(ResourceIds.spinnerCheck);
            }
            if (selectedCheck != null) {
                selectedCheck.setVisibility(8);
            }
            checkImage.setVisibility(0);
            this.selectedView = view;
        }

    }

    @NonNull
    @Override
    public String getItem(int position) {
        return (String) this.items.get(position);
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @NotNull
    @Override
    public View getDropDownView(int position, @Nullable View v, @NonNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewNotNull = this.getOrCreateView(v, parent, LayoutIds.dropDownItem);
        TextView text = (TextView) viewNotNull.findViewById(ResourceIds.spinnerDropDownText);
        View check = viewNotNull.findViewById(ResourceIds.spinnerCheck);
        ImageView checkImage = (ImageView) check;
        // Visibility is reset from selectedPosition on every call, because a recycled row may
        // still show the check it had for another entry.
        if (position == this.selectedPosition) {
            if (checkImage.getVisibility() != 0) {
                checkImage.setVisibility(0);
            }
        } else if (checkImage.getVisibility() == 0) {
            checkImage.setVisibility(8);
        }

        // The handler captures this position and this view, so a tap acts on the row as it was
        // last filled.
        viewNotNull.setOnClickListener((v2) -> getDropDownView$lambda(this, parent, position, viewNotNull, v2));
        text.setText(this.getItemText(position));
        return viewNotNull;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @NotNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewNotNull = this.getOrCreateView(convertView, parent, LayoutIds.item);
        TextView text = (TextView) viewNotNull.findViewById(ResourceIds.spinnerText);
        text.setText(this.getItemText(position));
        return viewNotNull;
    }

    /**
     * Replaces the list and redraws. selectedPosition is kept unchanged.
     */
    public final void setItems(@NotNull List itemsParam) {
        Intrinsics.checkNotNullParameter(itemsParam, "items");
        this.items = itemsParam;
        this.notifyDataSetChanged();
    }

    public interface SelectionListener {
        void onProductSelected(int position, boolean isUserClick);
    }
}
