package bills;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import order.OrderInfo;

/**
 * Shared callbacks for bill screens. Each defaults to doing nothing, so unhandled results are
 * silently ignored.
 */
public interface BillsBaseView extends MvpView {
    default void showToast(String message) {

    }

    default void showChargeResult(OrderInfo orderInfo, String clientSecret) {

    }

    default void showError(String errorMessage) {

    }

    default void showWalletInfo(WalletInfo walletInfo) {
        onPurchaseErrorInfo(walletInfo);
    }

    /** The wallet as queried again (after a purchase or its failure): balance and first-charge state. */
    default void onPurchaseErrorInfo(WalletInfo walletInfo) {
    }

    /** A recharge went through and its result is to be announced. */
    default void callBack() {
    }

    default void showTransferResult(String dictionaryCode, String fromUid, String toUid, String gold) {

    }

    default void showPayResult(OrderInfo orderInfo, String clientSecret) {

    }
}
