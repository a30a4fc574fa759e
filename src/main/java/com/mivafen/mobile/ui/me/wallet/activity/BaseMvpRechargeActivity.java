/*
 * Runs Google Play recharges for a screen: the presenter creates a server order, the billing flow
 * is launched with the returned order number, and each returned purchase is queued. The head of
 * the queue is sent to the server for verification, then consumed or acknowledged, and the queue
 * moves to the next entry. The steps share three things: orderJsonList, the "order_queue"
 * preferences that hold per-user order keys, and the isOrdering guard. onCreate must call initiate
 * before any billing call, because billingManager and the preference editor are created there.
 * getPayType decides between in-app and subscription handling throughout.
 */
package com.mivafen.mobile.ui.me.wallet.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerLib;
import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.me.wallet.presenter.PayPresenter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.jph.takephoto.app.TakePhotoMvpActivity;
import com.qualerix.androidx.international.statistics.AppsFlyerHelper;
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.count.IChargeClient;
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.NetworkUtils;
import com.pelridor.xchat_framework.util.util.StringUtils;

import bills.BillsBaseView;
import bills.BillsView;

import app.billing.BillingManager;
import app.billing.BillingListener;
import app.billing.PaymentCallback;

import order.OrderInfo;
import app.product.ProductConverter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply getPayType and may override the hooks onPurchaseError, onPayResult,
 * onPurchaseSuccess and notifyRechargeFinished. The presenter reports back through the BillsView
 * methods further down.
 */
public abstract class BaseMvpRechargeActivity<V extends BillsBaseView, P extends PayPresenter<V>> extends
        TakePhotoMvpActivity<V, P>
        implements BillsView {

    private static final String TAG = "BaseMvpRechargeActivity";
    // 判断是否正在充值
    protected boolean isRecharging;
    // 判断是否是需要刷新
    protected boolean refreshOnFinish;
    // 判断是否正在生成订单。
    private boolean isOrdering = false;
    // 订单队列
    private final List<OrderInfo> orderJsonList = new ArrayList<>();
    /**
     * Preferences file "order_queue". onSkuDetailsReady writes "<current user id>_<id>" keys to
     * it, getSavedOrderToken reads them, and handlePurchaseOutcome clears them along with the
     * Google order id key.
     */
    private SharedPreferences orderPreferences;
    /**
     * The one editor shared by all writes, created in initiate. If the preferences are null it
     * stays null, and handlePurchaseOutcome then skips its cleanup.
     */
    private SharedPreferences.Editor edit;
    /**
     * Set by onSkuDetailsReady. trackAppsFlyerPurchase compares its product id with the purchase's
     * first product before reporting revenue.
     */
    private ProductConverter skuDetails;
    /**
     * When this is null, handlePurchaseOutcome sends no AppsFlyer purchase event, a purchase
     * update without the cache flag reports an error instead of requesting an order, and
     * startGooglePayment does nothing.
     */
    protected ChargeItemInfo chargeItemInfo;
    protected String chargeId = "";
    protected String reqType = "";
    protected BillingManager billingManager;
    /**
     * Read from the RECHARGE_TYPE extra, default 0, and passed to the presenter in both
     * queryProduct and payOrder.
     */
    private int rechargeType = 0;
    /**
     * Bound to the main looper so that queue processing started on another thread still runs
     * checkOrder, and its dialog, on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    protected String statisticsType;
    /**
     * Consume and acknowledge completions both end in handlePurchaseOutcome. Purchase updates are
     * routed by getPayType, not by anything in the purchases themselves.
     */
    private BillingListener billingListener = new BillingListener() {

        @Override
        public void onAcknowledgeFinished(String str, BillingResult billingResult, Purchase purchases) {
            LogUtil.i(TAG, "onAcknowledgeFinished >> ResponseCode : " + billingResult.getResponseCode() + " ; token : " + str + " ; Purchase : " + purchases.toString());
            handlePurchaseOutcome(str, purchases);
        }

        @Override
        public void onConsumeFinished(String str, BillingResult billingResult, Purchase purchases) {
            LogUtil.i(TAG, "onConsumeFinished >> ResponseCode : " + billingResult.getResponseCode() + " ; token : " + str + " ; Purchase : " + purchases.toString());
            handlePurchaseOutcome(str, purchases);
        }

        @Override
        public void onPurchasesUpdated(List<? extends Purchase> list, final boolean checkOrderCache) {
            LogUtil.i(TAG, "购买成功后回调 checkOrderCache=$checkOrderCache purchases=$purchases");
            // The purchase list is handled on the UI thread because the handlers show dialogs and
            // toasts and touch orderJsonList.
            runOnUiThread(() -> {
                List<Purchase> purchases = (List<Purchase>) list;
                if ("inapp".equals(getPayType())) {
                    handleInAppResult(purchases, checkOrderCache);
                } else {
                    handleSubsResult(purchases, checkOrderCache);
                }
            });
        }

        @Override
        public void onBillingClientSetupFinished(BillingResult billingResult) {
            LogUtil.i(TAG, "onBillingClientSetupFinished");
        }

        @Override
        public void onPurchaseCanceled() {
            LogUtil.i(TAG, "购买取消后回调");
        }

        @Override
        public void onPurchaseFailed(String str) {
            LogUtil.i(TAG, "购买失败后回调 msg=$msg ");
        }
    };
    /**
     * Handed to launchBillingFlow in showTransferResult, so these callbacks only follow a server
     * order that came back with an order number.
     */
    private PaymentCallback purchaseListener = new PaymentCallback() {
        @Override
        public void onSkuDetailsReady(String userId, ProductConverter skuDetails1) {
            // The details are kept even when userId is empty; only the preference write depends on
            // it.
            skuDetails = skuDetails1;
            if (StringUtils.isNotEmpty(userId)) {
                LogUtil.i(TAG, "->sku=" + skuDetails.getSku());
                String suffixUserId = getMvpPresenter().getCurrentUserId() + "";
                edit.putString(suffixUserId + "_" + userId, userId).apply();
            }
        }

        @Override
        public void onPurchaseLaunched() {
        }

        @Override
        public void onServiceUnavailable() {
            toast(getString(R.string.google_play_service_not_available));
        }

        @Override
        public void onConsumeFailed() {
            toast(getString(R.string.consume_failue));
        }

        @Override
        public void onPaymentError(int responseCode, String errorMessage) {
            AppsFlyerHelper.trackEvent(BaseMvpRechargeActivity.this, "wallet_on_purchases_error");
            FirebaseStatisticManager.logEvent("wallet_on_purchases_error");
            // The subclass hook runs before the generic payment-error toast.
            onPurchaseError();
            toast(getString(R.string.pay_exception));
        }
    };

    protected void onPurchaseError() {
    }

    /**
     * Receives short JSON-like strings such as "{success:true,error:null}", or a failure with an
     * error text.
     */
    protected void onPayResult(String extra) {
    }

    /**
     * Decrements the retry count and appends the entry at the tail only while the count stays
     * above zero. For example, 3 becomes 2 and is appended, while 1 becomes 0 and is dropped. No
     * existing entry is removed here.
     */
    private void requeueOrder(OrderInfo product) {
        product.setRetryCount(product.getRetryCount() - 1);
        if (product.getRetryCount() > 0) {
            orderJsonList.add(product);
        }
    }

    // 跳过已在队列中的订单；订阅类型需有本地保存的订单号才入队
    private void addPurchaseToQueue(Purchase info) {
        // Purchases are de-duplicated by purchase.getOrderId(). A queued entry whose getOrderId() is null never
        // matches, so it cannot block a new entry.
        for (OrderInfo product : orderJsonList) {
            if (product != null && product.getPurchase() != null && product.getPurchase().getOrderId() != null
                    && product.getPurchase().getOrderId().equals(info.getOrderId())) {
                return;
            }
        }
        // The type stored here comes from getPayType, and showPayResult uses it to choose between
        // consuming and acknowledging.
        OrderInfo product = new OrderInfo(info);
        String type = getPayType();
        // A subs purchase is queued only if onSkuDetailsReady saved an entry under "<current user
        // id>_<getAccountIdentifiers().getObfuscatedAccountId()>". Without that entry it is skipped silently.
        if ("subs".equals(type)) {
            if (StringUtils.isEmpty(getSavedOrderToken(product))) {
                return;
            }
        }
        product.setType(type);
        orderJsonList.add(product);
    }

    private String getSavedOrderToken(OrderInfo product) {
        if (product.getPurchase() == null || product.getPurchase().getAccountIdentifiers() == null ||
                TextUtils.isEmpty(product.getPurchase().getAccountIdentifiers().getObfuscatedAccountId())) {
            return "";
        } else {
            // This returns "" when the purchase has no obfuscated account id or nothing was saved for the
            // current user. checkOrder then sends "" as the order number.
            return orderPreferences.getString(getMvpPresenter().getCurrentUserId() + "_" + product.getPurchase().getAccountIdentifiers().getObfuscatedAccountId(), "");
        }
    }

    private void initiate() {
        // The queue keys live in a private preferences file that outlives the activity.
        orderPreferences = getSharedPreferences("order_queue", Context.MODE_PRIVATE);
        if (orderPreferences != null) {
            edit = orderPreferences.edit();
        }
        // Only "inapp" builds an in-app BillingManager; every other pay type gets the subscription
        // type.
        if (getPayType().equals("inapp")) {
            billingManager = new BillingManager(new WeakReference<>(this), getLifecycle(),
                    BillingManager.Companion.getInAppType(), billingListener);
        } else {
            billingManager = new BillingManager(new WeakReference<>(this), getLifecycle(),
                    BillingManager.Companion.getSubsType(), billingListener);
        }
    }

    /**
     * 校验订单
     *
     * @param order 订单号
     * @param info  订单详情
     */
    public void checkOrder(String order, OrderInfo info) {
        // A null order number is normalised to "" before logging and the presenter call.
        if (StringUtils.isEmpty(order)) {
            order = "";
        }
        LogUtil.i(TAG, "订单校验 rechargeType = " + rechargeType +
                "orderNum = " + order + " googleOrderId = " + info.getPurchase().getOrderId() + " purchaseState" + info.getPurchase().getPurchaseState());
        // Only a purchase whose getPurchaseState() is 1 goes to the server for verification. Any other value
        // shows a toast and leaves the order at the head of the queue without advancing it.
        if (info.getPurchase().getPurchaseState() == 1) {
            // The progress dialog stays up until a later callback dismisses it, either
            // processNextOrder on an empty queue or showToast.
            getOrCreateDialogManager().showProgressDialog(getString(R.string.order_check), false);
            getMvpPresenter().payOrder(order, info, rechargeType);
        } else {
            toast(getString(R.string.pending_wait));
        }
    }

    private void runCheckOrder(String suffixUserId, OrderInfo info) {
        checkOrder(suffixUserId, info);
    }

    /**
     * Peeks at the head without removing it; only showPayResult removes entries. On an empty queue
     * it also closes the progress dialog left by checkOrder.
     */
    private void processNextOrder() {
        if (!CollectionUtils.isEmpty(orderJsonList)) {
            OrderInfo orderInfo = orderJsonList.get(0);
            String suffixUserId = getSavedOrderToken(orderInfo);
            // Callbacks can arrive off the main thread, so the check is posted to mHandler in that
            // case.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                mHandler.post(() -> runCheckOrder(suffixUserId, orderInfo));
            } else {
                runCheckOrder(suffixUserId, orderInfo);
            }
        } else {
            getOrCreateDialogManager().dismissDialog();
        }
    }

    /**
     * Shared end step for consume and acknowledge. It clears the stored keys, advances the queue,
     * and then reports success or failure.
     */
    private void handlePurchaseOutcome(String token, Purchase purchase) {
        // Cleanup needs a non-empty Google order id; otherwise the "<user>_<account id>" key is
        // also left in place.
        if (edit != null && StringUtils.isNotEmpty(purchase.getOrderId())) { // 消费成功
            edit.remove(purchase.getOrderId());
            String suffixUserId = getMvpPresenter().getCurrentUserId() + "";
            if (purchase.getAccountIdentifiers() != null && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedAccountId())) {
                edit.remove(suffixUserId + "_" + purchase.getAccountIdentifiers().getObfuscatedAccountId());
            }
            edit.apply();
        }
        // The queue advances before the token is checked, so the next verification starts even
        // when this outcome turns out to be an error.
        processNextOrder();

        // An empty token counts as a failed purchase, with no success callbacks and no
        // notifyRechargeFinished.
        if (StringUtils.isEmpty(token)) {
            AppsFlyerHelper.trackEvent(this, "wallet_on_purchases_error");
            FirebaseStatisticManager.logEvent("wallet_on_purchases_error");
            onPayResult("{success:false, error:'purchases error, onAcknowledge token is empty'}");
            toast(getString(R.string.pay_exception));
            LogUtil.i(TAG, "->onConsumeOrAcknowledgeFinished->token=null");
            return;
        }
        toast(getString(R.string.pay_success));
        AppsFlyerHelper.trackEvent(this, "wallet_on_purchases");
        FirebaseStatisticManager.logEvent("wallet_on_purchases");
        // 上报Appsflyer
        if (null != chargeItemInfo) {
            // The reported revenue is chargeItemInfo's money as a string; the restored flag is
            // always false from here.
            trackAppsFlyerPurchase(this, skuDetails, purchase, chargeItemInfo.getMoney() + "", false);
        }
        onPurchaseSuccess();
        LogUtil.i(TAG, "->onConsumeOrAcknowledgeFinished");
        onPayResult("{success:true,error:null}");
        // Listeners are notified only on the success path.
        notifyRechargeFinished();
    }

    /**
     * With callResult true, every purchase is queued, with duplicates by order id skipped, and the
     * head is verified. With false, a new server order is requested for the current charge item,
     * or an error is reported if there is none.
     */
    private void handleInAppResult(List<Purchase> purchases, boolean callResult) {
        if (callResult) {
            for (Purchase info : purchases) {
                addPurchaseToQueue(info);
            }
            processQueuedOrders();
        } else {
            if (chargeItemInfo != null && StringUtils.isNotEmpty(chargeItemInfo.getChargeProdId())) {
                requestOrder(chargeItemInfo.getChargeProdId(), "inapp");
            } else {
                AppsFlyerHelper.trackEvent(this, "wallet_on_purchases_error");
                FirebaseStatisticManager.logEvent("wallet_on_purchases_error");
                onPayResult("{success:false, error:'purchases error, product info error!'}");
                toast(getString(R.string.pay_exception));
            }
        }
    }

    /**
     * Follows the same flow as handleInAppResult, but the error branch calls onPurchaseError
     * instead of onPayResult.
     */
    private void handleSubsResult(List<Purchase> purchases, boolean callResult) {
        if (callResult) {
            for (Purchase info : purchases) {
                addPurchaseToQueue(info);
            }
            processQueuedOrders();
        } else {
            if (chargeItemInfo != null && StringUtils.isNotEmpty(chargeItemInfo.getChargeProdId())) {
                requestOrder(chargeItemInfo.getChargeProdId(), "inapp");
            } else {
                AppsFlyerHelper.trackEvent(this, "wallet_on_purchases_error");
                FirebaseStatisticManager.logEvent("wallet_on_purchases_error");
                onPurchaseError();
                toast(getString(R.string.pay_exception));
            }
        }
    }

    /**
     * Takes the same steps as processNextOrder, except that an empty queue leaves any open dialog
     * untouched.
     */
    private void processQueuedOrders() {
        if (CollectionUtils.isNotEmpty(orderJsonList)) {
            OrderInfo purchase = orderJsonList.get(0);
            String suffixUserId = getSavedOrderToken(purchase);
            if (Looper.getMainLooper() != Looper.myLooper()) {
                mHandler.post(() -> checkOrder(suffixUserId, purchase));
            } else {
                checkOrder(suffixUserId, purchase);
            }
        }
    }

    /**
     * Sends af_purchase only for a non-restored purchase whose first product matches skuDetails.
     * For example, skuDetails "gold_100" with products ["gold_100"] is sent, while ["gold_200"] or
     * an empty list is not.
     */
    private void trackAppsFlyerPurchase(Context context, ProductConverter skuDetails, Purchase purchase,
                                        String amount, Boolean isRestored) {
        // No event is sent unless skuDetails is set and its product id equals the first entry of
        // purchase.getProducts().
        if (isRestored ||
                skuDetails == null ||
                purchase.getProducts().isEmpty() ||
                !skuDetails.getProductId().equals(purchase.getProducts().get(0))) {
            return;
        }
        // Track Purchase event
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue", amount);
        eventValue.put("af_content_id", skuDetails.getProductId());
        eventValue.put("af_content_type", skuDetails.getType());
        // The currency is fixed to USD whatever the store price currency was; the raw purchase
        // JSON goes in af_content.
        eventValue.put("af_currency", "USD");
        eventValue.put("af_content", purchase.getOriginalJson());
        AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", eventValue);
    }

    // ------------------------------ 数据交互 ---------------------------------

    @Override
    public void showToast(String errorMessage) {
        // Resets isOrdering so that a later requestOrder is no longer blocked by the failed one.
        isOrdering = false;
        getOrCreateDialogManager().dismissDialog();
        toast(errorMessage);
    }

    @Override
    public void showChargeResult(OrderInfo orderInfo, String error) {
        // With the network available, the error is shown and the entry is not requeued. Offline,
        // requeueOrder appends it while retries remain. Either way the queue head is checked
        // again.
        if (NetworkUtils.isNetworkAvailable(this)) {
            toast(error);
        } else {
            requeueOrder(orderInfo);
        }
        processNextOrder();
    }

    @Override
    public void showTransferResult(String googleOrderId, String orderNum, String productId, String type) {
        // Clears isOrdering whether or not an order number came back, so the user can request
        // again.
        isOrdering = false;
        getOrCreateDialogManager().dismissDialog();
        LogUtil.e(TAG, "后台下单成功 订单 = " + orderNum + " rechargeType = " + rechargeType);
        if (StringUtils.isNotEmpty(orderNum)) {
            // The billing result comes back later through billingListener.onPurchasesUpdated.
            billingManager.launchBillingFlow(productId, type, orderNum, purchaseListener);
        } else {
            AppsFlyerHelper.trackEvent(this, "wallet_on_purchases_error");
            FirebaseStatisticManager.logEvent("wallet_on_purchases_error");
            onPayResult("{success:false, error:'generator order error, orderNum is empty'}");
            toast(getString(R.string.pay_exception));
        }
    }

    @Override
    public void showPayResult(OrderInfo orderInfo, String orderNum) {
        // Removal by equality happens before consume or acknowledge, so the processNextOrder call
        // in handlePurchaseOutcome sees the following entry.
        orderJsonList.remove(orderInfo);
        LogUtil.i(TAG, " 校验成功 开始消耗商品");
        // Entries typed "inapp" are consumed so they can be bought again; any other type is
        // acknowledged.
        if (null != orderInfo && orderInfo.getType() != null && orderInfo.getType().equals("inapp")) {
            billingManager.consumePurchase(orderInfo.getPurchase());
        } else {
            billingManager.acknowledgePurchase(orderInfo.getPurchase());
        }
    }


    /**
     * 请求订单
     *
     * @param chargeId 充值产品ID
     * @param skuType  端内订阅inapp  端外订阅subs
     */
    public synchronized void requestOrder(String chargeId, String skuType) {
        // isOrdering blocks a second request, for example from a double tap, until showToast or
        // showTransferResult clears it; synchronized keeps two threads from both passing the
        // check.
        if (!isOrdering) {
            isOrdering = true;
            getOrCreateDialogManager().showProgressDialog(getString(R.string.waiting_text), false);
            getMvpPresenter().queryProduct(chargeId, rechargeType, skuType);
        }
    }

    /**
     * 获取保存的订单列表
     */
    public List<OrderInfo> readSavedOrders() {
        return DemoCache.readWalletOrderRecord();
    }

    /**
     * Stored records are appended without the order id de-duplication that addPurchaseToQueue
     * applies, and then the head is checked.
     */
    public void loadPendingOrders() {
        List<OrderInfo> records = readSavedOrders();
        if (records != null && !records.isEmpty()) {
            orderJsonList.addAll(records);
            LogUtil.i(TAG, "->checkHadOrderNotConsume size=" + orderJsonList.size() + " " + orderJsonList
            );
        }
        processQueuedOrders();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All recharge parameters come from intent extras and are read before initiate builds the
        // billing objects.
        chargeId = getIntent().getStringExtra("CHARGE_ID");
        reqType = getIntent().getStringExtra("REQ_TYPE");
        statisticsType = getIntent().getStringExtra("STATISTICS_TYPE");
        rechargeType = getIntent().getIntExtra("RECHARGE_TYPE", 0);
        refreshOnFinish = getIntent().getBooleanExtra("RECHARGE_REFRESH", false);
        // Must run after super.onCreate because BillingManager is bound to getLifecycle().
        initiate();
    }


    @Override
    public void onDestroy() {
        // Drops this activity's own references to both listeners; the BillingManager was given
        // billingListener when initiate built it.
        if (purchaseListener != null) {
            purchaseListener = null;
        }
        if (billingListener != null) {
            billingListener = null;
        }
        super.onDestroy();
    }

    // ------------------------------ 子类实现 ---------------------------------

    protected void notifyRechargeFinished() {
        // Tells every registered IChargeClient that a recharge finished.
        CoreManager.notifyClients(IChargeClient.class, "rechargeFinished");
    }


    protected void onPurchaseSuccess() {

    }


    /**
     * Starts payment only when Play services report SUCCESS and both billingManager and
     * chargeItemInfo are set. SERVICE_INVALID only shows a toast, and any other code is reported
     * as a payment error.
     */
    protected void startGooglePayment(String oid) {
        LogUtil.i(TAG, "开始调用谷歌充值");
        GoogleApiAvailability ga = GoogleApiAvailability.getInstance();
        int result = ga.isGooglePlayServicesAvailable(this);
        switch (result) {
            case ConnectionResult.SUCCESS:
                if (billingManager != null && chargeItemInfo != null) {
                    billingManager.startPayment(oid, false);
                }

                break;
            case ConnectionResult.SERVICE_INVALID:
                toast(getResources().getString(R.string.google_play_service_not_available));
                break;
            default:
                AppsFlyerHelper.trackEvent(this, "wallet_on_purchases_error");
                FirebaseStatisticManager.logEvent("wallet_on_purchases_error");
                onPayResult("{success:false, error:'start google play error, isGooglePlayServicesAvailable error'}");
                toast(getResources().getString(R.string.pay_exception));
        }
    }

    /**
     * "inapp" selects in-app handling in initiate and in purchase updates, and any other value
     * takes the subscription path. The saved-token requirement in addPurchaseToQueue applies only
     * to exactly "subs".
     */
    protected abstract String getPayType();
}
