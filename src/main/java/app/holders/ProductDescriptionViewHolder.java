package app.holders;

import app.input.DescriptionBuilder;

import app.res.PluralIds;

import app.ui.binding.ItemProductBinding;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinedex.data.models.product.Product;
import com.brinedex.data.models.product.ProductDescriptionModel;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDescriptionViewHolder extends BaseHolder {

    private final ItemProductBinding binding;

    public ProductDescriptionViewHolder(Context context, ItemProductBinding binding) {
        super(context, binding.getRoot());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binding, "binding");
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        this.binding = binding;
    }

    public final void bind(Product product) {
        // The description is built before the null check, so the builder also runs for a null
        // product.
        ProductDescriptionModel details = new DescriptionBuilder(getContext2(), product).buildProductDescription();
        // With no product, none of the views is touched and they keep their previous text.
        if (product == null) {
            return;
        }
        String name = product.getName();
        this.binding.nameText.setText(name != null ? name : "");
        TextView textView = this.binding.cartridgePhotosText;
        Integer cartridgeCount = product.getCartridgePhotosCount();
        // Quantity 0 is passed, so the plural form for zero is used whatever the actual count; the
        // count is only prepended as text.
        String quantityString = getContext2().getResources().getQuantityString(PluralIds.nn_top_element_count, 0);
        textView.setText(cartridgeCount + " " + quantityString);
        TextView specialText = this.binding.specialPhotosText;
        Integer specialCount = product.getSpecialPhotosCount();
        String specialQuantityString = getContext2().getResources().getQuantityString(PluralIds.nn_top_element_counet_sp, 0);
        specialText.setText(specialCount + " " + specialQuantityString);
        this.binding.deliveryTimeText.setText(details.getDeliveryTime());
        this.binding.imageRatioText.setText(details.getImageRatio());
        this.binding.resolutionText.setText(details.getImageDeliveryResolution());
        this.binding.fileTypeText.setText(details.getImageDeliveryFileType());
    }
}
