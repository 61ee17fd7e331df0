/*
 * RecyclerView row holder for a settings entry. bind writes the model's name and its optional icon
 * into the wrapped layout binding. It also sends taps on the footer layout to a callback from the
 * caller, passing the bound model. Holders are reused across rows, so bind sets the title color
 * and the icon visibility in every case.
 */
package app.ui.settings;

import app.design.DesignColors;

import app.ui.binding.TextImageLayoutBinding;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brinedex.data.models.insidedata.SettingsRowModel;

import kotlin.jvm.functions.Function1;

public final class SettingRowViewHolder extends RecyclerView.ViewHolder {
    private final TextImageLayoutBinding binding;
    /**
     * This is captured from the inflated layout before any bind. After the holder has shown row 6,
     * rows with other ids go back to the original colors.
     */
    private final ColorStateList defaultTitleColors;

    public SettingRowViewHolder(TextImageLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.defaultTitleColors = binding.titleText.getTextColors();
    }

    private static final void onRowClick(Function1 listener, SettingsRowModel data, View view) {
        listener.invoke(data);
    }

    public final void bind(SettingsRowModel data, Function1 listener) {
        View itemView = this.itemView;
        this.binding.titleText.setText(data.getName());
        // The row with id 6 is drawn in its own text color
        if (data.getId() == 6) {
            this.binding.titleText.setTextColor(ContextCompat.getColor(itemView.getContext(), DesignColors.highlightColor));
        } else {
            this.binding.titleText.setTextColor(this.defaultTitleColors);
        }
        if (data.getIcon() != null) {
            this.binding.iconImage.setImageResource(data.getIcon().intValue());
            this.binding.iconImage.setVisibility(View.VISIBLE);
        } else {
            // 8 is View.GONE, so a row with no icon also gives up the icon's layout space.
            this.binding.iconImage.setVisibility(8);
        }
        this.binding.footerLayout.setOnClickListener(view -> onRowClick(listener, data, view));
    }
}
