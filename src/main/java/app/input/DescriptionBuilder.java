/*
 * Builds label/value text for product and media-set detail views, producing "Label: value"
 * spannables whose label part is tinted with a resource color. buildMediaSetDescription always
 * fills id, creation time, order time, creator and product name. It fills ratio, dimensions and
 * extensions only when the product has them, leaving null otherwise. buildProductDescription fills
 * all four of its fields with no presence checks. Both date fields are rendered as "yyyy-MM-dd
 * HH:mm".
 */
package app.input;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.brinedex.data.models.mediaset.MediaSetDescriptionModel;
import com.brinedex.data.models.mediaset.MediaSetItemImagesModel;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.Product;
import com.brinedex.data.models.product.ProductDescriptionModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.res.IntegerIds;
import app.res.StringIds;

public final class DescriptionBuilder {
  private final Context context;
  private Product product;

  public DescriptionBuilder(Context context, Product product) {
    this.context = context;
    this.product = product;
  }

  /**
   * Null or empty list gives ""; a single item is returned as is; several are comma-joined, e.g.
   * ["jpg","png"] becomes "jpg, png".
   */
  private String joinExtensions(List extensions)
  {
    String concatenatedExtensions = "";
    if (extensions != null && extensions.size() == 1) {
      concatenatedExtensions = (String) extensions.get(0);
    } else if (extensions != null) {
      int index = 0;
      for (Object item : extensions) {
        index++;
        concatenatedExtensions += (String) item;
        // Adds the separator after every item except the last.
        if (extensions.size() != index) {
          concatenatedExtensions += ", ";
        }
      }
    }
    return concatenatedExtensions;
  }

  private Spannable buildLabelSpan(String label, String labelValue) {
    String value = label + ": " + labelValue;
    int greyOutLength = label.length();
    Spannable spannable = new SpannableString(value);
    // End index label length + 1 colors the label and its colon, e.g. "ID: 42" tints "ID:" and
    // leaves the space and value in the default color.
    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, IntegerIds.labelColor)),  0, greyOutLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannable;
  }

  private String formatOrderedAt(long date) {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    // The timestamp is in seconds and Date expects milliseconds; formatting uses the default time
    // zone.
    return formatter.format(new Date(date * 1000));
  }

  private String formatCreatedAt(String date) {
    try {
      // Input must carry milliseconds and a zone suffix; any other shape raises ParseException.
      Date formattedDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz").parse(date);
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
      return formatter.format(formattedDate);
    } catch (ParseException e) {
      // Rethrown unchecked, so buildMediaSetDescription fails without declaring a checked
      // exception.
      throw sneakyThrow(e);
    }
  }

  public final MediaSetDescriptionModel buildMediaSetDescription(MediaSetItemImagesModel mediaSetItemImagesModel,
                                                                 MediaSetModel mediaSetModel) {
    String idLabel = context.getResources().getString(StringIds.idLabel);
    Spannable idValue = buildLabelSpan(idLabel, String.valueOf(mediaSetModel.getId()));

    String createdAtLabel = context.getResources().getString(StringIds.createdAtLabel);
    Spannable createdAtValue = buildLabelSpan(createdAtLabel, formatCreatedAt(mediaSetModel.getCreatedAt()));

    String orderedAtLabel = context.getResources().getString(StringIds.orderedAtLabel);
    Spannable orderedAtValue = buildLabelSpan(orderedAtLabel, formatOrderedAt(mediaSetModel.getOrderedAt()));

    String createdByLabel = context.getResources().getString(StringIds.createdByLabel );
    Spannable createdByValue = buildLabelSpan(createdByLabel, mediaSetModel.getCreatedBy());

    String productNameLabel = context.getResources().getString(StringIds.productNameLabel);
    // Falls back to "-" when the product or its name is absent.
    Spannable productNameValue = buildLabelSpan(productNameLabel, (product != null && product.getName() != null) ? product.getName() : "-");

    Spannable ratioValue = null;
    // Ratio, dimensions and extensions stay null when missing, so MediaSetDescriptionModel
    // receives nulls for those fields.
    if (product != null && product.getRatio() != null) {
      String ratioLabel = context.getResources().getString(StringIds.ratioLabel);
      ratioValue = buildLabelSpan(ratioLabel, product != null ? product.getRatio() : null);
    }

    Spannable dimensionsValue = null;
    if (product != null && product.getDimensions() != null) {
      String printWidthLabel = context.getResources().getString(StringIds.dimensionsLabel);
      dimensionsValue = buildLabelSpan(printWidthLabel, product != null ? product.getDimensions() : null);
    }

    Spannable printExtensionsValue = null;
    if (product != null && product.getExtensions() != null) {
      String printExtensionsLabel = context.getResources().getString(StringIds.extensionsLabel);
      // Locale.ROOT keeps uppercasing independent of the device language.
      String upperCaseText = joinExtensions(product != null ? product.getExtensions() : null).toUpperCase(Locale.ROOT);
      printExtensionsValue = buildLabelSpan(printExtensionsLabel, upperCaseText);
    }
    return new MediaSetDescriptionModel(idValue, createdAtValue, orderedAtValue, createdByValue, mediaSetItemImagesModel, productNameValue, ratioValue, dimensionsValue, printExtensionsValue, mediaSetModel.getType());
  }

  public final ProductDescriptionModel buildProductDescription() {
    String printDeliveryTimeLabel = context.getResources().getString(StringIds.deliveryTimeLabel);
    // The unit string is appended directly after the value with no separator added.
    String printDeliveryTimeValue = (product != null ? product.getDeliveryTime() : null) + context.getResources().getString(StringIds.deliveryTimeUnit);
    Spannable printDeliveryTime = buildLabelSpan(printDeliveryTimeLabel, printDeliveryTimeValue);

    String ratioLabel = context.getResources().getString(StringIds.ratioLabel);
    Spannable ratioValue = buildLabelSpan(ratioLabel, product != null ? product.getRatio() : null);

    String printWidthLabel = context.getResources().getString(StringIds.dimensionsLabel);
    Spannable printWidthValue = buildLabelSpan(printWidthLabel, product != null ? product.getDimensions() : null);

    String printExtensionsLabel = context.getResources().getString(StringIds.extensionsLabel);
    String upperCaseText = joinExtensions(product != null ? product.getExtensions() : null).toUpperCase(Locale.ROOT);
    Spannable printExtensionsValue = buildLabelSpan(printExtensionsLabel, upperCaseText);
    return new ProductDescriptionModel(printDeliveryTime, ratioValue, printWidthValue, printExtensionsValue);
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the checked exception escapes unchanged. The RuntimeException
    // return type lets callers write "throw sneakyThrow(e)" and satisfy the compiler's return-path
    // checks.
    throw (T) thrown;
  }
}
