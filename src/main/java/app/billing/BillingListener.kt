package app.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.e_2

/**
 * Receives billing client events: purchase results, setup, disconnection and consumption.
 */
interface BillingListener {

    fun onPurchaseSuccess(orderId: String, product: e_2,
                          purchase: Purchase)

    fun onPurchaseError(orderId: String, product: e_2,
                        purchase: Purchase)

    fun onPurchasesUpdated(purchases: List<Purchase>, success: Boolean)

    fun onBillingSetupFinished(result: e_2)

    fun onBillingDisconnected()

    fun onConsumeFinished(token: String)
}
