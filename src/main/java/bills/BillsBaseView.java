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

    }

    default void showTransferResult(String dictionaryCode, String fromUid, String toUid, String gold) {

    }

    default void showPayResult(OrderInfo orderInfo, String clientSecret) {

    }
}
