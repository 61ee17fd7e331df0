/*
 * Binds a language row: it shows the name and calls the given listener with the row data and a
 * view. During bind it calls the listener once with the whole item view when the row is selected,
 * and on each tap it calls it with the view that was clicked. Unlike the other holders here, it
 * extends RecyclerView.ViewHolder directly and keeps no Context.
 */
package app.holders;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemLanguageBinding;

import com.brinedex.data.models.insidedata.LanguageRowModel;

public final class LanguageRowHolder extends RecyclerView.ViewHolder {

    private final ItemLanguageBinding binding;

    public LanguageRowHolder(ItemLanguageBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void bind(LanguageRowModel data, Function2 listener) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(listener, "listener");
        binding.languageName.setText(data.getName());
        if (data.isSelected()) {
            View row = this.itemView;
            Intrinsics.checkNotNullExpressionValue(row, "itemView");
            listener.invoke(data, row);
        }
        // The listener is captured per bind rather than stored, so every bind must pass it.
        binding.row.setOnClickListener((view) -> onRowClick(listener, data, view));
    }

    private static final void onRowClick(Function2 $listener, LanguageRowModel $data, View it) {
        Intrinsics.checkNotNullParameter($listener, "$listener");
        Intrinsics.checkNotNullParameter($data, "$data");
        Function2 function2 = $listener;

        Intrinsics.checkNotNull(it);
        function2.invoke($data, it);
    }
}
