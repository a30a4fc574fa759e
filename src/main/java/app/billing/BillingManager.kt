/*
 * Wraps the Play Billing client for one activity and reports purchase state to a BillingListener.
 * Building an instance creates the client, registers a lifecycle observer and starts connecting at
 * once. When setup succeeds, it checks one feature, which picks either the ProductDetails or the
 * older SkuDetails API for later calls, and then queries owned purchases. A purchase first queries
 * the details of one product, then launches the flow and maps the response codes onto a
 * PaymentCallback, while the results arrive through onPurchasesUpdated. A disconnect schedules a
 * reconnect on the main looper, and destroy() cancels it and closes the connection.
 */
package app.billing

import app.logger.Logger
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import java.lang.ref.WeakReference
import app.product.ProductConverter
import app.delegate.WeakFieldDelegate
import app.logtag.LogTag

/**
 * billingType is compared only with TYPE_INAPP when purchases are queried after setup, so any
 * other value, 0 included, queries "subs". The instance registers itself as the client's
 * PurchasesUpdatedListener but hands an anonymous object to the lifecycle, so its own
 * DefaultLifecycleObserver callbacks are never registered here.
 */
class BillingManager(
    private val activityRef: WeakReference<FragmentActivity>,
    lifecycle: Lifecycle,
    private val billingType: Int,
    billingUpdatesListener: BillingListener
) : DefaultLifecycleObserver, PurchasesUpdatedListener {

    /**
     * Stays null if the activity was gone during init. Every use goes through ?. so later calls
     * are skipped, and most of them log an error instead.
     */
    private var _billingClient by WeakFieldDelegate<BillingClient?>()
    private var _billingUpdatesListener by WeakFieldDelegate<BillingListener?>()
    /**
     * Set to true only by a setup result of OK and back to false on disconnect. launchBillingFlow
     * does nothing but log while it is false.
     */
    private var isServiceConnected = false
    /**
     * Decides for every later query whether the ProductDetails or the SkuDetails API is used. It
     * stays false until the first setup succeeds, so anything that runs earlier takes the
     * SkuDetails path.
     */
    private var isProductDetailsSupported = false
    /**
     * The listener gets this same list object each time. A successful purchase query clears it
     * before refilling it, while OK purchase updates only append to it.
     */
    private val purchases: MutableList<Purchase> = ArrayList(0)
    /**
     * Shared by acknowledgePurchase and consumePurchase. Nothing here removes a token, so each
     * token is acknowledged or consumed at most once per manager, and a token that was
     * acknowledged is skipped by a later consume.
     */
    private val pendingTokens: MutableSet<String> = HashSet()
    private var isActive = true
    /**
     * Created with a weak reference to this manager, so a queued reconnect message does not keep
     * the manager reachable.
     */
    private val reconnectHandler = ReconnectHandler(this@BillingManager)

    init {
        Logger.debug(LogTag.tag(), null, "Creating Billing client.")

        // onPause tears down only when the activity is finishing or already destroyed, so an
        // ordinary pause keeps the connection. If the weak reference is already cleared, both
        // checks are false and nothing happens.
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                destroy()
            }

            override fun onPause(owner: LifecycleOwner) {
                if (activityRef.get()?.isDestroyed == true || activityRef.get()?.isFinishing == true) {
                    destroy()
                }
            }
        }

        Logger.trace(LogTag.tag(), null, "Register lifecycle observer.")
        lifecycle.addObserver(lifecycleObserver)

        Logger.trace(LogTag.tag(), null, "Bind billing update listener.")
        // The listener is bound before the connection starts, so the setup callback has somewhere
        // to report.
        _billingUpdatesListener = billingUpdatesListener

        Logger.debug(LogTag.tag(), null, "Create billing client object.")
        val curActivity = activityRef.get()
        if (curActivity == null) {
            Logger.error(LogTag.tag(), null, "init func, current activity is recycled.")
        } else {
            Logger.debug(LogTag.tag(), null, "init billingClient.")
            // setListener(this) routes every purchase result to onPurchasesUpdated. The library's
            // builder requires enablePendingPurchases before build().
            _billingClient = BillingClient.newBuilder(curActivity).setListener(this).enablePendingPurchases().build()
        }

        Logger.debug(LogTag.tag(), null, "Starting setup.")
        Logger.trace(LogTag.tag(), null, "Start Service Connection and query purchases.")
        // Runs even when the client could not be built, and in that case it only logs.
        startServiceConnection()
    }

    companion object {
        /**
         * Callers pass these values as billingType through getInAppType and getSubsType.
         */
        private const val TYPE_INAPP = 1
        private const val TYPE_SUBS = 2

        fun getInAppType(): Int = TYPE_INAPP

        fun getSubsType(): Int = TYPE_SUBS
    }

    /**
     * These strings are the library's product type values, and they are used for the purchase
     * query that follows setup. For example, 1 gives "inapp" while 2 or any other value gives
     * "subs".
     */
    private fun getSkuType(): String {
        return if (billingType == TYPE_INAPP) {
            "inapp"
        } else {
            "subs"
        }
    }

    /**
     * Called from init and by ReconnectHandler after a disconnect, and each call passes a fresh
     * SetupListener. runOnUiThread returns Unit, so the outer ?: run fires only when the activity
     * reference is cleared.
     */
    fun startServiceConnection() {
        activityRef.get()?.runOnUiThread {
            _billingClient?.startConnection(SetupListener(this@BillingManager)) ?: run {
                Logger.error(
                    LogTag.tag(),
                    null,
                    "startServiceConnection --> _billingClient purchasesResult is null."
                )
            }
        } ?: run {
            Logger.error(
                LogTag.tag(),
                null,
                "startServiceConnection --> current activity is recycled."
            )
        }
    }

    /**
     * Updates pushed by the library are always reported with replaceAll set to true.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        notifyPurchasesUpdated(billingResult, list, true)
    }

    /**
     * A null or empty list is ignored. Duplicates are not filtered, so a purchase reported twice
     * appears twice in the list.
     */
    private fun addPurchases(list: List<Purchase>?) {
        if (list != null && list.isNotEmpty()) {
            purchases.addAll(list)
        }
    }

    private fun launchProductFlow(
        productDetails: ProductDetails, orderId: String, listener: PaymentCallback
    ) {
        Logger.debug(LogTag.tag(), null, "initiate Purchase Flow.")
        Logger.debug(
            LogTag.tag(), null,
            "Launching " + productDetails.productId + " purchase flow."
        )
        Logger.trace(LogTag.tag(), null, "launchBillingFlow.")

        val curActivity = activityRef.get()
        if (curActivity == null) {
            Logger.error(
                LogTag.tag(), null,
                "initiatePurchaseFlow --> current activity is recycled."
            )
            return
        }

        val purchaseParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                        .build()
                )
            )
            .setObfuscatedAccountId(orderId)
            .build()

        // The library expects launchBillingFlow on the UI thread. OK here only means the purchase
        // screen started, and the actual outcome arrives later through onPurchasesUpdated.
        curActivity.runOnUiThread {
            val purchasesResult = _billingClient?.launchBillingFlow(curActivity, purchaseParams)
            if (purchasesResult == null) {
                Logger.error(
                    LogTag.tag(), null,
                    "initiatePurchaseFlow --> _billingClient purchasesResult is null."
                )
                return@runOnUiThread
            }
            Logger.debug(
                LogTag.tag(), null,
                "billingResult response code is " + purchasesResult.responseCode
                        + " ; error message is " + purchasesResult.debugMessage + "."
            )
            // USER_CANCELED calls onPaymentError with only a message, and the response code is not
            // passed. Codes not listed here are forwarded with their debug message.
            when (purchasesResult.responseCode) {
                // ITEM_ALREADY_OWNED and ITEM_NOT_OWNED both map to onConsumeFailed.
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> listener.onServiceUnavailable()
                BillingClient.BillingResponseCode.OK -> {
                    listener.onSkuDetailsReady(orderId, ProductConverter.fromProductDetails(productDetails))
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    listener.onPaymentError(errorMessage = "User cancel current operator.")
                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> listener.onConsumeFailed()
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> listener.onConsumeFailed()
                else -> listener.onPaymentError(
                    purchasesResult.responseCode,
                    purchasesResult.debugMessage
                )
            }
        }
    }

    /**
     * Mirrors launchProductFlow for the older SkuDetails API with the same response-code mapping,
     * so a change to one mapping must be made in both.
     */
    private fun launchSkuFlow(details: SkuDetails, orderId: String, listener: PaymentCallback) {
        Logger.debug(LogTag.tag(), null, "initiate Purchase Flow.")
        Logger.debug(
            LogTag.tag(), null,
            "Launching " + details.sku + " purchase flow."
        )
        Logger.trace(LogTag.tag(), null, "launchBillingFlow.")

        val curActivity = activityRef.get()
        if (curActivity == null) {
            Logger.error(
                LogTag.tag(), null,
                "initiatePurchaseFlow --> current activity is recycled."
            )
            return
        }

        val purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(details)
            .setObfuscatedAccountId(orderId).build()

        curActivity.runOnUiThread {
            val purchasesResult = _billingClient?.launchBillingFlow(curActivity, purchaseParams)
            if (purchasesResult == null) {
                Logger.error(
                    LogTag.tag(), null,
                    "initiatePurchaseFlow --> _billingClient purchasesResult is null."
                )
                return@runOnUiThread
            }
            Logger.debug(
                LogTag.tag(), null,
                "billingResult response code is " + purchasesResult.responseCode
                        + " ; error message is " + purchasesResult.debugMessage + "."
            )
            when (purchasesResult.responseCode) {
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> listener.onServiceUnavailable()
                BillingClient.BillingResponseCode.OK -> {
                    listener.onSkuDetailsReady(orderId, ProductConverter.fromSkuDetails(details))
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    listener.onPaymentError(errorMessage = "User cancel current operator.")
                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> listener.onConsumeFailed()
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> listener.onConsumeFailed()
                else -> listener.onPaymentError(
                    purchasesResult.responseCode,
                    purchasesResult.debugMessage
                )
            }
        }
    }

    /**
     * replaceAll is passed to the listener unchanged. If the activity is gone, the result is
     * dropped entirely, so even OK purchases are neither stored nor reported.
     */
    private fun notifyPurchasesUpdated(
        billingResult: BillingResult, list: List<Purchase>?, replaceAll: Boolean
    ) {
        val curActivity = activityRef.get()
        if (curActivity == null) {
            Logger.error(
                LogTag.tag(), null,
                "onPurchasesUpdated --> current activity is recycled."
            )
            return
        }

        Logger.debug(LogTag.tag(), null, "onPurchasesUpdated --> runOnUiThread.")
        // Deliver the result on the UI thread.
        curActivity.runOnUiThread {
            // OK appends the purchases and reports them. USER_CANCELED is reported as
            // onPurchaseCanceled. Any other code goes to onPurchaseFailed with a text that
            // includes the code.
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // An OK result with a null list still reports the current list. For example,
                    // after a query that stored 3 purchases, an update with 2 new ones gives the
                    // listener 5 items.
                    addPurchases(list)
                    _billingUpdatesListener?.onPurchasesUpdated(purchases, replaceAll)
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    Logger.debug(
                        LogTag.tag(), null, "onPurchasesUpdated() - user cancelled the purchase flow - skipping"
                    )
                    _billingUpdatesListener?.onPurchaseCanceled()
                }
                else -> {
                    val text =
                        "onPurchasesUpdated() got unknown resultCode: ${billingResult.responseCode}."
                    Logger.debug(LogTag.tag(), null, text)
                    _billingUpdatesListener?.onPurchaseFailed(text)
                }
            }
        }
    }

    // Handle a result from querying of purchases and report an updated list to the listener
    private fun handleQueryResult(
        billingResult: BillingResult,
        list: List<Purchase>,
        replaceAll: Boolean
    ) {
        // A failed query returns before the list is cleared, so the previous purchases stay and
        // the listener gets no callback.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Logger.error(
                LogTag.tag(), null,
                "Billing client was null or result code (" + billingResult.responseCode
                        + ") was bad - quitting"
            )
            return
        }
        Logger.debug(LogTag.tag(), null, "Query inventory was successful.")
        // Clearing first makes the list hold exactly the queried purchases once
        // notifyPurchasesUpdated appends them. For example, 3 stored purchases and a query
        // returning 2 leave the listener seeing 2.
        purchases.clear()
        Logger.trace(
            LogTag.tag(), null, "Updated purchases state."
        )
        // billingResult is known to be OK at this point, so notifyPurchasesUpdated always takes
        // its appending branch.
        notifyPurchasesUpdated(
            billingResult, list, replaceAll
        )
    }

    /**
     * The token is marked before the activity check. If the activity is gone, the token stays
     * marked, no request is sent, and later calls for it are skipped.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        Logger.debug(LogTag.tag(), null, "Acknowledge purchase.")
        // Skip tokens that are already being acknowledged or consumed.
        if (pendingTokens.contains(purchase.purchaseToken)) {
            Logger.debug(
                LogTag.tag(), null,
                "Token was already scheduled to be consumed - skipping..."
            )
            return
        }
        pendingTokens.add(purchase.purchaseToken)

        // Generating Acknowledge Response listener
        val onConsumeResponseListener =
            AcknowledgePurchaseResponseListener { billingResult ->
                _billingUpdatesListener?.onAcknowledgeFinished(
                    purchase.purchaseToken, billingResult, purchase
                )
            }
        // The listener gets the library's result together with the token and the original
        // purchase, so the caller can tell which purchase finished.
        val consumeParams =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                .build()

        val curActivity = activityRef.get()
        if (curActivity == null) {
            Logger.error(
                LogTag.tag(), null,
                "acknowledgePurchase --> current activity is recycled."
            )
            return
        }
        // The request is posted to the UI thread, and a null client only logs, so no acknowledge
        // result reaches the listener in that case.
        curActivity.runOnUiThread {
            val billingResult = _billingClient
            if (billingResult != null) {
                billingResult.acknowledgePurchase(consumeParams, onConsumeResponseListener)
            } else {
                Logger.error(
                    LogTag.tag(), null,
                    "acknowledgePurchase --> _billingClient purchasesResult is null."
                )
            }
        }
    }

    /**
     * Follows the same token rules as acknowledgePurchase and shares the same set, so a token
     * already marked by either method is skipped here.
     */
    fun consumePurchase(purchase: Purchase) {
        Logger.debug(
            LogTag.tag(), null,
            "consume Async."
        )
        // Skip tokens that are already being acknowledged or consumed.
        if (pendingTokens.contains(purchase.purchaseToken)) {
            Logger.debug(
                LogTag.tag(), null,
                "Token was already scheduled to be consumed - skipping..."
            )
            return
        }
        pendingTokens.add(purchase.purchaseToken)

        // Generating Consume Response listener
        val onConsumeResponseListener =
            ConsumeResponseListener { responseCode, purchaseToken ->
                _billingUpdatesListener?.onConsumeFinished(
                    purchaseToken,
                    responseCode, purchase
                )
            }
        // The result and token that the library passes to the response listener are forwarded in a
        // different order, with the original purchase added.
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
            .build()

        val curActivity = activityRef.get()
        if (curActivity == null) {
            Logger.error(
                LogTag.tag(), null,
                "consumeAsync --> current activity is recycled."
            )
            return
        }

        curActivity.runOnUiThread {
            val billingResult = _billingClient
            if (billingResult != null) {
                billingResult.consumeAsync(consumeParams, onConsumeResponseListener)
            } else {
                Logger.error(
                    LogTag.tag(), null,
                    "consumeAsync --> _billingClient purchasesResult is null."
                )
            }
        }
    }

    // Check purchases list and update local value.
    fun startPayment(skuType: String, replaceAll: Boolean) {
        // After setup, queryPurchasesAfterSetup calls this with getSkuType() and replaceAll set to
        // true. skuType goes to the query unchanged, and isProductDetailsSupported picks which
        // query overload runs.
        val curActivity = activityRef.get()
        if (curActivity == null) {
            Logger.error(
                LogTag.tag(), null,
                "queryPurchases --> current activity is recycled."
            )
            return
        }

        curActivity.runOnUiThread {
            // Captured on the UI thread so each callback can log how long its query took.
            val time = System.currentTimeMillis()
            if (isProductDetailsSupported) {
                _billingClient?.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(skuType).build()
                ) { res, list ->
                    Logger.trace(
                        LogTag.tag(), null, "Querying purchases elapsed time: ${System.currentTimeMillis() - time}ms"
                    )
                    // Both branches only log. handleQueryResult makes the real decision from the
                    // response code.
                    if (res.responseCode == BillingClient.BillingResponseCode.OK) {
                        Logger.debug(
                            LogTag.tag(), null, "Skipped subscription purchases query since they are not supported"
                        )
                    } else {
                        Logger.error(
                            LogTag.tag(), null,
                            "queryPurchases() got an error response code: " + res.responseCode + "."
                        )
                    }
                    Logger.debug(LogTag.tag(), null, "Start query purchases finished.")
                    handleQueryResult(res, list, replaceAll)
                } ?: run {
                    Logger.error(
                        LogTag.tag(), null,
                        "queryPurchases --> _billingClient purchasesResult is null."
                    )
                }
            } else {
                // This is the older overload that takes the product type string directly, used
                // when the feature check at setup did not return OK.
                _billingClient?.queryPurchasesAsync(
                    skuType
                ) { res, list ->
                    Logger.trace(
                        LogTag.tag(), null, "Querying purchases elapsed time: ${System.currentTimeMillis() - time}ms"
                    )
                    if (res.responseCode == BillingClient.BillingResponseCode.OK) {
                        Logger.debug(
                            LogTag.tag(), null,
                            "Skipped subscription purchases query since they are not supported"
                        )
                    } else {
                        Logger.error(
                            LogTag.tag(), null,
                            "queryPurchases() got an error response code: " + res.responseCode + "."
                        )
                    }
                    Logger.debug(LogTag.tag(), null, "Start query purchases finished.")
                    handleQueryResult(res, list, replaceAll)
                } ?: run {
                    Logger.error(
                        LogTag.tag(), null,
                        "queryPurchases --> _billingClient purchasesResult is null."
                    )
                }
            }
        }
    }

    /**
     * A two-step launch that queries the details of the single productId, then launches the flow
     * for the first result. If the service is not connected or the activity is gone, it only logs
     * and the PaymentCallback gets no call.
     */
    fun launchBillingFlow(
        productId: String, skuType: String, orderId: String, listener: PaymentCallback
    ) {
        if (!isServiceConnected) {
            Logger.error(
                LogTag.tag(), null,
                "querySkuDetailsAsyncAndLaunchBillingFlow : Google service is not connected."
            )
            return
        }
        Logger.debug(
            LogTag.tag(), null,
            "Query skuDetails async and launch billing flow."
        )
        val curActivity = activityRef.get()
        if (curActivity == null) {
            Logger.error(
                LogTag.tag(), null,
                "querySkuDetailsAsyncAndLaunchBillingFlow --> current activity is recycled."
            )
            return
        }

        curActivity.runOnUiThread {
            if (isProductDetailsSupported) {
                val queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder().setProductList(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                                .setProductType(skuType).build()
                        )
                    )
                        .build()
                // The callback maps response codes the same way as the launch helpers, except that
                // OK continues to the launch step.
                _billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { res, list ->
                    when (res.responseCode) {
                        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> listener.onServiceUnavailable()
                        BillingClient.BillingResponseCode.OK -> {
                            // An empty result is reported as an error even though the code is OK,
                            // so the listener receives response code 0 with this message.
                            if (list.isEmpty()) {
                                listener.onPaymentError(
                                    res.responseCode, "SkuDetails list is null or empty."
                                )
                            } else {
                                launchProductFlow(
                                    list[0], orderId = orderId, listener = listener
                                )
                            }
                        }

                        BillingClient.BillingResponseCode.USER_CANCELED -> {
                            listener.onPaymentError(errorMessage = "User cancel current operator.")
                        }

                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> listener.onConsumeFailed()
                        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> listener.onConsumeFailed()
                        else -> listener.onPaymentError(
                            res.responseCode,
                            res.debugMessage
                        )
                    }
                }
            } else {
                // The list holds only productId, so at most the first returned entry is used.
                val queryToExecute = SkuDetailsParams.newBuilder()
                    .setSkusList(ArrayList<String>().apply { add(productId) }).setType(skuType).build()
                _billingClient?.querySkuDetailsAsync(
                    queryToExecute
                ) { res, list ->
                    when (res.responseCode) {
                        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> listener.onServiceUnavailable()
                        BillingClient.BillingResponseCode.OK -> {
                            // The older callback can pass a null list, so both null and empty are
                            // treated as a missing product.
                            if (list != null && list.isNotEmpty()) {
                                launchSkuFlow(list[0], orderId = orderId, listener = listener)
                            } else {
                                listener.onPaymentError(
                                    res.responseCode, "SkuDetails list is null or empty."
                                )
                            }
                        }

                        BillingClient.BillingResponseCode.USER_CANCELED -> {
                            listener.onPaymentError(errorMessage = "User cancel current operator.")
                        }

                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> listener.onConsumeFailed()

                        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> listener.onConsumeFailed()
                        else -> listener.onPaymentError(
                            res.responseCode,
                            res.debugMessage
                        )
                    }
                } ?: run {
                    Logger.error(
                        LogTag.tag(), null,
                        "querySkuDetailsAsyncAndLaunchBillingFlow --> _billingClient purchasesResult is null."
                    )
                }
            }
        }

    }

    /**
     * Pending reconnect messages are removed first so that a queued retry cannot reconnect after
     * teardown. endConnection runs only while the state is CONNECTED, so a second call, such as
     * onPause followed by onDestroy, does not close the connection again.
     */
    private fun destroy() {
        reconnectHandler.removeCallbacksAndMessages(null)
        Logger.debug(LogTag.tag(), null, "Destroying the manager.")
        if (_billingClient?.connectionState == BillingClient.ConnectionState.CONNECTED) {
            _billingClient?.endConnection()
        }
    }

    /**
     * A nested class rather than an inner one, holding the manager only through managerRef.
     * Messages run on the main looper.
     */
    private class ReconnectHandler(manager: BillingManager) : Handler(Looper.getMainLooper()) {
        private val managerRef = WeakReference(manager)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // Only a message whose what is 1 triggers a reconnect, and any other value is ignored.
            // The delay comes from sendEmptyMessageDelayed, not from this value.
            val delaySeconds = msg.what
            val manager = managerRef.get()

            when {
                delaySeconds == 1 -> {
                    manager?.startServiceConnection()
                }
            }
        }

        /**
         * Messages are not merged, so two disconnects within 3000 ms queue two reconnect attempts.
         */
        fun scheduleReconnect() {
            sendEmptyMessageDelayed(1, 3000L) //延迟3s后重试
        }
    }

    /**
     * Created by startServiceConnection with the same instance that is also its outer this, so
     * manager and the outer members refer to one object.
     */
    private inner class SetupListener(private val manager: BillingManager) : BillingClientStateListener {

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            val responseCode = billingResult.responseCode
            Logger.debug(
                LogTag.tag(), null,
                "Setup finished. Response code: $responseCode"
            )
            // A non-OK result leaves isServiceConnected unchanged and schedules no retry, but the
            // listener is still told about it below.
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                manager.isServiceConnected = true
                if (manager.isActive) {
                    // This result fixes the query path for all later calls until the next
                    // successful setup.
                    isProductDetailsSupported =
                        _billingClient?.isFeatureSupported("fff")?.responseCode == BillingClient.BillingResponseCode.OK
                    Logger.debug(
                        LogTag.tag(), null,
                        "isFeatureSupported PRODUCT_DETAILS: $isProductDetailsSupported"
                    )
                }
                // Runs after the feature flag is set, so the first purchase query already uses the
                // chosen API.
                manager.queryPurchasesAfterSetup()
            }
            // Called for every setup result, OK or not.
            _billingUpdatesListener?.onBillingClientSetupFinished(billingResult)
        }

        /**
         * Clearing the flag makes launchBillingFlow refuse until a reconnect finishes setup with
         * OK.
         */
        override fun onBillingServiceDisconnected() {
            Logger.debug(
                LogTag.tag(), null, "Setup service disconnected."
            )
            manager.isServiceConnected = false
            Logger.debug(
                LogTag.tag(), null,
                "reconnect google pay service."
            )
            manager.reconnectHandler.scheduleReconnect()
        }
    }

    /**
     * Queries the type derived from billingType, and replaceAll set to true tells the listener the
     * list is complete.
     */
    private fun queryPurchasesAfterSetup() {
        Logger.debug(
            LogTag.tag(), null,
            "Setup successful. Querying inventory."
        )
        startPayment(getSkuType(), true)
    }

}
