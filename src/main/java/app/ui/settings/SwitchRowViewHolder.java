/*
 * RecyclerView row holder for a settings entry with a toggle. bind always shows the title. For
 * SwitchSettingRowModel data it also sets the switch from the model and sends each change, as the
 * model and a Boolean, to a two-argument callback from the caller.
 */
package app.ui.settings;

import app.ui.binding.SwitchItemLayoutBinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brinedex.data.models.insidedata.SettingsRowModel;
import com.brinedex.data.models.insidedata.SwitchSettingRowModel;

import kotlin.jvm.functions.Function2;

public final class SwitchRowViewHolder extends RecyclerView.ViewHolder {
    private final SwitchItemLayoutBinding binding;

    public SwitchRowViewHolder(SwitchItemLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    private static final void onSwitchChanged(SettingsRowModel data, Function2 listener, CompoundButton button, boolean checked) {
        ((SwitchSettingRowModel) data).setChecked(checked);
        listener.invoke(data, Boolean.valueOf(checked));
    }

    private static final void onRowClicked(SwitchRowViewHolder holder, View view) {
        SwitchCompat switchCompat = holder.binding.toggleSwitch;
        // A switch row has a checked-change listener, so flipping it here runs onSwitchChanged. A
        // row tap therefore updates the model and calls the callback just as a direct tap would.
        switchCompat.setChecked(!switchCompat.isChecked());
    }

    public final void bind(SettingsRowModel data, Function2 listener) {
        this.binding.titleText.setText(data.getName());
        // Other row types get only the title; the switch keeps whatever state it had before, but
        // its listener is cleared.
        this.binding.toggleSwitch.setOnCheckedChangeListener(null);
        if (data instanceof SwitchSettingRowModel) {
            // The listener was removed just above. Setting the saved state here therefore triggers
            // neither onSwitchChanged nor a listener left over from the row this holder showed
            // before.
            this.binding.toggleSwitch.setChecked(((SwitchSettingRowModel) data).isChecked());
            this.binding.toggleSwitch.setOnCheckedChangeListener((button, checked) -> onSwitchChanged(data, listener, button, checked));
        }
        // Tapping anywhere on the row flips the switch
        this.binding.innerLayout.setOnClickListener(view -> onRowClicked(this, view));
    }
}
