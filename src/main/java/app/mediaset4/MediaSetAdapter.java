/*
 * Shows one media set as a RecyclerView list with three fixed rows followed by one image row per
 * loaded image model. The first fixed row is bound to the media set, the second to its
 * description, and the third is a time or status row chosen by the set's type. getItemViewType
 * maps each position to a view type, onCreateViewHolder inflates the matching binding and holder,
 * and onBindViewHolder feeds that holder the shared mediaSet, product or image model. Image rows
 * sit three positions after their list index, and image clicks are forwarded to the optional
 * clickListener.
 */
package app.mediaset4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BaseListAdapter;
import app.holders.ArchivedTimeViewHolder;
import app.holders.BaseHolder;
import app.holders.DeliveryTimeViewHolder;
import app.holders.ImageItemViewHolder;
import app.holders.MediaSetDescriptionViewHolder;
import app.holders.MediaSetItemViewHolder2;
import app.input.DescriptionBuilder;
import app.mediaset3.ProductUtils;
import app.mediaset.submit.ArchivedStatusViewController;
import app.mediaset.submit.ReadyStatusViewController;
import app.ui.binding.ArchivedTimeBinding;
import app.ui.binding.ImageItemBinding;
import app.ui.binding.MediaSetDescriptionBinding;
import app.ui.binding.MediaSetItemBinding;
import app.ui.binding.TextOverlayBinding;
import app.ui.binding.WrapperBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.brinedex.data.models.mediaset.MediaSetDescriptionModel;
import com.brinedex.data.models.mediaset.MediaSetItemImagesModel;
import com.brinedex.data.models.mediaset.MediaSetItemLoadImagesModel;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.Product;

public final class MediaSetAdapter extends BaseListAdapter {

	private final Context context;
	private MediaSetItemImagesModel itemImages;
	private MediaSetModel mediaSet;
	private Product product;
	private Function1 headerLoader;
	private Function1 footerLoader;

	public MediaSetAdapter(
					Context context,
					MediaSetItemImagesModel mediaSetItemImagesModel,
					MediaSetModel mediaSet,
					Product product) {

		// The base adapter gets the list inside the images model, so getItems() is that list; the
		// model itself is kept for building the description.
		super(context, mediaSetItemImagesModel.getMediaSetItemImagesList());
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(mediaSetItemImagesModel, "mediaSetItemImagesModel");
		// product is not null-checked here and is handed as-is to ProductUtils, the description
		// builder and the time holders.
		Intrinsics.checkNotNullParameter(mediaSet, "mediaSetItem");

		this.context = context;
		this.itemImages = mediaSetItemImagesModel;
		this.mediaSet = mediaSet;
		this.product = product;
	}

	/**
	 * Binds the image model at position minus the fixed rows, so position 4 binds item 1, together
	 * with the aspect ratio ProductUtils derives from product.
	 */
	private void bindImageItem(ImageItemViewHolder holder, int position) {
		ImageItemViewHolder imageItemViewHolder = holder;
		imageItemViewHolder.setTitleClickHandler(footerLoader);
		imageItemViewHolder.setHeaderClickHandler(headerLoader);
		imageItemViewHolder.bind((MediaSetItemLoadImagesModel) getItems().get(position - getFixedItemCount()), ProductUtils.getAspectRatio(product));
	}

	/**
	 * getItemCount, getItemViewType and bindImageItem all rely on this value, so a change here
	 * must match the position switch below.
	 */
	private int getFixedItemCount() {
		mediaSet.getType();
		// every media set type has the same three fixed rows
		return 3;
	}

	/**
	 * Optional listener that receives the clicked image view, the whole item list, the clicked
	 * model and the position reported by the holder.
	 */
	private Function4 clickListener;

	public Function4 getClickListener() {
		return clickListener;
	}

	public void setClickListener(Function4 onImageItemClickListener) {
		this.clickListener = onImageItemClickListener;
	}

	@Override
	public int getItemCount() {
		// Five image models give 5 + 3 = 8 rows.
		return super.getItemCount() + getFixedItemCount();
	}

	@Override
	public int getItemViewType(int position) {
		// Positions 0 and 1 use view types 0 and 1, which onCreateViewHolder turns into the media
		// set row and the description row.
		switch (position) {
			case 0: {
				return 0;
			}
			case 1: {
				return  1;
			}
			case 2: {
				// Set type 1 gets the delivery-time row (10), type 3 the archived-status row (11)
				// and type 2 the ready-status row (12); any other type leaves this switch and
				// returns 2 below, so position 2 becomes an image row.
				switch (mediaSet.getType()) {
					case 1:
						return 10;
					case 2:
						return 12;
					case 3:
						return 11;
				}
			}
		}
		// Every position from 3 on is an image row, built by the default branch of
		// onCreateViewHolder.
		return 2;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		// The position check keeps the item index passed to bindImageItem at zero or above.
		if (holder instanceof ImageItemViewHolder && position >= getFixedItemCount()) {
			ImageItemViewHolder imageHolder = (ImageItemViewHolder) holder;
			// A fresh listener is set on every bind, replacing the one from the holder's previous
			// bind.
			imageHolder.setClickListener(new Function3() {
				@Override
				public Object invoke(Object image, Object item, Object position) {
					onImageClick((ImageView)image, (MediaSetItemLoadImagesModel)item, ((Number)position).intValue());
					return Unit.INSTANCE;
				}

				public final void onImageClick(ImageView image, MediaSetItemLoadImagesModel item, int position) {
					Intrinsics.checkNotNullParameter(image, "image");
					Intrinsics.checkNotNullParameter(item, "item");
					Function4 listener = MediaSetAdapter.this.getClickListener();
					// With no clickListener set, the click is dropped.
					if (listener != null)
						listener.invoke(image, MediaSetAdapter.this.getItems(), item, position);
				}
			});
			bindImageItem(imageHolder, position);
		} else if (holder instanceof MediaSetItemViewHolder2) {
			((MediaSetItemViewHolder2) holder).bind(mediaSet, null);
		} else if (holder instanceof ArchivedTimeViewHolder) {
			((ArchivedTimeViewHolder) holder).bind(mediaSet, product);
		} else if (holder instanceof DeliveryTimeViewHolder) {
			((DeliveryTimeViewHolder) holder).bind(mediaSet, product);
		} else if (holder instanceof MediaSetDescriptionViewHolder) {
			// The description is rebuilt on every bind from the current itemImages and mediaSet.
			MediaSetDescriptionModel description = (new DescriptionBuilder(context, product)).buildMediaSetDescription(itemImages, mediaSet);
			((MediaSetDescriptionViewHolder) holder).bindDescription(description);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		BaseHolder viewHolder;
		// View types 0, 1, 10, 11 and 12 get their own layouts; any other value, which
		// getItemViewType gives as 2, gets an image row.
		switch (viewType) {
			case 0: {
				Context context = this.context;
				MediaSetItemBinding binding = MediaSetItemBinding.inflate(LayoutInflater.from(context), parent, false);
				Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
				viewHolder = (BaseHolder)(new MediaSetItemViewHolder2(context, binding));
				break;
			}
			case 1: {
				Context context = this.context;
				MediaSetDescriptionBinding binding = MediaSetDescriptionBinding.inflate(LayoutInflater.from(context), parent, false);
				Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
				viewHolder = (BaseHolder)(new MediaSetDescriptionViewHolder(context, binding));
				break;
			}
			case 10: {
				Context context = this.context;
				WrapperBinding binding = WrapperBinding.inflate(LayoutInflater.from(context), parent, false);
				Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
				viewHolder = (BaseHolder)(new DeliveryTimeViewHolder(context, binding));
				break;
			}
			case 11: {
				Context context = this.context;
				ArchivedTimeBinding binding = ArchivedTimeBinding.inflate(LayoutInflater.from(context), parent, false);
				viewHolder = (BaseHolder)(new PrimaryItemHolder(context, binding));
				break;
			}
			case 12: {
				Context context = this.context;
				ArchivedTimeBinding binding = ArchivedTimeBinding.inflate(LayoutInflater.from(context), parent, false);
				viewHolder = (BaseHolder)(new SecondaryItemHolder(context, binding));
				break;
			}
			default: {
				Object placeholder = ImageItemViewHolder.Companion;
				Context context = this.context;
				ImageItemBinding binding = ImageItemBinding.inflate(LayoutInflater.from(context), parent, false);
				Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
				viewHolder = (BaseHolder)(new ImageItemViewHolder(context, binding));
				break;
			}
		}
		return (RecyclerView.ViewHolder)viewHolder;
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		super.onViewRecycled(holder);
		// Delivery-time holders have their animations stopped when recycled, before the holder is
		// bound again.
		if (holder instanceof DeliveryTimeViewHolder) {
			((DeliveryTimeViewHolder) holder).stopAnimations();
		}
	}

	public static final Companion Companion = new Companion(null);

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {}
	}

	/**
	 * Status row for set type 3 (view type 11); being an ArchivedTimeViewHolder, it is bound with
	 * mediaSet and product by onBindViewHolder and gives its overlay an
	 * ArchivedStatusViewController.
	 */
	public static final class PrimaryItemHolder extends ArchivedTimeViewHolder {
		PrimaryItemHolder(Context context, ArchivedTimeBinding binding) {
			super(context, binding);
			Intrinsics.checkNotNull(binding);
		}

		@Override
		public ArchivedStatusViewController createArchivedStatusController(TextOverlayBinding view) {
			Intrinsics.checkNotNullParameter(view, "view");
			return new ArchivedStatusViewController(view);
		}
	}

	/**
	 * Status row for set type 2 (view type 12); it gives its overlay a ReadyStatusViewController,
	 * which the return type shows is an ArchivedStatusViewController.
	 */
	public static final class SecondaryItemHolder extends ArchivedTimeViewHolder {
		SecondaryItemHolder(Context context, ArchivedTimeBinding binding) {
			super(context, binding);
			Intrinsics.checkNotNull(binding);
		}

		@Override
		public ArchivedStatusViewController createArchivedStatusController(TextOverlayBinding view) {
			Intrinsics.checkNotNullParameter(view, "view");
			return new ReadyStatusViewController(view);
		}
	}
}
