package app.billing

import app.product.ProductConverter

/**
 * Receives the outcome of launching one purchase flow (BillingManager.launchBillingFlow).
 */
interface PaymentCallback {

    /** The flow was launched for orderId with this product. */
    fun onSkuDetailsReady(orderId: String, product: ProductConverter)

    fun onPurchaseLaunched() {}

    /** Billing is not supported on this device (FEATURE_NOT_SUPPORTED). */
    fun onServiceUnavailable()

    /** The item is still owned or not owned, so the last purchase was not consumed. */
    fun onConsumeFailed()

    /** Any other failure. Callers that omit the code pass errorMessage by name. */
    fun onPaymentError(responseCode: Int = -1, errorMessage: String)
}
