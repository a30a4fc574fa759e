package app.product

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

/**
 * The product a purchase was launched for, the same whether it came from the ProductDetails or
 * the older SkuDetails API.
 */
class ProductConverter(val productId: String, val type: String) {

    /** The old SkuDetails name of the product id. */
    val sku: String get() = productId

    companion object {
        @JvmStatic
        fun fromProductDetails(details: ProductDetails): ProductConverter =
            ProductConverter(details.productId, details.productType)

        @JvmStatic
        fun fromSkuDetails(details: SkuDetails): ProductConverter =
            ProductConverter(details.sku, details.type)
    }
}
