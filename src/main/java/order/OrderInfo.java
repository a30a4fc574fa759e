package order;

import com.android.billingclient.api.Purchase;

/**
 * A Google Play purchase waiting for the server to verify it: the purchase, its product type
 * ("inapp" or "subs") and how many more verification attempts it gets.
 */
public class OrderInfo {

    /** Attempts a new order gets before it is dropped from the queue. */
    public static final int MAX_RETRIES = 3;

    private Purchase purchase;
    private String type;
    private int retryCount = MAX_RETRIES;

    public OrderInfo(Purchase purchase) {
        this.purchase = purchase;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
