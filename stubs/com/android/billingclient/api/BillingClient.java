// Stand-in for the Google Play Billing client 5.x-7.x (needs the Play Store's billing service): answers unpaid. Its store holds no product and no purchase unless a test's own call adds one (addTestProduct, setTestPurchase); a billing flow with nothing set ends as cancelled by the user.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every call here answers even when not connected, where Play Billing reports
 * SERVICE_DISCONNECTED; onBillingServiceDisconnected is never called.
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTED = 2;
        public static final int CLOSED = 3;
    }

    private static final String FEATURE_PRODUCT_DETAILS = "fff";
    // The store side: products on sale (id -> details JSON), owned purchases, the purchase the next flow returns.
    private static final Map<String, String> PRODUCTS = new LinkedHashMap<>();
    private static final List<Purchase> OWNED = new ArrayList<>();
    private static Purchase nextPurchase;
    // Every purchase a billing flow reported, by its JSON: what Google's server would confirm to the app's backend.
    private static final Map<String, Purchase> REPORTED = new LinkedHashMap<>();
    // Connected clients, kept reachable as the Play Store's bound service connection keeps a real one.
    private static final List<BillingClient> CONNECTED = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private int connectionState = ConnectionState.DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test use only: puts a product on sale ({"productId":..,"type":"inapp"|"subs",..}). */
    public static synchronized void addTestProduct(String detailsJson) throws JSONException {
        PRODUCTS.put(new JSONObject(detailsJson).getString("productId"), detailsJson);
    }

    /** Test use only: the next billing flow for this purchase's product completes with it. */
    public static synchronized void setTestPurchase(Purchase purchase) {
        nextPurchase = purchase;
    }

    /** The backend's check with Google's server: the purchase a billing flow reported with this JSON, or null. */
    public static synchronized Purchase reportedPurchase(String originalJson) {
        return REPORTED.get(originalJson);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Goes straight to CONNECTED and always reports setup OK, where Play Billing first passes
        // through CONNECTING while it binds the Play Store's service.
        connectionState = ConnectionState.CONNECTED;
        synchronized (BillingClient.class) {
            if (!CONNECTED.contains(this)) CONNECTED.add(this);
        }
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
        synchronized (BillingClient.class) {
            CONNECTED.remove(this);
        }
    }

    public int getConnectionState() {
        return connectionState;
    }

    public BillingResult isFeatureSupported(String feature) {
        // OK only for the single feature string in FEATURE_PRODUCT_DETAILS; every other feature is
        // FEATURE_NOT_SUPPORTED, whatever the device.
        return new BillingResult(FEATURE_PRODUCT_DETAILS.equals(feature) ? BillingResponseCode.OK : BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            // The product type in each query entry is ignored.
            for (QueryProductDetailsParams.Product p : params.productList) {
                String json = PRODUCTS.get(p.productId);
                if (json != null) found.add(new ProductDetails(json));
            }
        }
        main.post(() -> l.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String sku : params.skus) {
                String json = PRODUCTS.get(sku);
                if (json != null) found.add(new SkuDetails(json));
            }
        }
        main.post(() -> l.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        queryPurchasesAsync(params.productType, l);
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener l) {
        List<Purchase> owned = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase p : OWNED) {
                String json = PRODUCTS.get(p.getProducts().isEmpty() ? "" : p.getProducts().get(0));
                // A purchase whose product is not on sale is returned for any type.
                if (json == null || productType.equals(typeOf(json))) owned.add(p);
            }
        }
        main.post(() -> l.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), owned));
    }

    /** Opens no UI: completes with the purchase a test set for this product, else reports a cancel. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase bought = null;
        synchronized (BillingClient.class) {
            if (nextPurchase != null && nextPurchase.getProducts().contains(params.productId)) {
                try {
                    JSONObject json = new JSONObject(nextPurchase.getOriginalJson());
                    if (params.obfuscatedAccountId != null) json.put("obfuscatedAccountId", params.obfuscatedAccountId);
                    bought = new Purchase(json.toString(), nextPurchase.getSignature());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                nextPurchase = null;
                OWNED.add(bought);
                REPORTED.put(bought.getOriginalJson(), bought);
            }
        }
        List<Purchase> result = new ArrayList<>();
        if (bought != null) result.add(bought);
        main.post(() -> listener.onPurchasesUpdated(result.isEmpty()
                ? new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled")
                : new BillingResult(BillingResponseCode.OK, ""), result.isEmpty() ? null : result));
        // Returns OK whatever the product, so only the listener tells a purchase from a cancel.
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        // Only checks that the token is owned and records nothing.
        BillingResult result = new BillingResult(ownedIndex(params.purchaseToken) >= 0 ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, "");
        main.post(() -> l.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            int i = ownedIndex(params.purchaseToken);
            if (i >= 0) {
                OWNED.remove(i);
                code = BillingResponseCode.OK;
            }
        }
        BillingResult result = new BillingResult(code, "");
        main.post(() -> l.onConsumeResponse(result, params.purchaseToken));
    }

    private static synchronized int ownedIndex(String token) {
        for (int i = 0; i < OWNED.size(); i++) {
            if (OWNED.get(i).getPurchaseToken().equals(token)) return i;
        }
        return -1;
    }

    private static String typeOf(String detailsJson) {
        try {
            return new JSONObject(detailsJson).optString("type");
        } catch (JSONException e) {
            return "";
        }
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds with no listener set, where Play Billing throws; enablePendingPurchases records
         * nothing here.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
