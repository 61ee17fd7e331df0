/*
 * Shows Camera360Model items as side-menu status rows. Each row is a CameraSideMenuStatusHolder on
 * a LinearDividerBinding layout whose width is forced to the value given at construction. Binding
 * passes only the model's camera side-menu model to the holder. getCameraModel lets callers look
 * up an item by position without going past the end of the list.
 */
package app.adapters;

import app.holders.CameraSideMenuStatusHolder;

import app.ui.binding.LinearDividerBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinedex.data.models.misc.Camera360Model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Camera360Adapter extends BaseListAdapter {
    @NotNull
    private final Context context;
    private final int width;

    public Camera360Adapter(@NotNull Context context, @NotNull List items, int width) {
        super(context, items);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        this.context = context;
        this.width = width;
    }

    @Nullable
    public final Camera360Model getCameraModel(int position) {
        // Positions at or beyond the size return null; with 3 items, position 3 gives null. The
        // position must not be negative.
        return position >= this.getItems().size() ? null : (Camera360Model)this.getItems().get(position);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are skipped.
        if (holder instanceof CameraSideMenuStatusHolder) {
            ((CameraSideMenuStatusHolder)holder).bindItem(((Camera360Model)this.getItems().get(position)).getCameraSideMenuModel());
        }

    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LinearDividerBinding binding = LinearDividerBinding.inflate(LayoutInflater.from(this.context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        RecyclerView.ViewHolder holder = new CameraSideMenuStatusHolder(this.context, binding);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The row is inflated against the parent, so its layout params already exist. Only their
        // width is overwritten, which gives every row the constructor's width.
        layoutParams.width = this.width;
        return holder;
    }
}
