/*
 * Backs the dress-up screens: loading the items of a dress type and finding the one being worn,
 * buying or renewing, gifting, switching state, and fetching fan and friend lists. Requests go
 * through DressUpModel and BlacklistModel, and answers go to the attached DressUpView. Most
 * handlers do nothing when no view is attached. A successful gift or purchase refreshes the
 * current user's info through IUserCore. A purchase also reloads the item list with isFromBuy set
 * to true.
 */
package com.mivafen.mobile.presenter.shopping

import app.tab.DressUpView
import com.mivafen.mobile.R
import com.mivafen.mobile.model.message.BlacklistModel
import com.qualerix.library_utils.log.LogUtil
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.im.friend.IIMFriendCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.AttentionInfo
import com.pelridor.xchat_core.user.bean.DressUpInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import dressup.DressUpModel
import kotlin.LazyThreadSafetyMode

class DressUpPresenter : BaseMvpPresenter<DressUpView>() {

    private val dressUpModel by lazy(LazyThreadSafetyMode.NONE) { DressUpModel() }

    private val messageModel by lazy(LazyThreadSafetyMode.NONE) { BlacklistModel() }

    fun getAttentionList(page: Int) {
        // Fans and friends (getFriendList) both report through onGetAttentionListResult, and the
        // callback itself does not say which list it carries. A failure arrives as null.
        messageModel.getFans(page, object : RequestCallback<List<AttentionInfo>> {
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onGetAttentionListResult(null)
            }

            override fun onSuccess(message: String?, data: List<AttentionInfo>?) {
                mvpView?.onGetAttentionListResult(data)
            }

        })
    }

    /**
     * isFromBuy is passed to the view unchanged. A successful purchase calls this method with
     * true.
     */
    fun getDressUpData(dressType: Int, isFromBuy: Boolean = false) {
        dressUpModel.loadDressUpList(dressType, object : RequestCallback<List<DressUpInfo>> {
            override fun onSuccess(s: String?, data: List<DressUpInfo>?) {
                mvpView?.let {
                    var wearPosition = -1
                    var wearData: DressUpInfo? = null
                    if (!data.isNullOrEmpty()) {
                        // Only the first item with isPurchasedAndWear is taken. For [a, b, c] with
                        // b and c worn, wearPosition is 1 and wearData is b. If no item is worn,
                        // the full list still goes out, with null and -1.
                        for ((index, dressUpInfo) in data.withIndex()) {
                            if (dressUpInfo.isPurchasedAndWear) {
                                wearPosition = index
                                wearData = dressUpInfo
                                break
                            }
                        }
                        it.onDressUpDataLoaded(data, wearData, wearPosition, isFromBuy)
                    }else
                        it.onDressUpDataLoaded(null, null, wearPosition, isFromBuy)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }
        })
    }

    fun getFriendList(page: Int) {
        messageModel.getFriends(page, object : RequestCallback<List<AttentionInfo>> {
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onGetAttentionListResult(null)
            }

            override fun onSuccess(message: String?, data: List<AttentionInfo>?) {
                mvpView?.onGetAttentionListResult(data)
            }

        })
    }

    /**
     * Returned directly from IIMFriendCore, not through a view callback.
     */
    fun getFriendsList(): List<NimUserInfo> =
            CoreManager.getCore(IIMFriendCore::class.java).myFriends

    fun giveGift(dressType: Int, targetUid: String, goodsId: String) {
        dressUpModel.giveDressUp(dressType, targetUid, goodsId, object : RequestCallback<Any> {

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.let {
                    it.dismissDialog()
                    // A missing server message falls back to the text "fail".
                    it.toast(msg ?: "fail")
                }
            }

            override fun onSuccess(data: String?, obj: Any?) {
                mvpView?.let {
                    // The user-info refresh runs only while a view is attached, because it sits
                    // inside the let block.
                    CoreManager.getCore(IUserCore::class.java).updateCurrentUserInfo(CoreManager.getCore(IAuthCore::class.java).currentUid)
                    it.dismissDialog()
                    it.toast(getString(R.string.send_success))
                }
            }
        })
    }

    /**
     * 切换皮肤状态
     */
    fun onChangeDressUpState(dressType: Int, state: Int) {
        dressUpModel.changeDressUpState(dressType, state, object : RequestCallback<Any> {
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.let {
                    it.dismissDialog()
                    it.toast(msg)
                }

            }

            override fun onSuccess(data: String?, callback: Any?) {
                // On success this only asks IUserCore to reload the user info. Unlike the failure
                // path, it makes no call to the view and does not check whether one is attached.
                CoreManager.getCore(IUserCore::class.java).requestUserInfo(currentUserId)
            }
        })
    }

    fun onPurseDressUp(dressType: Int, purseType: Int, dressId: Int) {
        dressUpModel.purchaseDressUp(dressType, purseType, dressId, object : RequestCallback<Any> {

            override fun onFailure(code: Int, msg: String?) {
                getMvpView()?.let {
                    it.dismissDialog()
                    it.toast(msg)
                }
            }

            override fun onSuccess(message: String?, data: Any?) {
                mvpView?.let {
                    LogUtil.i("DialogManager", "showProgressDialog")
                    it.dismissDialog()
                    // A purseType of 1 or 2 shows the renewal message; any other value shows the
                    // purchase message.
                    it.toast(
                            if (purseType == 1 || purseType == 2)
                                R.string.black_renewal_success
                            else
                                R.string.buy_success)
                    CoreManager.getCore(IUserCore::class.java).requestUserInfo(currentUserId)
                    // Reloading with isFromBuy set to true lets the view tell this refresh apart
                    // from a normal load.
                    getDressUpData(dressType, true)
                }
            }
        })
    }
}
