/*
 * Holds one BillModel for subclasses, built on first use of service, and offers order payment,
 * order creation and wallet lookup reported to any BillsBaseView. Each method issues one service
 * call and routes its callback to view methods, skipping them when no view is attached.
 */
package com.mivafen.mobile.ui.me.wallet.presenter

import app.bill.BillModel
import bills.BillsBaseView
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.pay.bean.WalletInfo
import order.OrderInfo

open class PayPresenter<T : BillsBaseView> : BaseMvpPresenter<T>() {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so service must first be read from a single thread
     * or two instances can be built.
     */
    protected val service: BillModel by lazy(LazyThreadSafetyMode.NONE) {
        createService()
    }

    private fun createService(): BillModel {
        return BillModel()
    }

    fun payOrder(orderNum: String, orderInfo: OrderInfo, payType: Int) {
        // Both outcomes dismiss the dialog first; failure reports through showChargeResult and
        // success through showPayResult, each with the same orderInfo.
        service.checkOrder(orderNum, orderInfo, payType, object : RequestCallback<Any> {
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.dismissDialog()
                mvpView?.showChargeResult(orderInfo, msg)
            }

            override fun onSuccess(msg: String?, data: Any?) {
                mvpView?.dismissDialog()
                mvpView?.showPayResult(orderInfo, msg)
            }
        })
    }

    fun queryProduct(productId: String, payType: Int, skuType: String) {
        // skuType is not sent to the service; it is only handed back to the view with the
        // generated result.
        service.generateOrder(productId, payType, object : RequestCallback<String> {
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.showToast(msg)
            }

            override fun onSuccess(msg: String?, result: String?) {
                mvpView?.showTransferResult(msg, result, productId, skuType)
            }
        })
    }

    fun queryWallet(loadingShow: Boolean) {
        service.getWalletInfo(loadingShow, object : RequestCallback<WalletInfo> {
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.showError(msg)
            }

            override fun onSuccess(msg: String?, data: WalletInfo?) {
                // Without wallet data (or without a view to show it) the error path runs instead
                data?.let { mvpView?.showWalletInfo(it) } ?: run { mvpView?.showError(msg) }
            }

        })
    }
}
