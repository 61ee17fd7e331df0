/*
 * Lists CarModel entries as three-text rows. onCreateViewHolder wraps a LinearTextTripleBinding in
 * a CarDescriptionHolder, and onBindViewHolder fills it with the item at the given position. The
 * click handler closes over the CarModel object itself rather than its position, so dispatchClick
 * hands that exact object to the listener from setClickListener. This class does not override
 * getItemViewType, and onCreateViewHolder ignores viewType.
 */
package app.adapters;

import app.holders.CarDescriptionHolder;

import app.ui.binding.LinearTextTripleBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinedex.data.models.todo.CarModel;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class CarAdapter extends BaseListAdapter {

    private final Context context;

    /**
     * Stays null until setClickListener is called, and dispatchClick skips the call while it is
     * null.
     */
    private Function1 clickListener;

    public CarAdapter(Context context, List<CarModel> items) {
        super(context, items);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        this.context = context;

    }

    /**
     * $item is the captured row object. The null check on it runs before the listener is
     * consulted.
     */
    private static final void dispatchClick(CarAdapter adapter, CarModel model, View view) {
        Function1 function1;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(model, "$item");
        if (adapter.clickListener != null && (function1 = adapter.clickListener) != null) {
            function1.invoke(model);
        }
    }

    public final void setClickListener(Function1<? super CarModel, kotlin.Unit> function1) {
        this.clickListener = function1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof CarDescriptionHolder) {
            // Read once and shared by bind and the click lambda. A tap therefore reports the
            // object this row was bound with, even if the list changes before the row is bound
            // again.
            final CarModel item = (CarModel) getItems().get(position);
            ((CarDescriptionHolder) holder).bind(item);
            holder.itemView.setOnClickListener(view -> dispatchClick(this, item, view));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = this.context;
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
        // attachToRoot is false here, and the returned view is attached later by RecyclerView
        // during layout.
        LinearTextTripleBinding linearTextTripleBindingInflate = LinearTextTripleBinding.inflate(layoutInflaterFrom, parent, false);
        Intrinsics.checkNotNullExpressionValue(linearTextTripleBindingInflate, "inflate(...)");
        return new CarDescriptionHolder(context, linearTextTripleBindingInflate);
    }
}
