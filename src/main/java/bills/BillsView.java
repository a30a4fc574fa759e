/*
 * Declares the list-display callbacks a bills screen can receive on top of those in BillsBaseView:
 * item bills, charge items, several spend lists, banners and game bills. Each method has an empty
 * default body, so an implementing view overrides only the lists it shows and ignores the rest.
 */
package bills;

import com.mivafen.mobile.ui.me.bills.activity.ItemBillInfo;
import com.pelridor.xchat_core.bills.bean.ExpendInfo;
import com.pelridor.xchat_core.bills.bean.GameBillInfo;
import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo;

import java.util.List;

public interface BillsView extends BillsBaseView {

    default void showItemBillList(List<ItemBillInfo> itemBillInfoList) {

    }

    default void showChargeItemList(List<ChargeItemInfo> chargeItemList) {

    }

    default void showSpendBills(List<ExpendInfo> spendBillsList) {

    }

    default void showSpendRecords(List<ExpendInfo> spendRecordList) {

    }

    default void showSpendHistory(List<ExpendInfo> spendHistoryList) {
    }

    default void showSpendSummary(List<ExpendInfo> spendSummaryList) {

    }

    default void showBanners(List<BannerInfo> bannerList) {

    }

    default void showSpendDetails(List<ExpendInfo> spendDetailsList) {

    }

    default void showSpendList(List<ExpendInfo> spendList) {

    }

    default void showGameBills(List<GameBillInfo> gameBillInfos) {

    }
}
