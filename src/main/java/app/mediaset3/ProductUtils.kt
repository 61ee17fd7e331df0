package app.mediaset3

import com.brinedex.data.models.mediaset.MediaSetModel
import com.brinedex.data.models.product.AllProduct
import com.brinedex.data.models.product.Product

object ProductUtils {
    private const val DEFAULT_ASPECT_RATIO = 4f / 3f

    /**
     * Width / height from the product's format, e.g. "3:2" gives 1.5. "x" and "/" also separate
     * the two numbers. A missing or unreadable format gives 4:3.
     */
    @JvmStatic
    fun getAspectRatio(product: Product?): Float {
        val parts = product?.ratio?.split(':', 'x', 'X', '/')?.map { it.trim().toFloatOrNull() }
        if (parts == null || parts.size != 2) return DEFAULT_ASPECT_RATIO
        val width = parts[0] ?: return DEFAULT_ASPECT_RATIO
        val height = parts[1] ?: return DEFAULT_ASPECT_RATIO
        return if (width > 0f && height > 0f) width / height else DEFAULT_ASPECT_RATIO
    }

    /**
     * The products shot with the regular camera: 360 products are left out.
     */
    @JvmStatic
    fun filter(products: List<Product>): List<Product> = products.filter { it.is360 != true }

    /**
     * For an "All" entry, the product of this media set from its map (null when not there);
     * any other product is returned as it is.
     */
    @JvmStatic
    fun findMatchingProduct(product: Product?, mediaSet: MediaSetModel): Product? =
        if (product is AllProduct) product.productsMap[mediaSet.productId] else product

    /**
     * The two numbers of the product's format, e.g. "3:2" gives [3, 2]; the camera shapes its
     * preview from them. A missing or unreadable format gives [4, 3].
     */
    @JvmStatic
    fun getZoomRange(product: Product?): List<Float> {
        val parts = product?.ratio?.split(':', 'x', 'X', '/')?.map { it.trim().toFloatOrNull() }
        val width = parts?.getOrNull(0)
        val height = parts?.getOrNull(1)
        return if (parts?.size == 2 && width != null && height != null && width > 0f && height > 0f) listOf(width, height)
        else listOf(4f, 3f)
    }

    /**
     * How the photos of this product are processed after upload (its retouch type), or "" when
     * the product or the type is unknown.
     */
    @JvmStatic
    fun getUploadMode(product: Product?): String = product?.retouchType ?: ""
}
