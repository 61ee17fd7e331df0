package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.holders.CameraSideMenuItemHolder;
import app.ui.binding.CameraSideMenuItemBinding;

import com.brinedex.data.models.misc.CameraSideMenuModel;
import com.brinedex.data.models.misc.SideMenuModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The camera's side menu: one row per position of the media set. Rows align to the side the menu
 * stands on (mirrored when the layout is turned), and a tap reports the row's model.
 */
public final class CameraPreviewAdapter extends BaseListAdapter {
    private final Context context;
    private boolean mirrored;
    private Function1 itemClickListener;

    public CameraPreviewAdapter(Context context, List<CameraSideMenuModel> items) {
        super(context, items);
        this.context = context;
    }

    /** The video camera's side menu; 1 mirrors the rows. */
    public CameraPreviewAdapter(Context context, List<? extends SideMenuModel> items, int mirrored) {
        super(context, items);
        this.context = context;
        this.mirrored = mirrored == 1;
    }

    /** Takes effect on the next bind; the caller refreshes the list. */
    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void setOnItemClickListener(Function1 listener) {
        this.itemClickListener = listener;
    }

    public void setItemClickListener(Function1<SideMenuModel, kotlin.Unit> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CameraSideMenuItemBinding binding =
                CameraSideMenuItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CameraSideMenuItemHolder(context, binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItems().get(position);
        if (item instanceof CameraSideMenuModel) {
            ((CameraSideMenuItemHolder) holder).bindItem((CameraSideMenuModel) item, mirrored);
        }
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.invoke(item);
            }
        });
    }
}
