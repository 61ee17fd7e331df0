/*
 * Lists LanguageRowModel rows with a single-choice check mark and reports a newly chosen language
 * to the listener given at construction. Each LanguageRowHolder is bound with the shared
 * onRowClick callback, which the holder calls with the model and the row view. That callback hides
 * the check on the previously selected view, shows it on the tapped view, and remembers that view
 * in selectedView. It then invokes the listener. Tapping a row whose check is already visible does
 * nothing.
 */
package app.adapters;

import app.holders.LanguageRowHolder;

import app.res.ResourceIds;

import app.ui.binding.ItemLanguageBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinedex.data.models.insidedata.LanguageRowModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LanguageAdapter extends RecyclerView.Adapter {
    @NotNull
    private final List items;
    @NotNull
    private final Function1 listener;
    /**
     * Row view whose check was last shown by a tap. It stays null until the first tap, so the
     * first selection has no earlier check to hide.
     */
    private View selectedView;
    @NotNull
    private Function2 onRowClick;

    public LanguageAdapter(@NotNull List list, @NotNull Function1 listener) {
        super();
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.items = list;
        this.listener = listener;
        this.onRowClick = (Function2)(new Function2() {
            public final void handleClick(LanguageRowModel model, View view) {
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(view, "view");
                ImageView check = (ImageView)view.findViewById(ResourceIds.languageCheck);
                // A visible check means this row is already selected, so the listener is not
                // called again for it.
                if (check.getVisibility() != View.VISIBLE) {
                    View previousView = LanguageAdapter.this.selectedView;
                    ImageView selectedCheck = null;
                    if (previousView != null) {
                        selectedCheck = (ImageView)previousView.findViewById(ResourceIds.languageCheck);
                    }

                    if (selectedCheck != null) {
                        selectedCheck.setVisibility(View.GONE);
                    }

                    check.setVisibility(View.VISIBLE);
                    // Remembered so that the next tap on a different row can hide this check.
                    LanguageAdapter.this.selectedView = view;
                    LanguageAdapter.this.getListener().invoke(model);
                }

            }

            @Override
            public Object invoke(Object model, Object view) {
                this.handleClick((LanguageRowModel)model, (View)view);
                return Unit.INSTANCE;
            }
        });
    }

    @NotNull
    public final Function1 getListener() {
        return this.listener;
    }

    public void bindItem(@NotNull LanguageRowHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind((LanguageRowModel)this.items.get(position), this.onRowClick);
    }

    @NotNull
    @Override
    public LanguageRowHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemLanguageBinding binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new LanguageRowHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        bindItem((LanguageRowHolder) holder, position);
    }
}
