package app.billing

import payment.ProductConverter

interface PaymentCallback {

    fun onPayCancelled()

    fun onPaySucceeded()

    fun onOrderCreated(orderId: String, currentProduct: ProductConverter)

    fun onPayStarted()

    /**
     * Because msg follows the defaulted code, callers that omit code must pass msg by name.
     */
    fun payError(code: Int = -1, msg: String)
}
