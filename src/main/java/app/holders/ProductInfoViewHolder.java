/*
 * Fills one clickable product row with a two-digit position, the name and a two-colored photo
 * count. It also shows the delivery time with an hours label, an abbreviation of the retouch type,
 * and three labels ending in colons. bind reads the counts from the Product, treating missing ones
 * as 0, and hands them to setPhotosCountText, which builds the colored SpannableString.
 */
package app.holders;

import app.ui.binding.ItemProductClickBinding;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinedex.data.models.product.Product;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import app.res.ColorIds;
import app.res.PluralIds;
import app.res.StringIds;

public final class ProductInfoViewHolder extends BaseHolder {

    private final ItemProductClickBinding binding;

    public ProductInfoViewHolder(Context context, ItemProductClickBinding binding) {
        super(context, binding.getRoot());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binding, "binding");
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        this.binding = binding;
    }

    /**
     * Keeps only the uppercase characters of input, in order; for example, "Basic Retouch" gives
     * "BR". An empty string gives an empty IntRange and so returns empty.
     */
    private final String extractUppercaseLetters(String input) {
        // IntRange is inclusive, so 0..length-1 covers every index.
        Iterable indices = new IntRange(0, input.length() - 1);
        Collection destination = new ArrayList();
        Iterator it = indices.iterator();
        while (it.hasNext()) {
            int item = ((IntIterator) it).nextInt();
            if (Character.isUpperCase(input.charAt(item))) {
                destination.add(Integer.valueOf(item));
            }
        }
        String result = "";
        for (Object index : destination) {
            result = result + input.charAt(((Number) index).intValue());
        }
        return result;
    }

    /**
     * Builds "cartridge + special label" and colors it in two spans: the digits of cartridgeCount
     * green and everything after them light blue. For example, 12 and 5 give "12 + 5 " plus the
     * label, with green over indices 0 to 2 and blue from 2 to the end.
     */
    private final void setPhotosCountText(int cartridgeCount, int specialCount) {
        int substringLength = String.valueOf(cartridgeCount).length();
        // Only a special count of exactly 1 asks for the quantity-1 form; every other count, such
        // as 5 or 0, uses the form resolved for quantity 0.
        String imageString = specialCount == 1 
            ? getContext2().getResources().getQuantityString(PluralIds.nn_top_element_counet_sp, 1)
            : getContext2().getResources().getQuantityString(PluralIds.nn_top_element_counet_sp, 0);
        Intrinsics.checkNotNull(imageString);
        String fullText = cartridgeCount + " + " + specialCount + " " + imageString;
        SpannableString spannableString = new SpannableString(fullText);
        spannableString.setSpan(new ForegroundColorSpan(getColor(ColorIds.green_primary)), 0, substringLength, 33);
        spannableString.setSpan(new ForegroundColorSpan(getColor(ColorIds.light_blue)), substringLength, fullText.length(), 33);
        this.binding.photosCountText.setText(spannableString);
    }

    public final void bind(Product product, int position) {
        String name;
        if (product == null) {
            return;
        }
        // Positions are zero-based and shown one-based with at least two digits: 0 gives "01", 9
        // gives "10" and 99 gives "100".
        String positionLabel = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(position + 1)}, 1));
        Intrinsics.checkNotNullExpressionValue(positionLabel, "format(...)");
        this.binding.positionText.setText(positionLabel);
        TextView textView = this.binding.nameText;
        name = product.getName();
        if (name == null) {
            name = "";
        }
        textView.setText(name);
        Integer cartridgePhotosCount = product.getCartridgePhotosCount();
        // Missing counts are treated as 0 before the spans are built.
        int cartridgeCount = cartridgePhotosCount != null ? cartridgePhotosCount.intValue() : 0;
        Integer specialPhotosCount = product.getSpecialPhotosCount();
        int specialCount = specialPhotosCount != null ? specialPhotosCount.intValue() : 0;
        setPhotosCountText(cartridgeCount, specialCount);
        product.getNeedRetouchCartridgePhotosCount();
        Boolean bool = Boolean.TRUE;
        Boolean needRetouchSpecialPhotos = product.getNeedRetouchSpecialPhotos();
        if (Intrinsics.areEqual(bool, needRetouchSpecialPhotos)) {
            product.getSpecialPhotosCount();
        }
        this.binding.deliveryTimeText.setText(product.getDeliveryTime() + getContext2().getResources().getString(StringIds.label_hours));
        // The retouch type is shortened to its uppercase letters; a null type passes null to
        // setText.
        this.binding.retouchTypeText.setText(product.getRetouchType() != null ? extractUppercaseLetters(product.getRetouchType()) : null);
        this.binding.totalPhotoLabel.setText(getString2(StringIds.Total_photo) + ":");
        this.binding.editLabel.setText(getString2(StringIds.str_edit_tt) + ":");
        this.binding.specialPhotosLabel.setText(getString2(StringIds.special_photos) + ":");
    }
}
