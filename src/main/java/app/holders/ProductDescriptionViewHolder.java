/*
 * Fills one product description row with the name, the cartridge and special photo counts with
 * plural labels, and four details. DescriptionBuilder produces those details from the context and
 * product. The builder runs before the null check, and a null product then leaves the row's views
 * unchanged.
 */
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
        // The builder's getters supply the delivery time, image ratio, resolution and file type
        // set at the end of bind.
        ProductDescriptionModel details = new DescriptionBuilder(getContext2(), product).buildProductDescription();
        if (product == null) {
            return;
        }
        String name = product.getName();
        // A null name shows as empty text.
        this.binding.nameText.setText(name != null ? name : "");
        TextView textView = this.binding.cartridgePhotosText;
        Integer cartridgeCount = product.getCartridgePhotosCount();
        int cartridge = cartridgeCount != null ? cartridgeCount : 0;
        // The plural form follows the count, which is also prepended as text; a missing count
        // counts as zero.
        String quantityString = getContext2().getResources().getQuantityString(PluralIds.nn_top_element_count, cartridge);
        textView.setText(cartridge + " " + quantityString);
        TextView specialText = this.binding.specialPhotosText;
        Integer specialCount = product.getSpecialPhotosCount();
        // Special photos follow the same rule as cartridge photos; for example, a count of 3 shows
        // "3 " plus the plural form chosen for 3.
        int special = specialCount != null ? specialCount : 0;
        String specialQuantityString = getContext2().getResources().getQuantityString(PluralIds.nn_top_element_counet_sp, special);
        specialText.setText(special + " " + specialQuantityString);
        // These four texts come from the description built above, not from the product directly.
        this.binding.deliveryTimeText.setText(details.getDeliveryTime());
        this.binding.imageRatioText.setText(details.getImageRatio());
        this.binding.resolutionText.setText(details.getImageDeliveryResolution());
        this.binding.fileTypeText.setText(details.getImageDeliveryFileType());
    }
}
