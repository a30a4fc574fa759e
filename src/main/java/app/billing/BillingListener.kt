package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Receives the billing client's events from BillingManager: purchase updates, the results of
 * acknowledging and consuming a purchase, setup, a cancelled flow and an unknown result.
 */
interface BillingListener {

    /** A subscription purchase was acknowledged (token, result, purchase). */
    fun onAcknowledgeFinished(token: String, billingResult: BillingResult, purchase: Purchase)

    /** An in-app purchase was consumed (token, result, purchase). */
    fun onConsumeFinished(token: String, billingResult: BillingResult, purchase: Purchase)

    /**
     * The purchases known so far. checkOrderCache is true for library updates and for the query
     * made after setup.
     */
    fun onPurchasesUpdated(purchases: List<Purchase>, checkOrderCache: Boolean)

    fun onBillingClientSetupFinished(billingResult: BillingResult)

    /** The user cancelled the purchase flow. */
    fun onPurchaseCanceled()

    /** The purchase flow ended with an unexpected code; message names it. */
    fun onPurchaseFailed(message: String)
}
