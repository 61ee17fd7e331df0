/*
 * Shows a mixed settings list in three kinds of row. getItemViewType picks the kind from each
 * item, and onCreateViewHolder builds the matching holder for that kind. onBindViewHolder then
 * binds by the holder's class, so the item at a position must be of the type that chose its
 * holder. Icon rows get the click callback and switch rows get the toggle callback.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ConstraintCaptionBinding;
import app.ui.binding.SwitchItemLayoutBinding;
import app.ui.binding.TextImageLayoutBinding;
import app.ui.settings.SettingRowViewHolder;
import app.ui.settings.SwitchRowViewHolder;
import app.ui.settings.UserInfoViewHolder;

import com.brinedex.data.models.insidedata.SettingUserInfoRowModel;
import com.brinedex.data.models.insidedata.SettingsRowModel;
import com.brinedex.data.models.insidedata.SettingsRowType;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Settings rows: the user info row, rows with an icon that report a tap, and switch rows that
 * report the new checked state.
 */
public final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and read back by onCreateViewHolder.
     */
    private static final int TYPE_USER_INFO = 0;
    private static final int TYPE_ICON = 1;
    private static final int TYPE_SWITCH = 2;

    private final List items;
    private final Function1 onRowClick;
    private final Function2 onRowToggle;

    public SettingsAdapter(List items, Function1 onRowClick, Function2 onRowToggle) {
        this.items = items;
        this.onRowClick = onRowClick;
        this.onRowToggle = onRowToggle;
    }

    @Override
    public int getItemViewType(int position) {
        // A SettingUserInfoRowModel gives the user info row. Any other item must be a
        // SettingsRowModel: only the SWITCH type gives a switch row, and every other row type gets
        // the icon row.
        Object item = items.get(position);
        if (item instanceof SettingUserInfoRowModel) {
            return TYPE_USER_INFO;
        }
        return ((SettingsRowModel) item).getType() == SettingsRowType.SWITCH ? TYPE_SWITCH : TYPE_ICON;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_USER_INFO:
                // The user info holder is the only one that also gets the parent's Context.
                return new UserInfoViewHolder(parent.getContext(), ConstraintCaptionBinding.inflate(inflater, parent, false));
            case TYPE_SWITCH:
                return new SwitchRowViewHolder(SwitchItemLayoutBinding.inflate(inflater, parent, false));
            // Covers TYPE_ICON, and any unknown code also falls back to the icon row.
            default:
                return new SettingRowViewHolder(TextImageLayoutBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // Dispatches on the holder rather than the item; RecyclerView reuses a holder only for
        // positions of the same view type, so the casts below match.
        if (holder instanceof UserInfoViewHolder) {
            ((UserInfoViewHolder) holder).bind((SettingUserInfoRowModel) item);
        } else if (holder instanceof SwitchRowViewHolder) {
            ((SwitchRowViewHolder) holder).bind((SettingsRowModel) item, onRowToggle);
        } else {
            ((SettingRowViewHolder) holder).bind((SettingsRowModel) item, onRowClick);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
