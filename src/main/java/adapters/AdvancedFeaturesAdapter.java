/*
 * Shows a list of settings rows as switch rows: each position gets a SwitchRowViewHolder bound to
 * its item and to the shared toggle callback, which is passed to the holder unchanged.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SwitchItemLayoutBinding;
import app.ui.settings.SwitchRowViewHolder;

import com.brinedex.data.models.insidedata.SettingsRowModel;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Switch rows for the advanced features; each toggle reports the row and its new checked state.
 */
public final class AdvancedFeaturesAdapter extends RecyclerView.Adapter<SwitchRowViewHolder> {
    /**
     * Raw list, so every element must be a SettingsRowModel, because onBindViewHolder casts each
     * one.
     */
    private final List items;
    private final Function2 onToggle;

    public AdvancedFeaturesAdapter(List items, Function2 onToggle) {
        this.items = items;
        this.onToggle = onToggle;
    }

    @Override
    public SwitchRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        return new SwitchRowViewHolder(SwitchItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(SwitchRowViewHolder holder, int position) {
        holder.bind((SettingsRowModel) items.get(position), onToggle);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
