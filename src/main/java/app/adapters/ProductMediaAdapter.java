/*
 * Drives a product media list where each MediaSetModel becomes a row, with an optional header row
 * first and an optional loading row last. Rows are laid out as header when mode is 2, then the
 * data items, then loading when showLoading is set. toDataPosition removes the header offset to
 * turn a list position into an item index. getItemViewType, onBindViewHolder and the loading
 * insert and remove notifications all rely on that mapping. product must be set before any media
 * row is bound, because binding looks up the matching product for each set.
 */
package app.adapters;

import app.holders.AbstractMediaSetViewHolder;
import app.holders.BaseHolder;
import app.holders.LinkTextViewHolder;
import app.holders.LoadingViewHolder;
import app.holders.MediaSetViewHolder;

import app.media.ClickableMediaSetViewHolder;

import app.ui.binding.ItemProductHeaderBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.ProgressBarLayoutBinding;

import app.mediaset3.ProductUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.Product;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProductMediaAdapter extends BaseListAdapter {
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    @NotNull
    private final Context context;
    /**
     * True while the trailing loading row is part of the list. It changes only through showLoading
     * and hideLoading, so the item count and the insert and remove notifications stay in step.
     */
    private boolean showLoading;
    /**
     * Only the value 2 adds the header row. The value is also passed to the header holder when
     * that holder is bound.
     */
    private int mode;
    @Nullable
    private Function3 listener;
    /**
     * Late-initialised: getProduct throws if it is read before setProduct or updateProduct has
     * run.
     */
    public Product product;
    @Nullable
    private Function1 onSetClickListener;
    /**
     * Starts true and is read back only by isHeaderEnabled. Whether the header row exists depends
     * on mode, not on this flag.
     */
    private boolean hasHeader;
    @Nullable
    private Function1 onMediaClickListener;

    public ProductMediaAdapter(@NotNull Context context, @NotNull List items) {
        super(context, items);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        this.context = context;
        this.hasHeader = true;
    }

    /**
     * Counts rows that no item backs: one header in mode 2 plus one loading row, so the result is
     * 0, 1 or 2.
     */
    private final int getExtraCount() {
        int loadingCount = this.showLoading ? 1 : 0;
        return (this.hasHeaderRow() ? 1 : 0) + loadingCount;
    }

    private final boolean hasHeaderRow() {
        return this.mode == 2;
    }

    /**
     * In mode 2, list position 0 is the header, so position 3 maps to item 2 and the header itself
     * maps to -1. In other modes, positions map one to one.
     */
    private final int toDataPosition(int listPosition) {
        return this.hasHeaderRow() ? listPosition - 1 : listPosition;
    }

    public final boolean isHeaderEnabled() {
        return this.hasHeader;
    }

    @NotNull
    public final Product getProduct() {
        Product product = this.product;
        if (product != null) {
            return product;
        }
        // Throws UninitializedPropertyAccessException, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("product");
        return null;
    }

    public final void hideLoading() {
        if (this.showLoading) {
            this.showLoading = false;
            // The loading row sits right after the last data row. With 5 items and a header it is
            // position 6, the same position showLoading inserted.
            this.notifyItemRemoved(this.getItems().size() + (this.hasHeaderRow() ? 1 : 0));
        }

    }

    public final void setHeaderEnabled(boolean enabled) {
        this.hasHeader = enabled;
    }

    public final void setOnSetClick(@Nullable Function1 onSetClick) {
        this.onSetClickListener = onSetClick;
    }

    public final void setOnMediaClick(@Nullable Function1<? super Long, kotlin.Unit> onMediaClick) {
        this.onMediaClickListener = onMediaClick;
    }

    public final void setListener(@Nullable Function3<? super android.widget.ImageView, ? super List<com.brinedex.data.models.mediaset.MediaSetItemLoadImagesModel>, ? super com.brinedex.data.models.mediaset.MediaSetItemLoadImagesModel, kotlin.Unit> listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list and redraws every row, unlike the inherited setItems, which sends no
     * notification.
     */
    public final void setItems2(@NotNull List list) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.setItems(list);
        this.notifyDataSetChanged();
    }

    /**
     * Sends no notification, so rows already on screen keep the old header layout until the list
     * is refreshed.
     */
    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setProduct(@NotNull Product product) {
        Intrinsics.checkNotNullParameter(product, "<set-?>");
        this.product = product;
    }

    public final void showLoading() {
        if (!this.showLoading) {
            this.showLoading = true;
            // Inserts right after the last data row. With 4 items and no header, that is position
            // 4.
            this.notifyItemInserted(this.getItems().size() + (this.hasHeaderRow() ? 1 : 0));
        }

    }

    /**
     * Rows bound before this call keep the product match they got until they are bound again.
     */
    public final void updateProduct(@NotNull Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        this.setProduct(product);
    }

    @Override
    public int getItemCount() {
        int extraCount = this.getExtraCount();
        return super.getItemCount() + extraCount;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The loading row is the position whose item index equals the size. For example, with 4
        // items and a header, position 5 maps to index 4 and gets type 1. With an empty list and
        // no header, position 0 is the loading row.
        if (this.getItems().size() == this.toDataPosition(position)) {
            viewType = 1;
        } else if (position == 0 && this.hasHeaderRow()) {
            // Position 0 in mode 2 maps to index -1, which can never equal a size, so it reaches
            // this branch and becomes the header.
            viewType = 4;
        } else {
            MediaSetModel item = (MediaSetModel)this.getItems().get(this.toDataPosition(position));
            // Items of type 0 use the clickable holder (view type 2); all other item types use the
            // plain media set holder (view type 0).
            viewType = item.getType() == 0 ? 2 : 0;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Bind header view if present
        if (holder instanceof LinkTextViewHolder) {
            LinkTextViewHolder headerHolder = (LinkTextViewHolder) holder;
            headerHolder.bind(this.mode);
            return;
        }

        // Bind media set if there's data
        if (this.toDataPosition(position) < this.getItems().size()) {
            // The guard above skips the loading row, whose index equals the item count. The header
            // row has already returned earlier.
            MediaSetModel mediaSet = (MediaSetModel) this.getItems().get(this.toDataPosition(position));

            // Pass the listeners to the ViewHolder
            if (holder instanceof AbstractMediaSetViewHolder) {
                AbstractMediaSetViewHolder setViewHolder = (AbstractMediaSetViewHolder) holder;
                // Both callbacks are set on every bind, so a recycled holder carries the adapter's
                // current ones.
                setViewHolder.setAdapterCallback(this.listener);
                setViewHolder.setItemLoadListener(this.onSetClickListener);
            }

            // Bind data
            if (holder instanceof ClickableMediaSetViewHolder) {
                // Both holder kinds receive the set plus the product entry that ProductUtils finds
                // for it; only the clickable kind also receives the media-click callback.
                ClickableMediaSetViewHolder clickableHolder = (ClickableMediaSetViewHolder) holder;
                clickableHolder.setOnMediaClick(this.onMediaClickListener);
                clickableHolder.bindMediaSet(
                        mediaSet,
                        ProductUtils.findMatchingProduct(this.getProduct(), mediaSet)
                );
            } else if (holder instanceof MediaSetViewHolder) {
                ((MediaSetViewHolder) holder).bindMediaSet(
                        mediaSet,
                        ProductUtils.findMatchingProduct(this.getProduct(), mediaSet)
                );
            }
        }

        // Start loading indicator
        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingHolder = holder instanceof LoadingViewHolder
                    ? (LoadingViewHolder) holder
                    : null;
            if (loadingHolder != null) {
                loadingHolder.startLoading();
            }
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Create appropriate ViewHolder based on type
        BaseHolder viewHolder;
        // Cases match getItemViewType: 0 is a plain media set, 1 is loading and 2 is a clickable
        // media set. Any other value, which in practice is 4, builds the header.
        switch(viewType) {
            case 0:
                Context context = this.context;
                ListScreenBinding binding = ListScreenBinding.inflate(LayoutInflater.from(context), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                viewHolder = (BaseHolder)(new MediaSetViewHolder(context, binding));
                break;
            case 1:
                context = this.context;
                ProgressBarLayoutBinding progressBinding = ProgressBarLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
                Intrinsics.checkNotNullExpressionValue(progressBinding, "inflate(...)");
                viewHolder = (BaseHolder)(new LoadingViewHolder(context, progressBinding));
                break;
            case 2:
                ClickableMediaSetViewHolder.Companion clickableCompanion = ClickableMediaSetViewHolder.Companion;
                context = this.context;
                ListScreenBinding listBinding = ListScreenBinding.inflate(LayoutInflater.from(context), parent, false);
                Intrinsics.checkNotNullExpressionValue(listBinding, "inflate(...)");
                viewHolder = (BaseHolder)(new ClickableMediaSetViewHolder(context, listBinding));
                break;
            default:
                LinkTextViewHolder.Companion headerCompanion = LinkTextViewHolder.Companion;
                context = this.context;
                ItemProductHeaderBinding headerBinding = ItemProductHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
                Intrinsics.checkNotNullExpressionValue(headerBinding, "inflate(...)");
                viewHolder = (BaseHolder) new LinkTextViewHolder(context, headerBinding);
        }

        return (RecyclerView.ViewHolder)viewHolder;
    }

    @Override
    public void onViewRecycled(@NotNull RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewRecycled(holder);
        // Recycled media set holders are told to stop playback before they are reused for another
        // set.
        if (holder instanceof MediaSetViewHolder) {
            ((MediaSetViewHolder)holder).stopPlayback();
        }

    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
